/*
 * House promotion price row. initView inflates the layout and finds the name, size and price
 * views, then setDate fills them from a HouseSpreadModel; initView must come first.
 */
package com.sh.teammanager.views.adapter_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.HouseSpreadModel;
import com.sh.teammanager.utils.StringUtils;

/**
 * 房源推广价item 界面
 */
public class SpreadPriceVu implements ViewUI {

    View view;
    private TextView tvNmae;
    private TextView tvSize;
    private TextView tvPrice;

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.adapter_spread_price_item, container, false);
        tvNmae = (TextView) view.findViewById(R.id.tv_name);
        tvSize = (TextView) view.findViewById(R.id.tv_size);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
    }

    @Override
    public View getView() {
        return view;
    }

    public void setDate(HouseSpreadModel houseSpreadModel) {

        // Name and effective-customer count pass through showText, and the count gets a fixed
        // Chinese label in front. The total goes through showMoney with a ￥ prefix.
        tvNmae.setText(StringUtils.showText(houseSpreadModel.getHouseName()));
        tvSize.setText("有效客户数：" + StringUtils.showText(houseSpreadModel.getEffectiveSize()));
        tvPrice.setText("￥" + StringUtils.showMoney(houseSpreadModel.getTotal()));

    }
}
