/*
 * Holds the login screen's two image and text pairs, found after inflating the layout. initData
 * and initListener do nothing, so the owner attaches all behavior through the public fields.
 */
package com.sh.teammanager.views.activity_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;

/**
 * 描述 登录界面
 */
public class LoginView implements ViewUI{
	/**
	 * 控制类*/
	public ImageView ivWeiXin, ivUserMust;
	public TextView tvWeiXin, tvUserMust;
	
	// 布局View
	View view;
	
	@Override
	public void initView(LayoutInflater inflater, ViewGroup container) {
		// The layout is inflated with attachToRoot false, so the caller must add getView() to its
		// container itself.
		view = inflater.inflate(R.layout.activity_login, container, false);
		ivWeiXin = (ImageView) view.findViewById(R.id.iv_wei_xin);
		tvWeiXin = (TextView) view.findViewById(R.id.tv_wei_xin);
		ivUserMust = (ImageView) view.findViewById(R.id.iv_user_must);
		tvUserMust = (TextView) view.findViewById(R.id.tv_user_must);
	}
	
	@Override
	public void initData() {

	}
	
	@Override
	public void initListener() {

	}
	
	@Override
	public View getView() { return view; }
}
