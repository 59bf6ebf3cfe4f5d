/*
 * Package detail page built on an expandable list. initView inflates the layout, and initData sets
 * the white back icon and attaches a MealInfoExpandableAdapter. setDate passes the models to that
 * adapter and then opens the groups, so it must follow initData.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.adapters.MealInfoExpandableAdapter;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.MealModel;

import java.util.List;

/**
 * 套餐详情界面
 */
public class MealMoreView implements ViewUI {

    View view;
    public ImageView ivBack;
    public TextView tvTitle;
    private ExpandableListView elvDate;

    private MealInfoExpandableAdapter adapter;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {

        view = inflater.inflate(R.layout.dialog_meal_more, container, false);
        ivBack = (ImageView) view.findViewById(R.id.iv_left);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        elvDate = (ExpandableListView) view.findViewById(R.id.elv_date);

    }

    @Override
    public void initData() {

        ivBack.setImageResource(R.drawable.icon_back_white);

        adapter = new MealInfoExpandableAdapter();
        elvDate.setAdapter(adapter);

    }

    @Override
    public void initListener() {

    }

    @Override
    public View getView() {
        return view;
    }

    public void setDate(List<MealModel> list) {
        adapter.setList(list);

        // Runs after setList so the groups exist when expanded. Each index from 0 to size minus 1
        // is opened; a list of three opens groups 0, 1 and 2, which covers every group only when
        // the adapter makes one group per entry.
        for (int i = 0; i < list.size(); i++) {
            elvDate.expandGroup(i);
        }

    }


}
