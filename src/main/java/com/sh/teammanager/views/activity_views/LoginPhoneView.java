/*
 * Holds the widgets of the phone login form: the name, phone, code and etPeople inputs, a get-code
 * button, a confirm button and a back image. It only inflates the layout and finds the views.
 * initData and initListener do nothing, so all input reading and listeners belong to the owner
 * through the public fields.
 */
package com.sh.teammanager.views.activity_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;

public class LoginPhoneView implements ViewUI {
	/**
	 * 控制类*/
	public EditText etName,etPhone,etCode,etPeople;
	public TextView tvGetCode,tvConfirm;
	public ImageView ivBack;
	
	// 布局View
	View view;
	
	@Override
	public void initView(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.activity_login_phone, container, false);
		etName = (EditText)view.findViewById(R.id.et_name);
		etPhone = (EditText)view.findViewById(R.id.et_phone);
		etCode = (EditText)view.findViewById(R.id.et_code);
		tvGetCode = (TextView)view.findViewById(R.id.tv_get_code);
		etPeople = (EditText)view.findViewById(R.id.et_people);
		tvConfirm = (TextView)view.findViewById(R.id.tv_confirm);
		// The back image uses R.id.iv_back, not the iv_left id used by the other screens.
		ivBack = (ImageView)view.findViewById(R.id.iv_back);
	}
	
	@Override
	public void initData() {
	
	}
	
	@Override
	public void initListener() {
		
	}
	
	@Override
	public View getView() { return view;}
}
