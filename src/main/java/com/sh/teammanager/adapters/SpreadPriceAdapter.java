/*
 * Shows one HouseSpreadModel per row, in list order. setList replaces the data and triggers a
 * redraw, and each row is filled from the entry at its position.
 */
package com.sh.teammanager.adapters;

import com.sh.teammanager.models.HouseSpreadModel;
import com.sh.teammanager.parents.BaseParentAdapter;
import com.sh.teammanager.views.adapter_views.SpreadPriceVu;

import java.util.ArrayList;
import java.util.List;

public class SpreadPriceAdapter extends BaseParentAdapter<SpreadPriceVu> {

    /**
     * Empty by default, so getCount is 0 until setList is called. The list passed in is kept as it
     * is, not copied.
     */
    private List<HouseSpreadModel> list = new ArrayList<HouseSpreadModel>();

    public void setList(List<HouseSpreadModel> list) {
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
    protected Class<SpreadPriceVu> getVuClass() {
        return SpreadPriceVu.class;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The row index serves as the id, so ids are not stable across setList.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
