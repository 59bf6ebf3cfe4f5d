/*
 * Shows UserMustView in a dialog that takes no data and reports nothing back. Its only action
 * closes the dialog when the back image is tapped.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.view.View;

import com.sh.teammanager.R;
import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.UserMustView;

public class UserMustDialog extends BaseDialog<UserMustView> implements View.OnClickListener{

    public UserMustDialog(Context context) {
        super(context);
    }

    @Override
    protected void initListener() {
        vu.ivBack.setOnClickListener(this);
    }

    @Override
    protected void onBindVu() {
        setAttributes( 1.0, 1.0, StaticValues.DIALOG_CENTER );
    }

    @Override
    protected Class getVuClass() {
        return UserMustView.class;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // iv_left is the id of the view wired as ivBack in initListener. Any other id does
            // nothing.
            case R.id.iv_left:
                dismiss();
                break;
        }
    }
}
