/*
 * Menu item row. initView inflates the item layout and finds its icon and label, then setDtae
 * shows the model's image resource and name; initView has to run first.
 */
package com.sh.teammanager.views.adapter_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.MenuModel;

/**
 * 菜单 item 界面
 */
public class MeanVu implements ViewUI {

    View view;
    private ImageView ivItem;
    private TextView tvItem;

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.adapter_mean_item,container,false);
        ivItem = (ImageView) view.findViewById(R.id.iv_item);
        tvItem = (TextView) view.findViewById(R.id.tv_item);
    }

    @Override
    public View getView() {
        return view;
    }

    public void setDtae(MenuModel meanModel,String userType) {

        // The value from getImageId is used as a drawable resource id, so it must name a resource
        // in this app.
        ivItem.setImageResource(meanModel.getImageId());
        tvItem.setText(meanModel.getName());

    }
}
