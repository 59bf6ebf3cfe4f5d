/*
 * Inflates a QR-code layout and exposes one view, vBack, for the host to attach a back or close
 * action. No data is bound here.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;

public class QRCodeView implements ViewUI {
    View view;
    /**
     * Typed as a plain View, so any widget in the layout with that id will fit.
     */
    public View vBack;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(R.layout.dialog_q_r_code, parent, false);
        vBack = (View) view.findViewById(R.id.v_back);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public View getView() {
        return view;
    }
}
