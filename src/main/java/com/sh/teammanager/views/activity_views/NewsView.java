/*
 * Builds the news list screen from activity_news, with a back icon, a title and a plain ListView
 * exposed as public fields. initView has to run before initData, which sets the title and back
 * icon and binds a new NewsAdapter. setList then hands data to that adapter and fails with a
 * NullPointerException if initData has not run.
 */
package com.sh.teammanager.views.activity_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.adapters.NewsAdapter;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.NewsModel;

import java.util.List;

public class NewsView implements ViewUI {
    View view;

    public ImageView ivBack;
    public TextView tvTitle;
    public ListView lvDate;

    private NewsAdapter adapter;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_news, container, false);

        ivBack = view.findViewById(R.id.iv_left);
        tvTitle = view.findViewById(R.id.tv_title);
        lvDate = view.findViewById(R.id.lv_date);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        tvTitle.setText("训练营");
        adapter = new NewsAdapter();
        lvDate.setAdapter(adapter);
        ivBack.setImageResource(R.drawable.icon_back_white);
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Data goes straight to the adapter; this class keeps no copy of the list.
     */
    public void setList(List<NewsModel> list) {
        adapter.setList(list);
    }
}
