/*
 * Builds the spread-price screen from activity_spread_price: a back icon, a title, a total label
 * and a list backed by SpreadPriceAdapter. initView looks up the widgets, initData sets the back
 * icon and binds the adapter, and setDate passes a list to it, so the calls must come in that
 * order.
 */
package com.sh.teammanager.views.activity_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.adapters.SpreadPriceAdapter;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.HouseSpreadModel;

import java.util.List;

public class SpreadPriceView implements ViewUI {
    View view;

    public ImageView ivBack;
    public TextView tvTitle;
    public TextView tvTotal;

    /**
     * Unlike the other widgets this list stays private, so data can reach it only through setDate.
     */
    private ListView lvDate;

    private SpreadPriceAdapter adapter;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_spread_price, container, false);

        ivBack = view.findViewById(R.id.iv_left);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTotal = view.findViewById(R.id.tv_price_total);
        lvDate = view.findViewById(R.id.lv_date);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Neither the title nor tvTotal gets text here; both are public, so the owning screen must
        // set them.
        ivBack.setImageResource(R.drawable.icon_back_white);
        adapter = new SpreadPriceAdapter();
        lvDate.setAdapter(adapter);
    }

    @Override
    public View getView() {
        return view;
    }

    public void setDate(List<HouseSpreadModel> list) {
        adapter.setList(list);
    }
}
