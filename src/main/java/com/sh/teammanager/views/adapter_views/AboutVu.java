/*
 * Renders one store-information row from adapter_about_item for a list adapter. initView inflates
 * the row and finds its name, phone and address texts. setDate then fills them from a
 * StoreInfoModel, passing each value through StringUtils.showText before display.
 */
package com.sh.teammanager.views.adapter_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.StoreInfoModel;
import com.sh.teammanager.utils.StringUtils;

public class AboutVu implements ViewUI {
    View view;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.adapter_about_item, container, false);
        tvName = view.findViewById(R.id.tv_name);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvAddress = view.findViewById(R.id.tv_address);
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

    /**
     * Every field is rewritten on each call, so a recycled row shows nothing left over from its
     * previous model; model itself must not be null.
     */
    public void setDate(StoreInfoModel model) {
        tvName.setText(StringUtils.showText(model.getName()));
        tvPhone.setText(StringUtils.showText(model.getPhone()));
        tvAddress.setText(StringUtils.showText(model.getAddress()));
    }
}
