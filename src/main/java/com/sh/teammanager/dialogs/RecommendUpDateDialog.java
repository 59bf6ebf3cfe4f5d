/*
 * Shows an existing recommendation read-only and, when opened for editing, lets the user change
 * name, phone and remark and send them. mark decides whether the edit icon is shown. Tapping that
 * icon hides the no-edit view, restyles the inputs and turns the bottom button into a 修改 (modify)
 * button. The button's own label picks its action; a modify that passes isMust sends the model
 * through ProjectConnection, whose success closes the dialog.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.view.View;

import com.sh.teammanager.R;
import com.sh.teammanager.connections.ProjectConnection;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.CustomerDetailsModel;
import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.utils.SharedPreferencesUtil;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.RecommendUpDateView;

/**
 * 推荐Update
 */

public class RecommendUpDateDialog extends BaseDialog<RecommendUpDateView> implements View.OnClickListener,OnDataBackListener{

    private ProjectConnection pc;
    private CustomerDetailsModel model ;
    /**
     * 0 hides the edit icon so the record stays read-only; any other value shows it.
     */
    private int mark;//0:finish进来， 1：编辑进来


    public RecommendUpDateDialog(Context context,CustomerDetailsModel model,int mark) {
        super(context);
        this.model = model;
        this.mark = mark;
        pc = new ProjectConnection();
    }

    @Override
    protected void initListener() {
        vu.ivUpDate.setOnClickListener(this);
        vu.tvConfirm.setOnClickListener(this);
        vu.ivBack.setOnClickListener(this);
        pc.setOnDataBackListener(this);
    }



    @Override
    protected void onBindVu() {

        setAttributes(1,1,StaticValues.DIALOG_CENTER);

        vu.setDate(model);

        if (mark == 0){//finish进来
            vu.ivUpDate.setVisibility(View.GONE);
        }else {
            vu.ivUpDate.setVisibility(View.VISIBLE);
        }
        // The button starts hidden and labelled 关闭 (close); onClick checks this label, so the text
        // also marks which mode the dialog is in.
        vu.tvConfirm.setText("关闭");
        vu.tvConfirm.setVisibility(View.GONE);
        // vNoEdit is visible in read-only mode and is hidden once editing starts.
        vu.vNoEdit.setVisibility(View.VISIBLE);
    }

    @Override
    protected Class getVuClass() {
        return RecommendUpDateView.class;
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left://关闭
                dismiss();
                break;
            case R.id.iv_right://编辑
                vu.ivUpDate.setVisibility(View.GONE);
                vu.vNoEdit.setVisibility(View.GONE);
                vu.etName.setBackgroundResource(R.drawable.trim_gray_white);
                vu.etPhone.setBackgroundResource(R.drawable.trim_gray_white);
                vu.etRemark.setBackgroundResource(R.drawable.trim_gray_white);
                vu.tvConfirm.setVisibility(View.VISIBLE);
                vu.tvConfirm.setText("修改");
                break;
            case R.id.tv_confirm://修改
                String btnName = vu.tvConfirm.getText().toString();
                // Any label other than 修改 just closes, so changing the label set in the edit
                // branch would change what this button does.
                if ("修改".equals(btnName)){
                    if (isMust()){
                        showProgressDialog();
                        pc.ModifyConcreteAddress(model,sp.getValue(SharedPreferencesUtil.userId),sp.getValue(SharedPreferencesUtil.userName));
                    }
                }else {
                    dismiss();
                }

                break;
        }
    }



    public boolean isMust(){
        // getDate is given the caller's model itself, so whatever it writes lands in that object
        // even when validation then fails and no request is sent.
        vu.getDate(model);
        if (StringUtils.isEmpty(model.getName())){
            toastUtils.showToast(context,"请输入客户姓名");
            return false;
        }
        if (!StringUtils.isPhoneNO(model.getPhone())){
            toastUtils.showToast(context,"请输入正确的手机号码");
            return false;
        }

        return true;
    }

    @Override
    public void onSuccess(int what, Object result) {
        dismissProgressDialog();
        switch (what){
            // Only what 0 is handled: the server message is toasted and the dialog closed.
            case 0:
                toastUtils.showToast(context,result.toString());
                dismiss();
                break;
        }
    }

    @Override
    public void onFailure(Object error) {
        dismissProgressDialog();
        toastUtils.showToast(context, error.toString());
    }
}
