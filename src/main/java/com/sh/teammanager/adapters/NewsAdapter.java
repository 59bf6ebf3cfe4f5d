/*
 * Lists NewsModel messages one per row. setList replaces the data and asks the list view to
 * redraw, and each row is bound from the message at its position.
 */
package com.sh.teammanager.adapters;

import com.sh.teammanager.models.NewsModel;
import com.sh.teammanager.parents.BaseParentAdapter;
import com.sh.teammanager.views.adapter_views.NewsVu;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseParentAdapter<NewsVu> {

    /**
     * Empty until setList, so the list shows no rows rather than failing. The caller's list is
     * stored by reference, not copied.
     */
    private List<NewsModel> list = new ArrayList<NewsModel>();

    /**
     * Row n shows list.get(n); NewsActivity's item clicks index its own list the same way.
     */
    public void setList(List<NewsModel> list) {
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
    protected Class<NewsVu> getVuClass() {
        return NewsVu.class;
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
     * The id is only the row index, so it changes when the list is replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
