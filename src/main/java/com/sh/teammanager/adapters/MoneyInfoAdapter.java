/*
 * Shows one MoneyInfoModel per row, in list order. setList replaces the data and triggers a
 * redraw, and each row is filled from the record at its position.
 */
package com.sh.teammanager.adapters;

import com.sh.teammanager.models.MoneyInfoModel;
import com.sh.teammanager.parents.BaseParentAdapter;
import com.sh.teammanager.views.adapter_views.MoneyInfoVu;

import java.util.ArrayList;
import java.util.List;

public class MoneyInfoAdapter extends BaseParentAdapter<MoneyInfoVu> {

    /**
     * Empty by default, so getCount is 0 until setList is called. The caller's list is kept by
     * reference, not copied.
     */
    private List<MoneyInfoModel> list = new ArrayList<MoneyInfoModel>();

    public void setList(List<MoneyInfoModel> list) {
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
    protected Class<MoneyInfoVu> getVuClass() {
        return MoneyInfoVu.class;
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
     * The row index is the id, so ids are not stable across setList.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
