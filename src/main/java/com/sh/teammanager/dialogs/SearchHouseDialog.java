/*
 * Lets the user search properties by name and pick one result. Tapping the search icon reads the
 * typed text from the view, shows a progress dialog and calls ProjectConnection.GetProperties. The
 * answer comes back through this dialog's OnDataBackListener methods, and both of them dismiss the
 * progress dialog. A success with Num 0 stores the list and shows it. A tapped row's position
 * indexes that same list, and the chosen item goes to the BtnCallBack before the dialog closes.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.sh.teammanager.R;
import com.sh.teammanager.connections.ProjectConnection;
import com.sh.teammanager.interfaces.BtnCallBack;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.CustomerDetailsModel;
import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.SearchHouseView;

import java.util.List;

public class SearchHouseDialog extends BaseDialog<SearchHouseView> implements View.OnClickListener, OnDataBackListener, AdapterView.OnItemClickListener {
    private ProjectConnection pc;
    private BtnCallBack btn;
    /**
     * Holds the last list returned with Num 0. onItemClick indexes it by row position, so it must
     * be the same list the view is showing.
     */
    private List<CustomerDetailsModel> list;
    public SearchHouseDialog(Context context, BtnCallBack btn) {
        super(context);
        this.btn=btn;
        pc=new ProjectConnection();
    }

    @Override
    protected void initListener() {
        vu.ivSearch.setOnClickListener(this);
        // Registers this dialog so the GetProperties results arrive in onSuccess and onFailure.
        pc.setOnDataBackListener(this);
        vu.lvDate.setOnItemClickListener(this);
    }

    @Override
    protected void onBindVu() {
        setAttributes(0.9, 0.9, StaticValues.DIALOG_CENTER);
    }

    @Override
    protected Class getVuClass() {
        return SearchHouseView.class;
    }

    public void getHousingNameDate(String name) {
        showProgressDialog();
        pc.GetProperties(name);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_search) {
            getHousingNameDate(vu.getDate());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is used both as the num argument and as the index into list, so the
        // caller gets the index and its model together.
        btn.callBack(0,position,list.get(position));
        dismiss();
    }

    @Override
    public void onSuccess(int Num, Object result) {
        dismissProgressDialog();
        if (Num == 0) {
            list= (List<CustomerDetailsModel>) result;
            vu.setDate(list);
        }
    }

    @Override
    public void onFailure(Object result) {
        dismissProgressDialog();
        toastUtils.showToast(context, result.toString());
    }
}
