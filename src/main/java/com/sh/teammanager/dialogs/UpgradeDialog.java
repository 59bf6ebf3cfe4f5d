/*
 * Shows an upgrade prompt with confirm and cancel buttons and a progress bar, and passes button
 * presses to a Handler that the caller supplies. Cancel sends empty message 1. Confirm shows the
 * bar, hides vLine and sends empty message 0, and progress is then pushed in through
 * incrementProgressBy. The setters forward title, size, confirm text and UpgradeModel content
 * straight to the view, so the view must already exist when they are called.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.OnProgressBarListener;
import com.sh.teammanager.models.UpgradeModel;
import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.UpgradeView;

/**
 * Describe:升级进度条
 */

public class UpgradeDialog extends BaseDialog< UpgradeView > implements View.OnClickListener, OnProgressBarListener {
    /**
     * Supplied by the caller. This dialog only posts empty messages to it and never reads from it.
     */
    private Handler handler;
    public UpgradeDialog( Context context,Handler handler ) {
        super( context );
        this.context =   context;
        this.handler= handler;
    }

    @Override
    protected void initListener() {
        vu.tvConfirm.setOnClickListener( this );
        vu.tvCancel.setOnClickListener( this );
        vu.bar.setOnProgressBarListener( this );
    }

    @Override
    protected void onBindVu() {
        setAttributes( 0.9, 0.38, StaticValues.DIALOG_CENTER );
    }

    @Override
    protected Class getVuClass() {
        return UpgradeView.class;
    }

    @Override
    public void onClick(View view) {
            switch( view.getId() ){
                case R.id.tv_cancel:
                    handler.sendEmptyMessage( 1 );
                    break;
                case R.id.tv_confirm:
                    // The bar is shown and the line hidden before message 0 is posted, so the bar
                    // is already visible when the caller handles that message.
                    vu.bar.setVisibility( View.VISIBLE );
                    vu.vLine.setVisibility(View.GONE);
                    handler.sendEmptyMessage( 0 );
                    break;

            }
    }

    public void setTitle(String title){
        vu.setTitle( title );
    }

    public void setSize(String size) {
        vu.setSize( size );
    }

    public void setConfirm(String confirm) {
        vu.setConfirm( confirm );
    }

    public void setContent(UpgradeModel  model) {
        vu.setContent( model );

    }

    @Override
    public void onProgressChange(int current, int max) {

    }

    public void incrementProgressBy(int by){
        // Only this method checks for a missing view. Increments that arrive before the view is
        // bound are dropped.
        if (vu!=null){
            vu.incrementProgressBy( by );
        }
    }
}
