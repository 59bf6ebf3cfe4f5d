/*
 * Message list row. initView inflates the layout and finds the time, name and state views, then
 * setDate fills them from a NewsModel. setDate also colours the state label by its raw state code.
 * initView must run before setDate.
 */
package com.sh.teammanager.views.adapter_views;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.NewsModel;
import com.sh.teammanager.utils.GetTypeString;
import com.sh.teammanager.values.StaticSign;

/**
 * 消息列表 item 界面
 */
public class NewsVu implements ViewUI {

    View view;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvState;

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.adapter_news_item,container,false);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvState = (TextView) view.findViewById(R.id.tv_state);
    }

    @Override
    public View getView() {
        return view;
    }

    public void setDate(NewsModel newsModel) {

        tvTime.setText(newsModel.getTime());
        tvName.setText(newsModel.getName());
        // The label text comes from GetTypeString, but the colour below is chosen here from the
        // same raw code, so the two mappings must be kept in step when states change.
        tvState.setText(GetTypeString.getNewsState(newsModel.getState()));

        // Replied messages are green, not-looked or not-received ones are gray, and every other
        // code is red; each branch sets a colour, so none is left over from earlier data.
        if (StaticSign.YES_REPLY.equals(newsModel.getState())) {
            tvState.setTextColor(Color.GREEN);
        }
        else if (StaticSign.NO_LOOK.equals(newsModel.getState()) || StaticSign.NO_RECEIVE.equals(newsModel.getState())) {
            tvState.setTextColor(Color.GRAY);
        }else {
            tvState.setTextColor(Color.RED);
        }

    }
}
