/*
 * Holds the widgets of the recommended customer list: four filter tabs, a search key box, a search
 * icon and a list. Unlike the contact page, the adapter is not created in initData. The owner must
 * call initAdapter with a Context after initView and before setDate.
 */
package com.sh.teammanager.views.activity_views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.adapters.BuildingInfoAdapter;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.CustomerDetailsModel;

import java.util.List;

/**
 * 描述  推荐客户列表
 */
public class BuildingInfoView implements ViewUI{
	/**
	 * 控制类*/
	public ImageView ivBack, ivSearch;
	/**
	 * Left public so the owner can react to them; nothing in this class sets their listeners.
	 */
	public TextView tvAll,tvMy,tvOne,tvTwo;
	public EditText etKey;
	private TextView tvTitle;
	public ListView lvDate;
	public BuildingInfoAdapter adapter;
	
	// 布局View
	public View view;
	
	@Override
	public void initView(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.activity_building_infor, container, false);
		
		ivBack = (ImageView) view.findViewById(R.id.iv_left);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		tvAll = (TextView) view.findViewById(R.id.tv_all);
		tvMy = (TextView) view.findViewById(R.id.tv_my);
		tvOne = (TextView) view.findViewById(R.id.tv_one);
		tvTwo = (TextView) view.findViewById(R.id.tv_two);
		etKey = (EditText) view.findViewById(R.id.et_key);
		ivSearch = (ImageView) view.findViewById(R.id.iv_search);
		lvDate = (ListView) view.findViewById(R.id.lv_date);
	}
	
	@Override
	public void initData() {
		ivBack.setImageResource(R.drawable.icon_back_white);
		tvTitle.setText("推荐客户");
		etKey.setHint("项目地址/项目状态");
	}
	
	@Override
	public void initListener() {

	}
	
	@Override
	public View getView() { return view; }
	
	
	/**
	 * Needs lvDate from initView. Calling it again replaces the adapter and drops its rows.
	 */
	public void initAdapter(Context context){
		adapter = new BuildingInfoAdapter(context);
		lvDate.setAdapter(adapter);
	}
	
	/**
	 * Throws NullPointerException until initAdapter has run, because adapter stays null until
	 * then.
	 */
	public void setDate(List<CustomerDetailsModel> date){
		adapter.setList(date);
	}

}
