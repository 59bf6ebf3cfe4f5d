/*
 * List adapter for MealModel rows whose clickable parts open different dialogs. setList supplies
 * both the data and the Context used for binding and for every dialog, so it must run before rows
 * are bound or tapped. Binding tags the four clickable views with the row position, and onClick
 * reads that tag back and picks the dialog by view id.
 */
package com.sh.teammanager.adapters;

import android.content.Context;
import android.view.View;

import com.sh.teammanager.R;
import com.sh.teammanager.dialogs.MealInfoDialog;
import com.sh.teammanager.dialogs.MealMoreDialog;
import com.sh.teammanager.dialogs.OneImageDialog;
import com.sh.teammanager.models.MealModel;
import com.sh.teammanager.parents.BaseParentAdapter;
import com.sh.teammanager.views.adapter_views.MealVu;

import java.util.ArrayList;
import java.util.List;

public class MealAdapter extends BaseParentAdapter<MealVu> implements View.OnClickListener {

    private List<MealModel> list = new ArrayList<MealModel>();
    private Context context;

    public void setList(List<MealModel> list, Context context) {
        this.list = list;
        this.context = context;
        super.notifyDataSetChanged();
    }

    @Override
    protected void onBindListItemVu(int position) {
        vu.setDate(list.get(position), context);
        // Tags are refreshed on every bind because views are reused across positions, and onClick
        // depends on them matching the current row.
        vu.tvMore.setTag(position);
        vu.ivMore.setTag(position);
        vu.tvSpace.setTag(position);
        vu.ivMealImage.setTag(position);
    }

    @Override
    protected void onBindClickListener(int position) {
        vu.tvMore.setOnClickListener(this);
        vu.ivMore.setOnClickListener(this);
        vu.tvSpace.setOnClickListener(this);
        vu.ivMealImage.setOnClickListener(this);

    }

    @Override
    protected Class getVuClass() {
        return MealVu.class;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {
        final int pos = (int) v.getTag();
        switch (v.getId()) {
            // The more icon and the more text share one action, opening MealMoreDialog for that
            // row.
            case R.id.iv_more:
            case R.id.tv_more:
                new MealMoreDialog(context, list.get(pos)).show();
                break;
            case R.id.tv_space:
                new MealInfoDialog(context, list.get(pos)).show();
                break;
            case R.id.iv_meal_image:
                // OneImageDialog takes a list, so the single meal image URL is wrapped in a
                // one-element list and shown starting at index 0.
                List<String> listImg = new ArrayList<String>();
                listImg.add(list.get(pos).iamge.getUrl());
                new OneImageDialog(context, listImg,0).show();
                break;
            default:
                break;
        }

    }

}
