/*
 * Pops up a list of strings, reports the tapped row to the caller through OnItemCallBack and then
 * closes. The code treats position 0 as a leading row ahead of the data, so every other position
 * is one greater than its list index.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.sh.teammanager.interfaces.OnItemCallBack;
import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.ListViewView;

import java.util.List;

/**
 *list数据提示框
 *
 * */


public class ListViewDialog extends BaseDialog<ListViewView> implements AdapterView.OnItemClickListener{

    private List<String> list;
    private OnItemCallBack item;
    /**
     * Value reported when the leading row at position 0 is tapped.
     */
    public static final String DEF = "不限";
    public ListViewDialog(Context context, List<String> list, OnItemCallBack back ) {
        super(context);
        this.list = list;
        this.item = back;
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
        return ListViewView.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 reports index -1 with DEF, and row 3 reports index 2 with list.get(2). The index
        // goes into both numeric arguments, and the tag is always 0.
        item.itemCallBack(0,position-1,position-1,position==0?DEF:list.get(position-1));
        dismiss();
    }
}
