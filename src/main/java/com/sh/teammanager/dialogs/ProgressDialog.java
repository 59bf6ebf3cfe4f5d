/*
 * A spinner dialog: onCreate inflates its layout, and a rotate animation on its image starts each
 * time the dialog starts and is cleared when it stops. Whether a touch outside cancels it comes
 * from a configuration flag.
 */
package com.sh.teammanager.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.sh.teammanager.R;
import com.sh.teammanager.values.ConfigureValues;

public class ProgressDialog extends Dialog {
    private Context context;

    private static ProgressDialog progress;
    public ImageView progressImg;    
    private Animation animation;

    public ProgressDialog(Context context) {
        super(context, R.style.ProgressDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        // progressImg is assigned only here, so onStart depends on onCreate having run first,
        // which Dialog does before the first onStart.
        progressImg = (ImageView) findViewById(R.id.refreshing_img);
    }
 
    @Override
    protected void onStart() {
        setCanceledOnTouchOutside(ConfigureValues.ProgressTouchOut);
        // A fresh animation is loaded on every start; setFillAfter keeps its final frame when it
        // ends.
        animation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        animation.setFillAfter(true);
        if (animation != null) {
            progressImg.startAnimation(animation);
        }
        super.onStart();
    }
 
    @Override
    protected void onStop() {
        if (progressImg != null) {
            progressImg.clearAnimation();
        }
        super.onStop();
    }
}
