/*
 * Shows a QR code view with no data of its own to bind: onBindVu only sets the window attributes,
 * and tapping the back view, the one registered listener, closes it.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.view.View;

import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.QRCodeView;

/**
 *
 * 二维码
 */

public class QRCodeDialog extends BaseDialog<QRCodeView> implements View.OnClickListener{


    public QRCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected void initListener() {
        vu.vBack.setOnClickListener(this);
    }

    @Override
    protected void onBindVu() {
        setAttributes(1,1,StaticValues.DIALOG_CENTER);

    }

    @Override
    protected Class getVuClass() {
        return QRCodeView.class;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
