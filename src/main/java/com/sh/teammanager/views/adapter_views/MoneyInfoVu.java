/*
 * Balance record row. initView inflates the layout and finds the state, time and amount text
 * views, then setDate writes one MoneyInfoModel into them. Calling setDate before initView fails
 * on the null fields.
 */
package com.sh.teammanager.views.adapter_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.MoneyInfoModel;
import com.sh.teammanager.utils.StringUtils;

/**
 * 余额 item 界面
 */
public class MoneyInfoVu implements ViewUI {

    View view;
    private TextView tvState;
    private TextView tvTime;
    private TextView tvPrice;

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.adapter_money_info_item,container,false);
        tvState = (TextView) view.findViewById(R.id.tv_state);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
    }

    @Override
    public View getView() {
        return view;
    }

    public void setDate(MoneyInfoModel moneyInfoModel) {

        // The state is set exactly as returned. The time passes through showText, and the price
        // goes through showMoney with a ￥ sign in front.
        tvState.setText(moneyInfoModel.getState());
        tvTime.setText(StringUtils.showText(moneyInfoModel.getTime()));
        tvPrice.setText("￥"+StringUtils.showMoney(moneyInfoModel.getPrice()));

    }
}
