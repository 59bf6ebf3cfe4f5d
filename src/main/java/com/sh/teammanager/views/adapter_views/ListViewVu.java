/*
 * Renders one text row from adapter_list_view_item; setDate shows the given string after passing
 * it through StringUtils.showText.
 */
package com.sh.teammanager.views.adapter_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.utils.StringUtils;

public class ListViewVu implements ViewUI {
    View view;
    private TextView tvItem;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.adapter_list_view_item, container, false);
        tvItem = view.findViewById(R.id.iv_item);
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
     * Called on each bind. The text is replaced every time, so a reused row never keeps an earlier
     * value.
     */
    public void setDate(String text) {
        tvItem.setText(StringUtils.showText(text));
    }
}
