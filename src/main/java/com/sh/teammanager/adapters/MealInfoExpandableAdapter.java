/*
 * Drives a two-level expandable list: each MealModel in list becomes a group, and the entries of
 * that meal's infoList become its children. Group positions index list directly and child
 * positions index that group's infoList, so counts and bound items stay in step as long as the
 * data changes only through setList.
 */
package com.sh.teammanager.adapters;

import com.sh.teammanager.models.MealModel;
import com.sh.teammanager.parents.BaseExpandablePresenterAdapter;
import com.sh.teammanager.views.adapter_views.MealInfoChildView;
import com.sh.teammanager.views.adapter_views.MealInfoGroupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐详情：每个套餐一组，组内为其 infoList 中的明细
 */
public class MealInfoExpandableAdapter extends BaseExpandablePresenterAdapter<MealInfoGroupView, MealInfoChildView> {

    /**
     * Empty by default, so getGroupCount is 0 and nothing is bound until setList is called.
     */
    private List<MealModel> list = new ArrayList<MealModel>();

    /**
     * One group per meal, in list order, so MealMoreView can expand groups 0 to size - 1.
     */
    public void setList(List<MealModel> list) {
        this.list = list;
        super.notifyDataSetChanged();
    }

    @Override
    protected void onBindGroupItemVu(int groupPosition) {
        vuGroup.setDate(list.get(groupPosition));
    }

    @Override
    protected void onBindChildItemVu(int groupPosition, int childPosition) {
        // childPosition runs from 0 to getChildrenCount(groupPosition) - 1, so it always falls
        // inside this group's infoList.
        vuChild.setDate(list.get(groupPosition).infoList.get(childPosition));
    }

    @Override
    protected Class<MealInfoGroupView> getVuGroupClass() {
        return MealInfoGroupView.class;
    }

    @Override
    protected Class<MealInfoChildView> getVuChildClass() {
        return MealInfoChildView.class;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A meal whose infoList is empty shows as a group with no children.
        return list.get(groupPosition).infoList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).infoList.get(childPosition);
    }

}
