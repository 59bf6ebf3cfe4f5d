/*
 * Renders one selectable search tag from the item_text_view layout. setDate styles it by the
 * SearchModel's check flag and then sets its text through StringUtils.showText.
 */
package com.sh.teammanager.views.adapter_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.SearchModel;
import com.sh.teammanager.utils.StringUtils;

public class MealSearchTitleVu implements ViewUI {
    View view;
    private TextView tvItem;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.item_text_view, container, false);
        tvItem = view.findViewById(R.id.tv_item);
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

    public void setDate(SearchModel model) {
        // Both branches set the text color and the background, which a recycled row needs. Checked
        // tags show white text on the orange rounded drawable; unchecked ones go back to deep gray
        // text on a transparent color.
        if (model.isCheck()) {
            tvItem.setTextColor(view.getContext().getResources().getColor(R.color.colorWhite));
            tvItem.setBackgroundResource(R.drawable.button_circular_orange);
        } else {
            tvItem.setTextColor(view.getContext().getResources().getColor(R.color.colorDeepGray));
            tvItem.setBackgroundColor(view.getContext().getResources().getColor(R.color.transparent));
        }
        tvItem.setText(StringUtils.showText(model.getValue()));
    }
}
