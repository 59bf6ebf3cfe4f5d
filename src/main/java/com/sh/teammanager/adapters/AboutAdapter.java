/*
 * Feeds a list of StoreInfoModel entries to the base adapter, one row per entry in list order.
 * setList replaces the whole list and asks the list view to redraw, and each row is then filled
 * from the entry at its position.
 */
package com.sh.teammanager.adapters;

import com.sh.teammanager.models.StoreInfoModel;
import com.sh.teammanager.parents.BaseParentAdapter;
import com.sh.teammanager.views.adapter_views.AboutVu;

import java.util.ArrayList;
import java.util.List;

public class AboutAdapter extends BaseParentAdapter<AboutVu> {

    /**
     * Starts empty rather than null, so getCount returns 0 until setList is called. The list
     * passed in is kept as it is, not copied.
     */
    private List<StoreInfoModel> list = new ArrayList<StoreInfoModel>();

    public void setList(List<StoreInfoModel> list) {
        this.list = list;
        super.notifyDataSetChanged();
    }

    @Override
    protected void onBindListItemVu(int position) {
        vu.setDate(list.get(position));
    }

    @Override
    protected void onBindClickListener(int position) {

    }

    @Override
    protected Class<AboutVu> getVuClass() {
        return AboutVu.class;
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

}
