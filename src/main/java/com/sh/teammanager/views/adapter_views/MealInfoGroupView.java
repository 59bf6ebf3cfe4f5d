/*
 * Renders one group header of the meal detail list from adapter_meal_info_group_item. initView
 * finds the name text, and setDate fills it with the MealModel's meal name through
 * StringUtils.showText, so the same model type serves both header and child rows.
 */
package com.sh.teammanager.views.adapter_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.MealModel;
import com.sh.teammanager.utils.StringUtils;

public class MealInfoGroupView implements ViewUI {
    View view;
    private TextView tvName;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.adapter_meal_info_group_item, container, false);
        tvName = view.findViewById(R.id.tv_name);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public View getView() {
        return view;
    }

    public void setDate(MealModel model) {
        tvName.setText(StringUtils.showText(model.getMealName()));
    }

}
