/*
 * Member-centre page for inviting users. initView inflates the layout and caches its views, and
 * initData then sets the white back icon and the fixed title. setUserDate fills the portrait and
 * user details from a LoginModel, and setDate loads the QR code image. Both setters take the
 * image-loading context from the root view, so initView must run before them. The back icon, QR
 * image and two LinearLayouts are public so outside code can reach them.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.LoginModel;
import com.sh.teammanager.parents.HttpHelper;

/**
 * 邀请用户
 */
public class InviterView implements ViewUI {

    View view;
    public ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivUser;
    private TextView tvName;
    private TextView tvNum;
    private TextView tvInviterPerson;
    private TextView tvInviterTime;
    public ImageView ivQRCode;
    public LinearLayout linearWeiXin;
    public LinearLayout linearFriend;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {

        view = inflater.inflate(R.layout.dialog_inviter,container,false);
        ivBack = (ImageView) view.findViewById(R.id.iv_left);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivUser = (ImageView) view.findViewById(R.id.iv_portrait);
        tvName = (TextView) view.findViewById(R.id.tv_nickname);
        tvNum = (TextView) view.findViewById(R.id.tv_associator_num);
        tvInviterPerson = (TextView) view.findViewById(R.id.tv_inviter_person);
        tvInviterTime = (TextView) view.findViewById(R.id.tv_follow_time);
        ivQRCode = (ImageView) view.findViewById(R.id.iv_q_r_code);
        linearWeiXin = (LinearLayout) view.findViewById(R.id.linear_weixin);
        linearFriend = (LinearLayout) view.findViewById(R.id.linear_friend);

    }

    @Override
    public void initData() {

        // Reads ivBack and tvTitle, so this only works after initView has assigned them.
        ivBack.setImageResource(R.drawable.icon_back_white);
        tvTitle.setText("会员中心");

    }

    @Override
    public void initListener() {

    }

    @Override
    public View getView() {
        return view;
    }

    public void setUserDate(LoginModel loginModel) {

        // Image loading uses the inflated root's context, so callers need not pass a Context in.
        HttpHelper.setImage(ivUser,loginModel.getHead(),view.getContext());

        tvName.setText(loginModel.getUserName());
        // Number, upper-level name and add time are set as returned, without the showText pass
        // that other views here apply.
        tvNum.setText(loginModel.getNumber());
        tvInviterPerson.setText(loginModel.getUpperLeveName());
        tvInviterTime.setText(loginModel.getAddTime());

    }

    public void setDate(String imageUrl) {
        HttpHelper.setImage(ivQRCode, imageUrl, view.getContext());
    }
}
