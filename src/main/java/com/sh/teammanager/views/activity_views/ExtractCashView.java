/*
 * Holds the widgets of the cash withdrawal screen and fills them in three steps after initView and
 * initData. setUserDate fills the profile block. setDate fills the amounts already withdrawn and
 * still withdrawable. setRemark fills the daily limit note. The amount input and the buttons are
 * public, and this class never reads them.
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
import com.sh.teammanager.models.LoginModel;
import com.sh.teammanager.models.MoneyInfoModel;
import com.sh.teammanager.models.UserInfoModel;
import com.sh.teammanager.parents.HttpHelper;
import com.sh.teammanager.utils.NumberUtil;
import com.sh.teammanager.utils.StringUtils;

/**
 * 描述  申请提现
 */
public class ExtractCashView implements ViewUI{
	/**
	 * 控制类*/
	public ImageView ivBack;
	private ImageView ivUser;
	private TextView tvName, tvNum, tvTitle, tvInviterPerson, tvInviterTime, tvSuccess, tvWait;
	public TextView tvConfirm, tvLookInfo;
	public EditText etMoney;
	private TextView tvRemark;
	
	// 布局View
	View view;
	
	@Override
	public void initView(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.activity_extract_cash, container, false);
		ivBack = (ImageView) view.findViewById(R.id.iv_left);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		ivUser = (ImageView) view.findViewById(R.id.iv_portrait);
		tvName = (TextView) view.findViewById(R.id.tv_nickname);
		tvNum = (TextView) view.findViewById(R.id.tv_associator_num);
		tvInviterPerson = (TextView) view.findViewById(R.id.tv_inviter_person);
		tvInviterTime = (TextView) view.findViewById(R.id.tv_follow_time);
		etMoney = (EditText) view.findViewById(R.id.et_money);
		tvLookInfo = (TextView) view.findViewById(R.id.tv_look_Info);
		tvSuccess = (TextView) view.findViewById(R.id.tv_success);
		tvWait = (TextView) view.findViewById(R.id.tv_wait);
		tvRemark = (TextView)view.findViewById(R.id.tv_remark);
		tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
		
	}
	
	@Override
	public void initData() {
		ivBack.setImageResource(R.drawable.icon_back_white);
		tvTitle.setText("微信提现");
	}
	
	@Override
	public void initListener() {

	}
	
	@Override
	public View getView() { return view; }
	
	
	/**
	 * Same profile fill as the member center screen; it requires initView first because of
	 * view.getContext().
	 */
	public void setUserDate(LoginModel date){
		HttpHelper.setImage(ivUser, date.getHead(), view.getContext());
		tvName.setText(date.getUserName());
		tvNum.setText(date.getNumber());
		tvInviterPerson.setText(date.getUpperLeveName());
		tvInviterTime.setText(date.getAddTime());
	}
	
	public void setDate(UserInfoModel date){
		// Both amounts go through showMoney with no currency sign, so blank values show "0".
		tvSuccess.setText(StringUtils.showMoney(date.getAlreadyExtract()));
		tvWait.setText(StringUtils.showMoney(date.getSureExtract()));
	}
	
	public void setRemark(MoneyInfoModel date){
		// The note is made visible on every call and is never hidden here.
		tvRemark.setVisibility(View.VISIBLE);
		// A count read as positive adds the per-day count: a size of "3" with a price of "500"
		// gives 每日可提现3次，可提现最高额度500元. Otherwise only the daily maximum is shown. The price is shown
		// raw, not through showMoney.
		if(NumberUtil.strToNum(date.getSize())>0){
			tvRemark.setText("每日可提现"+date.getSize()+"次，可提现最高额度"+date.getTodayPrice()+"元");
		}else{
			tvRemark.setText("每日可提现最高额度"+date.getTodayPrice()+"元");
		}
	}
}
