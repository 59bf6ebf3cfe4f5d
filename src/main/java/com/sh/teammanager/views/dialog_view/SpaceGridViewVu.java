/*
 * Renders one cell of a space grid: the space's name in a TextView, styled by whether that space
 * is checked. initView inflates the cell, and setDate restyles it each time it is bound, so a
 * reused cell always matches its current model.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.SpaceModel;
import com.sh.teammanager.utils.StringUtils;

public class SpaceGridViewVu implements ViewUI {
    View view;
    public TextView tvItem;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(R.layout.adapter_space_gridview_item, parent, false);
        // The id says iv but is bound as a TextView, so the layout element must be a TextView or a
        // subclass.
        tvItem = (TextView) view.findViewById(R.id.iv_item);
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

    public void setDate(SpaceModel model) {
        tvItem.setText(StringUtils.showText(model.getSpaceName()));
        // Both branches set the background and the text color. A checked space gets an
        // orange-filled shape with white text, and an unchecked one gets an orange outline with
        // orange text, so a recycled cell never keeps the other state.
        if (model.isCheck()) {
            tvItem.setBackgroundResource(R.drawable.button_circular_orange);
            tvItem.setTextColor(view.getContext().getResources().getColor(R.color.colorWhite));
        } else {
            tvItem.setBackgroundResource(R.drawable.trim_orange_null);
            tvItem.setTextColor(view.getContext().getResources().getColor(R.color.colorOrange));
        }
    }
}
