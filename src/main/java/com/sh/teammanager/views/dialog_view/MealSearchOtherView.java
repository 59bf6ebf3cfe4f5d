/*
 * Single-list filter dialog. initView inflates the layout and finds the ListView, and initData
 * attaches a new MealSearchAdapter. setDate replaces that adapter's list, which requires initData
 * to have run first or the adapter is null.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sh.teammanager.R;
import com.sh.teammanager.adapters.MealSearchAdapter;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.SearchModel;

import java.util.List;

/**
 * 分类查询
 */
public class MealSearchOtherView implements ViewUI {

    View view;
    public ListView lvDate;
    private MealSearchAdapter adapter;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {

        view = inflater.inflate(R.layout.dialog_meal_search_other,container,false);
        lvDate = (ListView) view.findViewById(R.id.lv_date);

    }

    @Override
    public void initData() {

        // A new adapter is created on every initData call, so any list set on the earlier one is
        // dropped.
        adapter = new MealSearchAdapter();
        lvDate.setAdapter(adapter);

    }

    @Override
    public void initListener() {

    }

    @Override
    public View getView() {
        return view;
    }

    public void setDate(List<SearchModel> list) {
        adapter.setList(list);
    }


}
