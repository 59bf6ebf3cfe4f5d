/*
 * Lists SearchModel entries as title rows, one per entry at the same index. setList replaces the
 * data and triggers a redraw, and each row is filled from the entry at its position.
 */
package com.sh.teammanager.adapters;

import com.sh.teammanager.models.SearchModel;
import com.sh.teammanager.parents.BaseParentAdapter;
import com.sh.teammanager.views.adapter_views.MealSearchTitleVu;

import java.util.ArrayList;
import java.util.List;

public class MealSearchTitleAdapter extends BaseParentAdapter<MealSearchTitleVu> {

    /**
     * Empty by default, so getCount is 0 until setList is called.
     */
    private List<SearchModel> list = new ArrayList<SearchModel>();

    /**
     * No extra first row here: row n is list.get(n), as MealSearchViewDialog's tab clicks expect.
     */
    public void setList(List<SearchModel> list) {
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
    protected Class<MealSearchTitleVu> getVuClass() {
        return MealSearchTitleVu.class;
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
     * The row index doubles as the id, so ids shift whenever setList changes the order or the
     * length.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
