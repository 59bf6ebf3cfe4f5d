/*
 * Shows a news item as a title over a WebViewCustom page. initView inflates the layout and finds
 * the widgets, and initData sets the back icon and the remark hint. setDate then fills the title
 * and starts loading the item's url. The name, remark and reply widgets stay public, but setDate
 * hides all three, so after it only the header and the page remain.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.NewsModel;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.views.own_views.WebViewCustom;

public class NewsContentView implements ViewUI {
    View view;
    public ImageView ivBack;
    public ImageView ivBottom;
    public TextView tvTitle;
    public WebViewCustom web;
    public ScrollView scrollView;
    public TextView tvName;
    public EditText etRemark;
    public TextView tvReply;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(R.layout.dialog_news_content, parent, false);
        ivBack = (ImageView) view.findViewById(R.id.iv_left);
        ivBottom = (ImageView) view.findViewById(R.id.iv_right);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        web = (WebViewCustom) view.findViewById(R.id.wv_view);
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        etRemark = (EditText) view.findViewById(R.id.et_remark);
        tvReply = (TextView) view.findViewById(R.id.tv_reply);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Sets only the placeholder text. The field gets no length filter here.
        etRemark.setHint("50字以内");
        ivBack.setImageResource(R.drawable.icon_back_white);
    }


    @Override
    public View getView() {
        return view;
    }

    public void setDate(NewsModel model) {
        // The title takes the item's name, and the three comment-related widgets are set to GONE,
        // so they also give up their layout space.
        tvTitle.setText(model.getName());
        tvReply.setVisibility(View.GONE);
        etRemark.setVisibility(View.GONE);
        tvName.setVisibility(View.GONE);
        // The page loads only when StringUtils.isEmpty says the url is not empty. Otherwise
        // nothing is loaded, and the web view keeps whatever it held before.
        if (!StringUtils.isEmpty(model.getUrl())) {
            web.loadUrl(model.getUrl());
        }
    }
}
