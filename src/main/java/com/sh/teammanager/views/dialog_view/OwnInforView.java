/*
 * Inflates a personal-info panel and exposes its name label, out icon and text, and close icon, so
 * the host can wire clicks. After initView, initListener sets the name label's fixed text.
 * initData does nothing.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;

public class OwnInforView implements ViewUI {
    View view;
    public TextView tvName;
    public ImageView ivOut;
    public TextView tvOut;
    public ImageView ivClose;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(R.layout.dialog_own_info, parent, false);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvOut = (TextView) view.findViewById(R.id.tv_out);
        ivOut = (ImageView) view.findViewById(R.id.iv_out);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
    }

    @Override
    public void initListener() {
        // tvName gets a fixed label here, so any text the host writes to it must come after
        // initListener runs.
        tvName.setText("个人信息");
    }

    @Override
    public void initData() {
    }

    @Override
    public View getView() {
        return view;
    }
}
