/*
 * Collects a real name, phone number, verification code and optional inviter number to bind a
 * phone to the WeChat account saved by LoginActivity. On start it asks LoginConnection for an
 * inviter number by the stored unionid. The code button starts a 60-second countdown and requests
 * a verification code; confirm validates the fields and sends them together with the stored WeChat
 * profile. Results come back to onSuccess keyed by flag: 0 shows the server text, 1 saves the
 * bound user and opens the main screen, 2 prefills and locks the inviter number.
 */
package com.sh.teammanager.activitys;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sh.teammanager.R;
import com.sh.teammanager.connections.LoginConnection;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.LoginModel;
import com.sh.teammanager.parents.BaseActivity;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.utils.PublicUtils;
import com.sh.teammanager.utils.SharedPreferencesUtil;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.utils.WifiUtil;
import com.sh.teammanager.views.activity_views.LoginPhoneView;

public class LoginPhoneActivity extends BaseActivity<LoginPhoneView> implements
        View.OnClickListener, OnDataBackListener {

    private LoginConnection lc;
    private TimeCount mTimeCount;
    /**
     * Last name value that passed the Chinese-only check; used to restore the field when a
     * disallowed character is typed.
     */
    private String name = "";

    @Override
    protected void onBindVu() {
        vu.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or blank input clears the remembered name, so a later rejection restores
                // an empty field.
                if (s.toString().length() == 0 || StringUtils.isEmpty(s.toString())) {
                    name = "";
                    return;
                }
                if (!PublicUtils.isChiness(s.toString())) {
                    // setText fires this watcher again with the restored value, which is empty or
                    // already accepted, so the rejection does not loop; for example, adding a
                    // Latin letter to an accepted name puts the accepted name back and shows the
                    // toast.
                    vu.etName.setText(name);
                    toastUtils.showToast(LoginPhoneActivity.this, "输入有误！请输入汉字");
                    return;
                } else {
                    name = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 60000 ms in total with 1000 ms ticks gives the 60-second countdown on the code button.
        mTimeCount = new TimeCount(60000, 1000);
        showProgressDialog();
        // Flag 2 in onSuccess receives this lookup's result; the dialog stays up until that
        // callback or onFailure.
        lc.GetUpperLevelMobileByUnionId(sp.getValue(SharedPreferencesUtil.unionId));

    }

    @Override
    protected void onBindListener() {
        lc = new LoginConnection();
        lc.setOnDataBackListener(this);

        vu.tvGetCode.setOnClickListener(this);
        vu.tvConfirm.setOnClickListener(this);
        vu.ivBack.setOnClickListener(this);
    }

    @Override
    protected Class getVuClass() {
        return LoginPhoneView.class;
    }

    @Override
    public void onClick(View v) {
        // All four fields are read on every click, including back, though only confirm uses most
        // of them.
        String userNmae = vu.etName.getText().toString().trim();
        String userPhone = vu.etPhone.getText().toString().trim();
        String userCode = vu.etCode.getText().toString().trim();
        String people = vu.etPeople.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_get_code:
                if (StringUtils.isEmpty(vu.etPhone.getText().toString().trim())) {
                    toastUtils.showToast(this, "请输入用户电话");
                    return;
                }
                // The countdown starts before the request, so the button stays locked for 60
                // seconds even if sending fails.
                mTimeCount.start();
                lc.sendVerificationCodeForLogin(userPhone);
                break;
            case R.id.tv_confirm:
                LogUtil.e("cl", "userNmae==>" + userNmae);
                LogUtil.e("cl", "userPhone==>" + userPhone);
                LogUtil.e("cl", "people==>" + people);
                if (StringUtils.isEmpty(userNmae)) {
                    toastUtils.showToast(this, "请输入用户姓名");
                    return;
                }
                if (StringUtils.isEmpty(userPhone)) {
                    toastUtils.showToast(this, "请输入用户电话");
                    return;
                }
                if (!StringUtils.isPhoneNO(userPhone)) {
                    toastUtils.showToast(this, "您输入的用户电话有误");
                    return;
                }

                // The inviter phone is optional: empty passes, while any other text must pass the
                // phone check.
                if (!StringUtils.isEmpty(people)){
                    if (!StringUtils.isPhoneNO(people)) {
                        toastUtils.showToast(this, "您输入的邀请人电话有误");
                        return;
                    }
                }

                if (StringUtils.isEmpty(userCode)) {
                    toastUtils.showToast(this, "请输入验证码");
                    return;
                }
                // Phone, name, code and inviter come from the form; nickname, openid, user type,
                // sex and head image come from preferences written by LoginActivity.
                LoginModel lm = new LoginModel();
                lm.setUserPhone(userPhone);
                lm.setNickName(sp.getValue(SharedPreferencesUtil.nickName));
                lm.setCode(userCode);
                lm.setOpenId(sp.getValue(SharedPreferencesUtil.openId));
                lm.setUserBodyType(sp.getValue(SharedPreferencesUtil.userType));
                lm.setUserName(userNmae);
                lm.setSex(sp.getValue(SharedPreferencesUtil.userSex));
                lm.setHead(sp.getValue(SharedPreferencesUtil.userHead));
                lm.setUpperLeveId(people);
                showProgressDialog();
                lc.loginAndBindingWechatWithMobileNumber(lm, WifiUtil.getIp(LoginPhoneActivity.this));
                break;
            case R.id.iv_back:
                // Clearing preferences drops the stored WeChat tokens and profile before returning
                // to LoginActivity.
                sp.clearData();
                startActivity(this, LoginActivity.class);
                finish();
                break;
        }
    }


    @Override
    public void onSuccess(int flag, Object data) {
        dismissProgressDialog();
        switch (flag) {
            case 0:
                toastUtils.showToast(this, data.toString());
                break;
            case 1:
                toastUtils.showToast(this, "绑定成功");
                // Flag 1 carries a LoginModel object rather than JSON text; its fields are saved
                // under the same keys LoginActivity uses before MainActivity opens.
                LoginModel lm = (LoginModel) data;
                sp.saveValue(SharedPreferencesUtil.userId, lm.getUserId());
                sp.saveValue(SharedPreferencesUtil.userName, lm.getUserName());
                sp.saveValue(SharedPreferencesUtil.userPhone, lm.getUserPhone());
                //设置用户身份
                sp.saveValue(SharedPreferencesUtil.userType, lm.getUserBodyType());
                sp.saveValue(SharedPreferencesUtil.upperLeveId, lm.getUpperLeveId());
                sp.saveValue(SharedPreferencesUtil.upperLeveName, lm.getUpperLeveName());
                sp.saveValue(SharedPreferencesUtil.userNumber, lm.getNumber());
                sp.saveValue(SharedPreferencesUtil.addTime, lm.getAddTime());
                startActivity(this, MainActivity.class);
                finish();
                break;
            case 2:
                // Only a non-blank inviter number is filled in; making the field unfocusable stops
                // the user from editing the prefilled value.
                if (!StringUtils.isEmpty(data.toString())) {
                    String userPeople = data.toString().trim();
                    vu.etPeople.setText(userPeople);
                    vu.etPeople.setFocusable(false);
                }
                break;
        }
    }

    @Override
    public void onFailure(Object error) {
        dismissProgressDialog();
        toastUtils.showToast(this, error.toString());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from reaching the view after the activity is gone.
        mTimeCount.cancel();
        super.onDestroy();
    }

    /**
     * 验证码倒计时
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The guard skips ticks once the view is gone; the button is made unclickable again on
            // every tick while counting.
            if (vu == null || vu.tvGetCode == null) {
                return;
            }
            vu.tvGetCode.setClickable(false);
            // Shows whole seconds left, truncated; for example, 59400 ms shows "59s".
            vu.tvGetCode.setText(millisUntilFinished / 1000 + "s");

        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label once the 60 seconds have run out.
            vu.tvGetCode.setClickable(true);
            vu.tvGetCode.setText("验证码");
        }
    }
}
