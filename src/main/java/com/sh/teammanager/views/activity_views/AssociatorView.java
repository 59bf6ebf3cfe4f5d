/*
 * Holds the member center widgets and fills them from two models. After initView and initData, the
 * owner calls setUserDate with login data for the profile block and setDate with user statistics
 * for the totals. initListener adds no listeners, so the widgets kept public are the ones the
 * owner reaches directly.
 */
package com.sh.teammanager.views.activity_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.LoginModel;
import com.sh.teammanager.models.UserInfoModel;
import com.sh.teammanager.parents.HttpHelper;
import com.sh.teammanager.utils.NumberUtil;
import com.sh.teammanager.utils.StringUtils;

/**
 * 描述 会员信息
 */
public class AssociatorView implements ViewUI{
	/**
	 * 控制类*/
	public ImageView ivBack, ivRight, ivSpread, ivNominate;
	public TextView tvConfirm, tvInviter, tvNominate, tvSpread;
	private ImageView ivUser;
	private TextView tvName, tvNum, tvTitle, tvInviterPerson, tvInviterTime, tvInviterTotal, tvNominateTotal, tvSpreadTotal;
	public FrameLayout frameHome;
	
	// 布局View
	View view;
	
	@Override
	public void initView(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.activity_associator, container, false);
		ivBack = (ImageView) view.findViewById(R.id.iv_left);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		ivRight = (ImageView) view.findViewById(R.id.iv_right);
		ivUser = (ImageView) view.findViewById(R.id.iv_portrait);
		tvName = (TextView) view.findViewById(R.id.tv_nickname);
		tvNum = (TextView) view.findViewById(R.id.tv_associator_num);
		tvInviterPerson = (TextView) view.findViewById(R.id.tv_inviter_person);
		tvInviterTime = (TextView) view.findViewById(R.id.tv_follow_time);
		tvSpread = (TextView) view.findViewById(R.id.tv_spread);
		tvInviter = (TextView) view.findViewById(R.id.tv_inviter);
		tvNominate = (TextView) view.findViewById(R.id.tv_nominate);
		ivSpread = (ImageView) view.findViewById(R.id.iv_spread);
		ivNominate = (ImageView) view.findViewById(R.id.iv_nominate);
		tvSpreadTotal = (TextView) view.findViewById(R.id.tv_spread_total);
		tvInviterTotal = (TextView) view.findViewById(R.id.tv_inviter_total);
		tvNominateTotal = (TextView) view.findViewById(R.id.tv_nominate_total);
		frameHome = (FrameLayout) view.findViewById(R.id.frame_home);
		tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
	}
	
	@Override
	public void initData() {
		ivBack.setImageResource(R.drawable.icon_back_white);
		tvTitle.setText("会员中心");
		ivRight.setVisibility(View.VISIBLE);
		ivRight.setImageResource(R.drawable.icon_invite);
	}
	
	@Override
	public void initListener() {

	}
	
	@Override
	public View getView() { return view; }
	
	/**
	 * view.getContext() requires initView to have run. The texts are set as received, without the
	 * blank checks of StringUtils.
	 */
	public void setUserDate(LoginModel date){
		HttpHelper.setImage(ivUser, date.getHead(), view.getContext());
		tvName.setText(date.getUserName());
		tvNum.setText(date.getNumber());
		tvInviterPerson.setText(date.getUpperLeveName());
		tvInviterTime.setText(date.getAddTime());
	}
	
	public void setDate(UserInfoModel date){
		// showMoney gives "0" for blank input, so an empty total shows "￥0", while "1500" shows
		// "￥1,500.00".
		tvSpreadTotal.setText("￥"+StringUtils.showMoney(date.getSpreadTotal()));
		// The icon is only ever made visible here, so a later call with a false flag leaves it
		// shown.
		if(date.isTopBiulding()){
			ivSpread.setVisibility(View.VISIBLE);
		}
		// The team size is the level one and level two counts added and narrowed to int. The top
		// level count is added only to the recommendation total below.
		int teamTotal=(int)(NumberUtil.strToNum(date.getLevelOneInviterSize())+NumberUtil.strToNum(date.getLevelTwoInviterSize()));
		int nominateTotal=(int)(NumberUtil.strToNum(date.getLevelTopSpreadCount())+NumberUtil.strToNum(date.getLevelOneSpreadCount())+NumberUtil.strToNum(date.getLevelTwoSpreadCount()));
		// Appending "" turns the int into text, because setText with an int argument is read as a
		// string resource id.
		tvInviterTotal.setText(teamTotal+"");
		tvNominateTotal.setText(nominateTotal+"");
	}
	
}
