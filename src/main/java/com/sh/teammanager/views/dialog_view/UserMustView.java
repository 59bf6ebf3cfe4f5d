/*
 * Shows a recommendation-notice page: a header with a back icon and a fixed title, plus public
 * name and content TextViews that the host fills. initView finds the widgets, and initData sets
 * the header. Nothing is bound from a model here.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;

public class UserMustView implements ViewUI {
    View view;
    public ImageView ivBack;
    private TextView tvTitle;
    public TextView tvName;
    public TextView tvContent;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(R.layout.dialog_user_must, parent, false);
        ivBack = (ImageView) view.findViewById(R.id.iv_left);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The back icon is the white variant, as in the other dialog headers in this package.
        ivBack.setImageResource(R.drawable.icon_back_white);
        tvTitle.setText("推荐须知");
    }

    @Override
    public View getView() {
        return view;
    }

}
