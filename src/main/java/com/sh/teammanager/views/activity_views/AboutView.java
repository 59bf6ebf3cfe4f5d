/*
 * Holder for the contact page widgets. initView inflates the layout and finds the widgets.
 * initData sets the back icon and title and attaches an empty AboutAdapter to the list. setDate
 * then fills the version line and the list rows. initView must run before initData, and initData
 * before setDate, or the fields are still null.
 */
package com.sh.teammanager.views.activity_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.adapters.AboutAdapter;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.StoreInfoModel;
import com.sh.teammanager.utils.StringUtils;

import java.util.List;

public class AboutView implements ViewUI {
	/**
	 * 控制类*/
	public TextView tvNum, tvUserMust, tvServicePhone;
	public ImageView ivBack;
	private ListView lvDate;
	private TextView tvTitle;
	private AboutAdapter adapter;
	
	// 布局View
	View view;
	
	@Override
	public void initView(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.activity_about, container, false);
		ivBack = (ImageView) view.findViewById(R.id.iv_left);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		tvServicePhone = (TextView) view.findViewById(R.id.tv_service_phone);
		tvNum = (TextView) view.findViewById(R.id.tv_num);
		tvUserMust = (TextView) view.findViewById(R.id.tv_user_must);
		lvDate = (ListView) view.findViewById(R.id.lv_date);
	}
	
	@Override
	public void initData() {
		ivBack.setImageResource(R.drawable.icon_back_white);
		tvTitle.setText("联系我们");
		adapter = new AboutAdapter();
		lvDate.setAdapter(adapter);
	}
	
	@Override
	public void initListener() {

	}
	
	@Override
	public View getView() { return view; }
	
	/**
	 * The prefix keeps the text non-blank, so showText returns it unchanged; a null version
	 * appears as the word null after the prefix.
	 */
	public void setDate(List<StoreInfoModel> date, String version){
		tvNum.setText(StringUtils.showText("版本号："+version));
		adapter.setList(date);
	}
}
