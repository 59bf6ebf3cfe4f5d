/*
 * Provides a housing search panel with a keyword box, a search icon and a result list. initView
 * finds the widgets, and initData sets the keyword hint and attaches a new SearchHouseAdapter.
 * setDate feeds results to that adapter, and getDate returns the trimmed keyword. The host wires
 * ivSearch to read the key and then set results.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.sh.teammanager.R;
import com.sh.teammanager.adapters.SearchHouseAdapter;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.CustomerDetailsModel;

import java.util.List;

public class SearchHouseView implements ViewUI {
    View view;
    private EditText etKey;
    public ImageView ivSearch;
    public ListView lvDate;

    private SearchHouseAdapter adapter;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        // Unlike the other views here, it inflates without the parent, so the root is not measured
        // against a container at this point.
        view = inflater.inflate(R.layout.dialog_search_house, null);
        etKey = (EditText) view.findViewById(R.id.et_key);
        ivSearch = (ImageView) view.findViewById(R.id.iv_search);
        lvDate = (ListView) view.findViewById(R.id.lv_date);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        etKey.setHint("楼盘名称/地址/关键字");
        adapter = new SearchHouseAdapter();
        lvDate.setAdapter(adapter);
    }

    @Override
    public View getView() {
        return view;
    }

    public void setDate(List<CustomerDetailsModel> date) {
        adapter.setList(date);
    }

    /**
     * Leading and trailing spaces are removed, so a key of only spaces comes back as an empty
     * string.
     */
    public String getDate() {
        return etKey.getText().toString().trim();
    }
}
