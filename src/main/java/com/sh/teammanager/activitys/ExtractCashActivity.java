/*
 * Handles a cash withdrawal form. onBindVu shows the user, requests the withdrawal settings
 * through MoneyConnection and reads the UserInfoModel passed in the intent. While the user types,
 * the amount is cut to two decimals and cleared if it is above the available total or, once the
 * what 1 settings reply is stored, above the day's limit. Confirm requires an amount of at least 1
 * before calling WithdrawCash. The what 0 reply shows the message, posts
 * ACTIVITY_ASSOCIATOR_REFRESH and closes the screen.
 */
package com.sh.teammanager.activitys;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sh.teammanager.R;
import com.sh.teammanager.connections.MoneyConnection;
import com.sh.teammanager.dialogs.MoneyInfoDialog;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.EventMessage;
import com.sh.teammanager.models.LoginModel;
import com.sh.teammanager.models.MoneyInfoModel;
import com.sh.teammanager.models.UserInfoModel;
import com.sh.teammanager.parents.BaseActivity;
import com.sh.teammanager.utils.NumberUtil;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.utils.WifiUtil;
import com.sh.teammanager.values.EventWhat;
import com.sh.teammanager.views.activity_views.ExtractCashView;

public class ExtractCashActivity extends BaseActivity<ExtractCashView> implements View.OnClickListener, OnDataBackListener {

    private UserInfoModel model;
    private MoneyInfoModel moneyInfoModel;
    //连接
    private MoneyConnection mc = new MoneyConnection();

    @Override
    protected void onBindVu() {
        LoginModel userInfo = sp.getUserInfo();
        vu.setUserDate(userInfo);
        showProgressDialog();
        // Until this reply is stored in moneyInfoModel, the typing check enforces only the
        // available total.
        mc.GetWithdrawDepositSet();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The starting intent must carry a "bundle" extra holding "model"; the typing check reads
        // getSureExtract from it.
        model = (UserInfoModel) bundle.getSerializable("model");
        vu.setDate(model);
        vu.etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputEdt = s.toString().trim();
                if (inputEdt.length() > 0 && !StringUtils.isEmpty(inputEdt)) {
                    // A lone "." or "-" cannot be parsed as an amount, so the field is cleared.
                    if (inputEdt.equals(".") || "-".equals(inputEdt)) {
                        vu.etMoney.setText("");
                        return;
                    }
                    if (inputEdt.contains(".")) {
                        int index = inputEdt.indexOf(".");
                        // Keeps at most two digits after the point. For "12.345", index is 2 and 6
                        // - 2 = 4 > 3, so the text becomes "12.34". setText fires this watcher
                        // again with the shortened value, and setSelection puts the cursor at the
                        // end.
                        if (inputEdt.length() - index > 3) {
                            s = inputEdt.subSequence(0, index + 3);
                            vu.etMoney.setText(s);
                            vu.etMoney.setSelection(s.length());
                        }
                    }
                    // s holds the shortened text if it was cut, so the limit is compared against
                    // what the field now shows.
                    if (NumberUtil.strToNum(s.toString()) > NumberUtil.strToNum(model.getSureExtract())) {
                        vu.etMoney.setText("");
                        toastUtils.showToast(ExtractCashActivity.this, "提现额度不可大于可提现总额");
                        return;
                    }

                    // The day's limit applies once GetWithdrawDepositSet has answered.
                    if (moneyInfoModel != null && NumberUtil.strToNum(s.toString()) > NumberUtil.strToNum(moneyInfoModel.getTodayPrice())) {
                        vu.etMoney.setText("");
                        toastUtils.showToast(ExtractCashActivity.this, "提现额度不可大于当日可取现额度");
                        return;
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onBindListener() {

        vu.tvLookInfo.setOnClickListener(this);
        vu.tvConfirm.setOnClickListener(this);
        vu.ivBack.setOnClickListener(this);
        mc.setOnDataBackListener(this);

    }

    @Override
    protected Class getVuClass() {
        return ExtractCashView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.tv_confirm://提交提现
                String money = vu.etMoney.getText().toString().trim();
                if (StringUtils.isEmpty(money)) {
                    toastUtils.showToast(this, "请输入提现金额");
                    return;
                }
                // Only the minimum is checked on submit; both maximums are enforced while typing.
                if (NumberUtil.strToNum(money) < 1) {
                    toastUtils.showToast(this, "提现额度不可小于1元");
                    return;
                }

                showProgressDialog();
                // Sends the user id, openId, the amount as typed, the name, the phone and the
                // device IP from WifiUtil.
                mc.WithdrawCash(sp.getValue(sp.userId), sp.getValue(sp.openId), money, sp.getValue(sp.userName), sp.getValue(sp.userPhone), WifiUtil.getIp(this));
                break;
            case R.id.tv_look_Info://提现说明
                new MoneyInfoDialog(this).show();
                break;
        }
    }

    @Override
    public void onSuccess(int what, Object obj) {
        dismissProgressDialog();
        switch (what) {
            case 0:
                String msg = obj.toString();
                toastUtils.showToast(this, msg);
                // AssociatorActivity subscribes to this event and reruns its loading chain, so its
                // totals show the withdrawal after this screen closes.
                bus.post(EventMessage.getMessage(EventWhat.ACTIVITY_ASSOCIATOR_REFRESH));
                finish();
                break;
            case 1:
                // Stores the settings, which switches on the day's limit in the typing check, and
                // shows their remark.
                moneyInfoModel = (MoneyInfoModel) obj;
                vu.setRemark(moneyInfoModel);
                break;
        }
    }

    @Override
    public void onFailure(Object obj) {
        dismissProgressDialog();
        toastUtils.showToast(this, obj.toString());
    }
}
