/*
 * Confirms exiting: the exit icon and the exit text both report the choice to the caller's
 * BtnCallBack and close the dialog, while the close icon only closes it.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.view.View;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.BtnCallBack;
import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.OwnInforView;

/**
 * 退出dialog
 */
public class OwnInforDialog extends BaseDialog<OwnInforView> implements View.OnClickListener{

    private BtnCallBack callBack;

    public OwnInforDialog(Context context,BtnCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void initListener() {
        vu.tvOut.setOnClickListener(this);
        vu.ivOut.setOnClickListener(this);
        vu.ivClose.setOnClickListener(this);
    }

    @Override
    protected void onBindVu() {
        // Sized 0.9 by 0.35 of the screen.
        setAttributes(0.9,0.35,StaticValues.DIALOG_CENTER);
    }

    @Override
    protected Class getVuClass() {
        return OwnInforView.class;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_out:
            case R.id.tv_out:
                // Both exit views share this branch. The caller receives what 0, position 0 and a
                // null result, and dismiss runs only after the callback returns, so the callback
                // runs while the dialog is still showing.
                callBack.callBack(0,0,null);
                dismiss();
                break;
        }
    }
}
