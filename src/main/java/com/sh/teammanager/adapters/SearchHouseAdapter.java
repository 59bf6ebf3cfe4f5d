/*
 * List adapter for CustomerDetailsModel rows that hides the divider line under the last row only.
 */
package com.sh.teammanager.adapters;

import android.view.View;

import com.sh.teammanager.models.CustomerDetailsModel;
import com.sh.teammanager.parents.BaseParentAdapter;
import com.sh.teammanager.views.adapter_views.SearchHouseVu;

import java.util.ArrayList;
import java.util.List;

public class SearchHouseAdapter extends BaseParentAdapter<SearchHouseVu> {


    private List<CustomerDetailsModel> list = new ArrayList<CustomerDetailsModel>();

    /**
     * Keeps the caller's list reference and redraws; getCount and getItem read that list directly.
     */
    public void setList(List<CustomerDetailsModel> list) {
        this.list = list;
        super.notifyDataSetChanged();
    }

    @Override
    protected void onBindListItemVu(int position) {
        vu.setDate(list.get(position));
        // With 3 items, position 2 hides the line while positions 0 and 1 show it; the else branch
        // is needed because a reused row may have been hidden earlier.
        if (position == list.size() - 1) {
            vu.line.setVisibility(View.GONE);
        } else {
            vu.line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onBindClickListener(int position) {

    }

    @Override
    protected Class<SearchHouseVu> getVuClass() {
        return SearchHouseVu.class;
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
