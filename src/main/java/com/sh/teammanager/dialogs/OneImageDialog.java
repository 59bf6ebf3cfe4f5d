/*
 * Shows a single image, picked from a list by index, and closes when the back icon is tapped.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.OneImageView;

import java.util.List;

/**
 * 显示图片dialog
 */

public class OneImageDialog extends BaseDialog<OneImageView> implements View.OnClickListener{

    private List<String> imageList;
    private int index;


    public OneImageDialog(Context context,List<String> list,int index) {
        super(context);
        this.imageList = list;
        this.index = index;
    }

    @Override
    protected void initListener() {
        vu.ivBack.setOnClickListener(this);
    }

    @Override
    protected void onBindVu() {
        setAttributes(1,1,StaticValues.DIALOG_CENTER);
        // Only the entry at index is shown; index must lie between 0 and the list size minus one,
        // or get throws IndexOutOfBoundsException when the dialog binds.
        vu.setDate(imageList.get(index));
    }

    @Override
    protected Class getVuClass() {
        return OneImageView.class;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Touches are passed unchanged to the default Dialog handling.
        return super.onTouchEvent(event);
    }
}
