package com.sh.teammanager.adapters;

import com.sh.teammanager.models.MenuModel;
import com.sh.teammanager.parents.BaseParentAdapter;
import com.sh.teammanager.views.adapter_views.MeanVu;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧边菜单适配器
 */
public class MeanAdapter extends BaseParentAdapter<MeanVu> {

    private List<MenuModel> list = new ArrayList<MenuModel>();
    private String userType;

    /**
     * The list order is the row order, which MainActivity's onItemClick relies on. userType is
     * handed to every row as it is, and may be null.
     */
    public MeanAdapter(List<MenuModel> list, String userType) {
        this.list = list;
        this.userType = userType;
    }

    @Override
    protected void onBindListItemVu(int position) {
        vu.setDtae(list.get(position), userType);
    }

    @Override
    protected void onBindClickListener(int position) {

    }

    @Override
    protected Class<MeanVu> getVuClass() {
        return MeanVu.class;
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
