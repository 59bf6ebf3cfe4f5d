/*
 * Collects a new customer recommendation: name, phone, a residential compound picked in
 * SearchHouseDialog, a house type from a list loaded for that compound, and building, unit, floor
 * and room. A picked compound comes back through callBack, which resets the house type and
 * requests the type list. ProjectConnection answers in onSuccess, where case 0 takes the type list
 * and case 1 handles a created record. The confirm button validates with isMust and sends the form
 * with the stored user ID and name; success closes the dialog and opens BuildingInfoActivity.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sh.teammanager.R;
import com.sh.teammanager.activitys.BuildingInfoActivity;
import com.sh.teammanager.connections.ProjectConnection;
import com.sh.teammanager.interfaces.BtnCallBack;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.CustomerDetailsModel;
import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.utils.SharedPreferencesUtil;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.RecommendView;

import java.util.List;

/**
 * 推荐dialog
 */

public class RecommendDialog extends BaseDialog<RecommendView> implements View.OnClickListener,OnDataBackListener,BtnCallBack,AdapterView.OnItemClickListener{

    /**
     * House types for the current compound, replaced on each load; onItemClick indexes into it, so
     * it must be loaded before a type is picked.
     */
    private List<CustomerDetailsModel> housTypeList;
    /**
     * Single form model filled across steps: callBack sets the compound fields, onItemClick sets
     * the type, and isMust reads the typed fields in before checking.
     */
    private CustomerDetailsModel customerModel;
    private ProjectConnection pc;
    public RecommendDialog(Context context) {
        super(context);
        customerModel = new CustomerDetailsModel();
        pc = new ProjectConnection();
    }

    @Override
    protected void initListener() {
        vu.linearVillage.setOnClickListener(this);
        vu.tvConfirm.setOnClickListener(this);
        vu.ivBack.setOnClickListener(this);
        pc.setOnDataBackListener(this);
        vu.spType.setOnItemClickListener(this);
    }



    @Override
    protected void onBindVu() {
        setAttributes(1,1,StaticValues.DIALOG_CENTER);
    }

    @Override
    protected Class getVuClass() {
        return RecommendView.class;
    }

    public void getHousingTypeDate(String HousingNameId){
        showProgressDialog();
        pc.GetHouseTypesByProperty(HousingNameId);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left://关闭
                dismiss();
                break;
            case R.id.linear://选择小区
                // This dialog is passed as the BtnCallBack, so the chosen compound returns through
                // callBack with what 0.
                SearchHouseDialog dialog = new SearchHouseDialog(context,this);
                dialog.show();
                break;
            case R.id.tv_confirm://发送
                if (isMust()){
                    showProgressDialog();
                    pc.CreateConcreteAddress(customerModel,sp.getValue(SharedPreferencesUtil.userId),sp.getValue(SharedPreferencesUtil.userName));
                }

                break;
        }
    }



    @Override
    public void callBack(int what, int position, Object result) {
        // Other what values are ignored. Changing the compound clears the type ID, type name and
        // spinner, so a type from the previous compound cannot be sent; isMust then fails until a
        // new type is picked.
        if (what == 0){
            CustomerDetailsModel detailsModel = (CustomerDetailsModel) result;
            customerModel.setHousingNameId(detailsModel.getHousingNameId());
            customerModel.setHousingName(detailsModel.getHousingName());
            customerModel.setAddress(detailsModel.getAddress());
            vu.spVillage.setText(detailsModel.getHousingName());
            vu.spType.setText("请选择");
            vu.spType.setTextColor(context.getResources().getColor(R.color.colorOrange));
            customerModel.setHousingTypeId(null);
            customerModel.setHousingType(null);
            vu.spType.clearSpinner();
            showProgressDialog();
            // getHousingTypeDate shows the spinner and starts GetHouseTypesByProperty, whose list
            // is taken by case 0 in onSuccess.
            getHousingTypeDate(customerModel.getHousingNameId());
        }

    }

    /**
     * Reads the form into customerModel, then checks fields in a fixed order and stops at the
     * first failure with a single toast: name, phone format, the three compound fields, the two
     * type fields, then building, unit, floor and room. Example: a form with an empty name and a
     * bad phone shows only the name message.
     */
    public boolean isMust(){
        vu.getDate(customerModel);
        if (StringUtils.isEmpty(customerModel.getName())){
            toastUtils.showToast(context,"请输入客户姓名");
            return false;
        }
        if (!StringUtils.isPhoneNO(customerModel.getPhone())){
            toastUtils.showToast(context,"请输入正确的手机号码");
            return false;
        }
        if (StringUtils.isEmpty(customerModel.getHousingNameId())){
            toastUtils.showToast(context,"请选择客户小区");
            return false;
        }
        if (StringUtils.isEmpty(customerModel.getHousingName())){
            toastUtils.showToast(context,"请选择客户小区");
            return false;
        }
        if (StringUtils.isEmpty(customerModel.getAddress())){
            toastUtils.showToast(context,"请选择客户小区");
            return false;
        }
        if (StringUtils.isEmpty(customerModel.getHousingTypeId())){
            toastUtils.showToast(context,"请选择客户户型");
            return false;
        }
        if (StringUtils.isEmpty(customerModel.getHousingType())){
            toastUtils.showToast(context,"请选择客户户型");
            return false;
        }

        if (StringUtils.isEmpty(customerModel.getBuilding())){
            toastUtils.showToast(context,"请输入客户地址‘栋’");
            return false;
        }
        if (StringUtils.isEmpty(customerModel.getUnit())){
            toastUtils.showToast(context,"请输入客户地址‘单元’");
            return false;
        }
        if (StringUtils.isEmpty(customerModel.getFloor())){
            toastUtils.showToast(context,"请输入客户地址‘楼’");
            return false;
        }
        if (StringUtils.isEmpty(customerModel.getRoom())){
            toastUtils.showToast(context,"请输入客户地址‘室’");
            return false;
        }

        return true;
    }

    @Override
    public void onSuccess(int what, Object result) {
        dismissProgressDialog();
        switch (what){
            case 0:
                // Kept in the field for onItemClick and handed to the type spinner.
                housTypeList = (List<CustomerDetailsModel>) result;
                vu.setHouseTypeSpinnerDate(housTypeList);
                break;
            case 1:
                // The record was created: the server message is toasted, the dialog closed, and
                // BuildingInfoActivity started from the dialog's context.
                toastUtils.showToast(context,result.toString());
                dismiss();
                Intent intent = new Intent();
                intent.setClass(context, BuildingInfoActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void onFailure(Object error) {
        dismissProgressDialog();
        toastUtils.showToast(context, error.toString());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes housTypeList directly, so the spinner's order must match the list given
        // to setHouseTypeSpinnerDate.
        customerModel.setHousingTypeId(housTypeList.get(position).getHousingTypeId());
        customerModel.setHousingType(housTypeList.get(position).getHousingType());
    }
}
