/*
 * House filter dialog with two side-by-side lists. initView inflates the layout and finds the
 * house-name and house-type ListViews. initData gives each list its own MealSearchAdapter.
 * setHouseName and setHouseType then replace the contents of one list each, and both need initData
 * to have run first.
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
 * 房源 分类查询
 */
public class MealHouseSearchView implements ViewUI {

    View view;
    public ListView lvHouseNmae;
    public ListView lvHouseType;
    private MealSearchAdapter nmaeAdapter;
    private MealSearchAdapter typeAdapter;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {

        view = inflater.inflate(R.layout.dialog_meal_house_search,container,false);
        lvHouseNmae = (ListView) view.findViewById(R.id.lv_house_name);
        lvHouseType = (ListView) view.findViewById(R.id.lv_house_type);

    }

    @Override
    public void initData() {

        // Two separate adapters of the same type let the name list and the type list keep their
        // own data, so filling one never changes the other.
        nmaeAdapter = new MealSearchAdapter();
        typeAdapter = new MealSearchAdapter();

        lvHouseNmae.setAdapter(nmaeAdapter);
        lvHouseType.setAdapter(typeAdapter);

    }

    @Override
    public void initListener() {

    }

    @Override
    public View getView() {
        return view;
    }

    public void setHouseName(List<SearchModel> list) {

        nmaeAdapter.setList(list);

    }

    public void setHouseType(List<SearchModel> list) {

        typeAdapter.setList(list);

    }
}
