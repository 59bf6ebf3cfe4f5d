/*
 * Spinner row for houses. initView inflates the row and exposes its text and divider as public
 * fields, then setDate shows a customer record's housing name in the text.
 */
package com.sh.teammanager.views.adapter_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.CustomerDetailsModel;

/**
 * 房源 Spinner item
 */
public class SearchHouseVu implements ViewUI {

    View view;
    public TextView tv;
    public View line;

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view =  inflater.inflate(R.layout.spinner_item,container,false);
        tv = (TextView) view.findViewById(R.id.tv_spinner_item);
        // Nothing in this class changes the divider, so showing or hiding it is left to whoever
        // holds the public field.
        line = view.findViewById(R.id.v_line);
    }

    @Override
    public View getView() {
        return view;
    }

    public void setDate(CustomerDetailsModel customerDetailsModel) {

        tv.setText(customerDetailsModel.getHousingName());

    }
}
