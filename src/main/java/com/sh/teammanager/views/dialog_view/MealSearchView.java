/*
 * Package search dialog. initView inflates the layout and looks up the back icon, key field, clear
 * icon, search button, two text-and-view pairs and a list. initData, initListener and setDate do
 * nothing here, so any behaviour comes from outside code working on the public fields. The list
 * view is private and is only looked up in initView.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;

/**
 * 套餐 搜索
 */
public class MealSearchView implements ViewUI {

    View view;

    public ImageView ivBack;
    /**
     * All public widgets stay null until initView has run, so callers must inflate first before
     * touching them.
     */
    public EditText etKey;
    public ImageView ivTextClear;
    public TextView tvSearch;

    public TextView tvNow;
    public View vNow;

    public TextView tvAll;
    public View vAll;

    private ListView lvDate;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {

        view = inflater.inflate(R.layout.dialog_meal_search, container, false);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        etKey = (EditText) view.findViewById(R.id.et_key);
        ivTextClear = (ImageView) view.findViewById(R.id.iv_text_clear);
        tvSearch = (TextView) view.findViewById(R.id.tv_search);
        tvNow = (TextView) view.findViewById(R.id.tv_now);
        vNow = view.findViewById(R.id.v_now);
        tvAll = (TextView) view.findViewById(R.id.tv_all);
        vAll = view.findViewById(R.id.v_all);
        lvDate = (ListView) view.findViewById(R.id.lv_date);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public View getView() {
        return view;
    }

    public void setDate() {

    }
}
