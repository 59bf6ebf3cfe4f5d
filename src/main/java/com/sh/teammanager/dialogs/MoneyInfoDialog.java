/*
 * Shows a full-window list of commission withdrawal records for the open ID kept in preferences.
 * onBindVu shows a progress spinner and fires the MoneyConnection request. onSuccess or onFailure
 * then hides the spinner and either fills the view or toasts the error; they receive the result
 * because initListener registers this dialog on the connection.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.view.View;

import com.sh.teammanager.connections.MoneyConnection;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.MoneyInfoModel;
import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.utils.SharedPreferencesUtil;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.MoneyInfoView;

import java.util.List;

/**
 * 提现记录
 */

public class MoneyInfoDialog extends BaseDialog<MoneyInfoView> implements View.OnClickListener,OnDataBackListener{

    /**
     * Holds the last result handed to onSuccess; it stays null until the request returns.
     */
    private List<MoneyInfoModel> list;
    private MoneyConnection mc;


    public MoneyInfoDialog(Context context) {
        super(context);
        mc = new MoneyConnection();
    }

    @Override
    protected void initListener() {
        vu.ivBack.setOnClickListener(this);
        mc.setOnDataBackListener(this);
    }

    @Override
    protected void onBindVu() {
        setAttributes(1,1,StaticValues.DIALOG_CENTER);
        showProgressDialog();
        mc.GetChannelCommissionRecordsByOpenId(sp.getValue(SharedPreferencesUtil.openId));
    }

    @Override
    protected Class getVuClass() {
        return MoneyInfoView.class;
    }

    @Override
    public void onClick(View view) {
        // The back icon is the only view given this listener in initListener, so any click here
        // simply closes the dialog.
        dismiss();
    }

    @Override
    public void onSuccess(int what, Object result) {
        dismissProgressDialog();
        // The result is cast without a check, and an empty list still reaches setDate after the
        // toast, so the view is given the empty list too.
        list = (List<MoneyInfoModel>) result;
        if (list.size()<=0)
            toastUtils.showToast(context,"没有提现记录");
        vu.setDate(list);

    }

    @Override
    public void onFailure(Object error) {
        dismissProgressDialog();
        toastUtils.showToast(context, error.toString());
    }
}
