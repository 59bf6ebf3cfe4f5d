/*
 * Dialog body that shows a list of strings. initView inflates the layout and finds the ListView,
 * initData creates a ListViewAdapter and attaches it, and setDate hands a new list to that
 * adapter. setDate needs initData to have run first, or the adapter is still null.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sh.teammanager.R;
import com.sh.teammanager.adapters.ListViewAdapter;
import com.sh.teammanager.interfaces.ViewUI;

import java.util.List;

/**
 * 列表查看详情
 */
public class ListViewView implements ViewUI {

    View view;
    public ListView lvDate;

    private ListViewAdapter adapter;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {

        view = inflater.inflate(R.layout.dialog_list_view,container,false);
        lvDate = (ListView) view.findViewById(R.id.lv_date);

    }

    @Override
    public void initData() {

        adapter = new ListViewAdapter();
        lvDate.setAdapter(adapter);

    }

    @Override
    public void initListener() {
    }

    @Override
    public View getView() {
        return view;
    }


    public void setDate(List<String> list) {

        adapter.setList(list);

    }
}
