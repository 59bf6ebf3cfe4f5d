/*
 * Lays out a form for recommending a customer: name, phone, a community picker row, a house-type
 * SearchSpinnerView, building, unit, floor and room inputs, and a remark. initView finds the
 * widgets, and initData sets the header and the placeholders. setHouseTypeSpinnerDate fills the
 * type spinner from a list, and getDate copies the typed fields into a model. The community and
 * type choices are not read by getDate, so the host has to store them in the model itself.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.CustomerDetailsModel;
import com.sh.teammanager.views.own_views.SearchSpinnerView;

import java.util.List;

public class RecommendView implements ViewUI {
    View view;
    public ImageView ivBack;
    private TextView tvTitle;

    public EditText etName;
    public EditText etPhone;

    /**
     * spVillage is a TextView inside this row. The host handles selecting a community, and setting
     * its text, through these public fields.
     */
    public LinearLayout linearVillage;
    public TextView spVillage;
    public SearchSpinnerView spType;
    public EditText etBuilding;
    public EditText etUnit;
    public EditText etFloor;
    public EditText etRoom;

    public EditText etRemark;

    public TextView tvConfirm;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.dialog_recommend, container, false);
        ivBack = (ImageView) view.findViewById(R.id.iv_left);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);

        etName = (EditText) view.findViewById(R.id.et_name);
        etPhone = (EditText) view.findViewById(R.id.et_phone);

        linearVillage = (LinearLayout) view.findViewById(R.id.linear);
        spVillage = (TextView) view.findViewById(R.id.sp);
        spType = (SearchSpinnerView) view.findViewById(R.id.sp_type);
        etBuilding = (EditText) view.findViewById(R.id.et_building);
        etUnit = (EditText) view.findViewById(R.id.et_unit);
        etFloor = (EditText) view.findViewById(R.id.et_floor);
        etRoom = (EditText) view.findViewById(R.id.et_room);

        etRemark = (EditText) view.findViewById(R.id.et_remark);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        ivBack.setImageResource(R.drawable.icon_back_white);
        tvTitle.setText("推荐客户");
        etName.setHint("推荐客户姓名（必填）");
        etPhone.setHint("推荐客户手机号（必填）");
        spVillage.setHint("推荐客户家小区（必填）");

        // The spinner has no hint, so the prompt goes in as text in the gray color to look like
        // one.
        spType.setText("推荐客户家户型（必填）");
        spType.setTextColor(view.getContext().getResources().getColor(R.color.colorGray));
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Rebuilds the type spinner from the list: clearSpinner first, then one item per entry in list
     * order. An empty list leaves it cleared, and a null list throws on size().
     */
    public void setHouseTypeSpinnerDate(List<CustomerDetailsModel> houseTypeList) {
        spType.clearSpinner();
        // The position i is passed with each item. For example, three types go in with 0, 1 and 2,
        // matching their places in houseTypeList.
        for (int i = 0; i < houseTypeList.size(); i++) {
            spType.addSpinnerItem(houseTypeList.get(i).getHousingType(), i);
        }
    }

    /**
     * Writes the seven typed fields into the passed model and returns that same object, leaving
     * community and type untouched. Text is copied as entered, without trimming or checking
     * whether required fields are filled.
     */
    public CustomerDetailsModel getDate(CustomerDetailsModel model) {
        model.setBuilding(etBuilding.getText().toString());
        model.setUnit(etUnit.getText().toString());
        model.setFloor(etFloor.getText().toString());
        model.setRoom(etRoom.getText().toString());
        model.setName(etName.getText().toString());
        model.setPhone(etPhone.getText().toString());
        model.setRemark(etRemark.getText().toString());
        return model;
    }
}
