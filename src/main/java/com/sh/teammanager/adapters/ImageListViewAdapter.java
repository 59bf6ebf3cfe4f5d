/*
 * Shows one row per image URL string, in list order. setList swaps in a new list and notifies the
 * list view, and each row is bound from the URL at its position.
 */
package com.sh.teammanager.adapters;

import com.sh.teammanager.parents.BaseParentAdapter;
import com.sh.teammanager.views.adapter_views.ImageListViewVu;

import java.util.ArrayList;
import java.util.List;

public class ImageListViewAdapter extends BaseParentAdapter<ImageListViewVu> {

    /**
     * Empty by default, so the list shows no rows before setList. The caller's list is stored by
     * reference, so later changes to it need another setList to redraw.
     */
    private List<String> list = new ArrayList<String>();

    /**
     * Takes the image URLs of one space.
     */
    public void setList(List<String> list) {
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
    protected Class<ImageListViewVu> getVuClass() {
        return ImageListViewVu.class;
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
