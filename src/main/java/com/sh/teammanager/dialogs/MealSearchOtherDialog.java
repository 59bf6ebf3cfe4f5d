/*
 * Single-choice list of SearchModel entries. A tap moves the check mark to the tapped entry,
 * reports it through OnItemCallBack with tag 0 and closes the dialog. The code treats position 0
 * as a leading row that selects nothing.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.sh.teammanager.interfaces.OnItemCallBack;
import com.sh.teammanager.models.SearchModel;
import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.MealSearchOtherView;

import java.util.List;

/**
 *
 * 更多搜索的展示
 *
 * */


public class MealSearchOtherDialog extends BaseDialog<MealSearchOtherView> implements AdapterView.OnItemClickListener {

    private List<SearchModel> list;
    private OnItemCallBack item;

    public MealSearchOtherDialog(Context context, List<SearchModel> list, OnItemCallBack item) {
        super(context);
        this.list = list;
        this.item = item;
    }

    @Override
    protected void initListener() {
        vu.lvDate.setOnItemClickListener(this);
    }

    @Override
    protected void onBindVu() {
        setAttributes(0.8,0.7,StaticValues.DIALOG_CENTER);
        vu.setDate(list);
    }

    @Override
    protected Class getVuClass() {
        return MealSearchOtherView.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing every flag first keeps at most one entry checked.
        for (SearchModel model : list ){
            model.setCheck(false);
        }
        if(position>0) list.get(position-1).setCheck(true);
        vu.setDate(list);

        // Row 0 reports index -1 and null with no entry checked, and row 1 reports index 0 with
        // list.get(0).
        item.itemCallBack(0,position-1,position-1,position==0?null:list.get(position-1));
        dismiss();
    }
}
