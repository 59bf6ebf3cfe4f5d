/*
 * Renders one child row of the meal detail list from adapter_meal_info_child_item, showing a
 * MealModel's space and info texts; initView must run before setDate.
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

public class MealInfoChildView implements ViewUI {
    View view;
    private TextView tvSpace;
    private TextView tvInfo;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.adapter_meal_info_child_item, container, false);
        tvSpace = view.findViewById(R.id.tv_space);
        tvInfo = view.findViewById(R.id.tv_info);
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
        // The brackets are added around whatever showText returns, so space Kitchen shows as
        // 【Kitchen】.
        tvSpace.setText("【" + StringUtils.showText(model.getSpace()) + "】");
        tvInfo.setText(StringUtils.showText(model.getInfo()));
    }

}
