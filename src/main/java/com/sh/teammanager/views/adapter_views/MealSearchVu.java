/*
 * Renders one search option from the same item_text_view layout as MealSearchTitleVu, but marks
 * selection only by text color and leaves the background as the layout sets it.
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

public class MealSearchVu implements ViewUI {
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
        // Checked options turn orange and all others deep gray. The color is set in both branches,
        // so a recycled row loses its previous highlight.
        if (model.isCheck()) {
            tvItem.setTextColor(view.getContext().getResources().getColor(R.color.colorOrange));
        } else {
            tvItem.setTextColor(view.getContext().getResources().getColor(R.color.colorDeepGray));
        }
        tvItem.setText(StringUtils.showText(model.getValue()));
    }
}
