/*
 * Shows and edits a recommended customer's details. initView finds the widgets, and initData sets
 * the header icons and title. setDate copies a CustomerDetailsModel into the fields, and getDate
 * writes the edited name, phone and remark back into a model. House, type and address are
 * TextViews filled from the model and never read back, so edits reach the model only through the
 * three EditTexts. vNoEdit, ivUpDate and tvConfirm are public so the host can switch editing on
 * and off.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.CustomerDetailsModel;

public class RecommendUpDateView implements ViewUI {
    View view;
    public ImageView ivBack;
    private TextView tvTitle;
    public ImageView ivUpDate;

    public EditText etName;
    public EditText etPhone;
    public TextView tvHouse;
    public TextView tvType;
    public TextView tvAddress;
    public EditText etRemark;

    /**
     * Held as a plain View. The host decides what it covers or when it is shown.
     */
    public View vNoEdit;
    public TextView tvConfirm;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(R.layout.dialog_recommend_up_date, parent, false);
        ivBack = (ImageView) view.findViewById(R.id.iv_left);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivUpDate = (ImageView) view.findViewById(R.id.iv_right);

        etName = (EditText) view.findViewById(R.id.et_name);
        etPhone = (EditText) view.findViewById(R.id.et_phone);
        tvHouse = (TextView) view.findViewById(R.id.tv_house);
        tvType = (TextView) view.findViewById(R.id.tv_type);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        etRemark = (EditText) view.findViewById(R.id.et_remark);

        vNoEdit = view.findViewById(R.id.v_no_edit);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        ivBack.setImageResource(R.drawable.icon_back_white);
        tvTitle.setText("推荐客户");
        ivUpDate.setImageResource(R.drawable.icon_edit);
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Writes into the passed model and returns that same object. Building, unit, floor, room,
     * housing name and type are left as they were. A null model throws.
     */
    public CustomerDetailsModel getDate(CustomerDetailsModel model) {
        model.setName(etName.getText().toString());
        model.setPhone(etPhone.getText().toString());
        model.setRemark(etRemark.getText().toString());
        return model;
    }

    /**
     * Fills every field from the model. It must run after initView, and the model must not be
     * null.
     */
    public void setDate(CustomerDetailsModel model) {
        etName.setText(model.getName());
        etPhone.setText(model.getPhone());
        tvHouse.setText(model.getHousingName());
        tvType.setText(model.getHousingType());
        // Joins the four address parts, each followed by its unit word. For example, building 3,
        // unit 2, floor 5 and room 501 become 3栋2单元5楼501室. String concatenation writes a null part
        // as the word null.
        tvAddress.setText(model.getBuilding() + "栋" + model.getUnit() + "单元" + model.getFloor() + "楼" + model.getRoom() + "室");
        etRemark.setText(model.getRemark());
    }
}
