/*
 * Drives an app-upgrade dialog: title, version, size, release notes, a NumberProgressBar, and
 * confirm and cancel labels. initView finds the widgets, and initData writes default texts and
 * hides the bar. The setters then replace the texts, and setContent fills the version and notes
 * from an UpgradeModel. incrementProgressBy advances the bar during a download. bar, vLine,
 * tvConfirm and tvCancel are public so the host can show the bar and handle the buttons.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.UpgradeModel;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.views.own_views.NumberProgressBar;

public class UpgradeView implements ViewUI {
    View view;
    private TextView tvTitle;
    private TextView tvVersion;
    private TextView tvSize;
    public NumberProgressBar bar;
    public View vLine;
    private TextView tvContent;
    public TextView tvConfirm;
    public TextView tvCancel;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(R.layout.dialog_update, parent, false);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvSize = (TextView) view.findViewById(R.id.tv_size);
        tvVersion = (TextView) view.findViewById(R.id.tv_version);
        bar = (NumberProgressBar) view.findViewById(R.id.bar);
        vLine = (View) view.findViewById(R.id.v_line);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        tvTitle.setText("版本升级");
        tvVersion.setText("版本号：0.0.0.0");
        tvSize.setText("");
        // INVISIBLE keeps the bar's space in the layout, so showing it later does not shift the
        // other views. The host has to make it visible before progress can be seen.
        bar.setVisibility(View.INVISIBLE);
        tvContent.setText("");
        tvConfirm.setText("升级");
        tvCancel.setText("取消");
    }

    @Override
    public View getView() {
        return view;
    }

    public void setTitle(String title) {
        tvTitle.setText(StringUtils.showText(title));
    }

    public void setSize(String size) {
        tvSize.setText(StringUtils.showText(size));
    }

    public void setConfirm(String text) {
        tvConfirm.setText(StringUtils.showText(text));
    }

    /**
     * An empty serverVersion leaves the version line blank, while a non-empty one is prefixed with
     * the version label. For example, 2.1 becomes 版本号：2.1.
     */
    public void setContent(UpgradeModel model) {
        if (StringUtils.isEmpty(model.serverVersion)) {
            tvVersion.setText(StringUtils.showText(""));
        } else {
            tvVersion.setText(StringUtils.showText("版本号：" + model.serverVersion));
        }
        // When the model has no notes, a fixed new-version message is shown instead of a blank
        // area.
        if (StringUtils.isEmpty(model.upgradeinfo)) {
            tvContent.setText("发现新版本");
        } else {
            tvContent.setText(StringUtils.showText(model.upgradeinfo));
        }
    }

    /**
     * Delegates to the bar, which stays invisible after initData until the host changes that.
     */
    public void incrementProgressBy(int i) {
        bar.incrementProgressBy(i);
    }
}
