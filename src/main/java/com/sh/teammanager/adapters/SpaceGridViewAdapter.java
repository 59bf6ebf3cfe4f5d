/*
 * Grid adapter for SpaceModel items that leaves exactly one item checked after any tap. A tap
 * clears every check flag, sets the tapped one, requests a redraw and then reports the choice to
 * the BtnCallBack given in setList.
 */
package com.sh.teammanager.adapters;

import android.view.View;

import com.sh.teammanager.interfaces.BtnCallBack;
import com.sh.teammanager.models.SpaceModel;
import com.sh.teammanager.parents.BaseParentAdapter;
import com.sh.teammanager.views.dialog_view.SpaceGridViewVu;

import java.util.ArrayList;
import java.util.List;

public class SpaceGridViewAdapter extends BaseParentAdapter<SpaceGridViewVu> implements View.OnClickListener {

    private List<SpaceModel> list = new ArrayList<SpaceModel>();
    private int oldPos = -1;
    private BtnCallBack callBack;

    /**
     * The callback is set only here, so setList must run before any item can be tapped.
     */
    public void setList(List<SpaceModel> list, BtnCallBack callBack) {
        this.callBack =callBack;
        this.list = list;
        super.notifyDataSetChanged();
    }

    @Override
    protected void onBindListItemVu(int position) {
        // The position tag is read back in onClick to find the tapped model.
        vu.tvItem.setTag(position);
        vu.setDate(list.get(position));
    }

    @Override
    protected void onBindClickListener(int position) {
        vu.tvItem.setOnClickListener(this);


    }

    @Override
    protected Class getVuClass() {
        return SpaceGridViewVu.class;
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

    @Override
    public void onClick(View v) {
        final int pos = (int) v.getTag();
        // single selection: clear all, then check the tapped item
        for(SpaceModel model:list){
            model.setCheck(false);
        }
        list.get(pos).setCheck(true);
        notifyDataSetChanged();
        // The callback receives 0, the tapped position and the now-checked model, after the redraw
        // has been requested.
        callBack.callBack(0,pos,list.get(pos));

    }

}
