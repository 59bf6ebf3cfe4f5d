package com.sh.teammanager.adapters;

import com.sh.teammanager.dialogs.ListViewDialog;
import com.sh.teammanager.parents.BaseParentAdapter;
import com.sh.teammanager.views.adapter_views.ListViewVu;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdapter extends BaseParentAdapter<ListViewVu> {

    private List<String> list = new ArrayList<String>();

    public void setList(List<String> list) {
        this.list = list;
        super.notifyDataSetChanged();
    }

    @Override
    protected void onBindListItemVu(int position) {
        // Row 0 is the "不限" entry that ListViewDialog reports for position 0, so list items
        // shift down by one: row n shows list.get(n - 1).
        if (position == 0) {
            vu.setDate(ListViewDialog.DEF);
        } else {
            vu.setDate(list.get(position - 1));
        }
    }

    @Override
    protected void onBindClickListener(int position) {

    }

    @Override
    protected Class<ListViewVu> getVuClass() {
        return ListViewVu.class;
    }

    @Override
    public int getCount() {
        // An empty list shows no rows, not even "不限". Otherwise the count is size + 1.
        if (list.size() == 0) {
            return 0;
        } else {
            return list.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? ListViewDialog.DEF : list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
