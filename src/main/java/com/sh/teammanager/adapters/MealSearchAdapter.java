/*
 * List adapter that puts a fixed "不限" entry at position 0 ahead of the SearchModel items, shifting
 * every real item down by one. That entry is checked only when none of the supplied items is
 * checked, and this is worked out each time setList runs.
 */
package com.sh.teammanager.adapters;

import com.sh.teammanager.models.SearchModel;
import com.sh.teammanager.parents.BaseParentAdapter;
import com.sh.teammanager.views.adapter_views.MealSearchVu;

import java.util.ArrayList;
import java.util.List;

public class MealSearchAdapter extends BaseParentAdapter<MealSearchVu> {


    List<SearchModel> list = new ArrayList<SearchModel>();
    private SearchModel DEF = new SearchModel();

    public void setList(List<SearchModel> list) {
        this.list = list;
        DEF.setValue("不限");
        boolean flag = true;
        for(SearchModel s : list){
            if(s.isCheck()){
                flag = false;
            }
        }
        // Later changes to the items' check flags do not update this entry until setList is called
        // again.
        DEF.setCheck(flag);
        super.notifyDataSetChanged();
    }

    @Override
    protected void onBindListItemVu(int position) {
        if(position == 0){
            vu.setDate(DEF);
        }else {
            vu.setDate(list.get(position - 1));
        }
    }

    @Override
    protected void onBindClickListener(int position) {

    }

    @Override
    protected Class getVuClass() {
        return MealSearchVu.class;
    }

    @Override
    public int getCount() {
        // An empty list gives 0 rows, so the extra entry is not shown; 3 items give 4 rows, with
        // position 2 showing list.get(1).
        if(list.size() == 0){
            return list.size();
        }else {
            return list.size()+1;
        }

    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? DEF : list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
