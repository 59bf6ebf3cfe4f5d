/*
 * Shows the signed-in user's account page and switches its lower area between three fragments.
 * Loading is a chain through ProjectConnection: IsAgreementCollaborator starts it. The what 1
 * reply parses isTop and then requests GetCustRecordStatistics. The what 0 reply carries the
 * UserInfoModel. That model is stored, marked with isTop, shown, posted on the event bus, and put
 * into every bundle handed to the fragments and to SpreadPriceActivity. A refresh event reruns the
 * same chain.
 */
package com.sh.teammanager.activitys;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

import com.sh.teammanager.R;
import com.sh.teammanager.connections.ProjectConnection;
import com.sh.teammanager.dialogs.InviterDialog;
import com.sh.teammanager.dialogs.RecommendDialog;
import com.sh.teammanager.fragments.InviterSizeFragment;
import com.sh.teammanager.fragments.NominateSizeFragment;
import com.sh.teammanager.fragments.SpreadPriceFragment;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.EventMessage;
import com.sh.teammanager.models.LoginModel;
import com.sh.teammanager.models.UserInfoModel;
import com.sh.teammanager.parents.BaseActivity;
import com.sh.teammanager.utils.FragmentUtil;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.values.EventWhat;
import com.sh.teammanager.views.activity_views.AssociatorView;

import org.greenrobot.eventbus.Subscribe;

public class AssociatorActivity extends BaseActivity<AssociatorView> implements View.OnClickListener, OnDataBackListener {
    /**
     * Stays null until the what 0 reply arrives, so a tab clicked before then passes a null model
     * in its bundle.
     */
    private UserInfoModel model;
    /**
     * Keeps its last value when a what 1 reply has empty text; it starts as false.
     */
    private boolean isTop = false;
    private FragmentManager fragmentManager;

    //连接
    private ProjectConnection pc = new ProjectConnection();

    @Override
    protected void onBindVu() {
        // Registered so event ACTIVITY_ASSOCIATOR_REFRESH can reload the data. onDestroy
        // unregisters it.
        bus.register(this);
        // FragmentUtil uses this platform fragment manager to swap fragments into R.id.frame_home.
        fragmentManager = getFragmentManager();
        LoginModel userInfo = sp.getUserInfo();
        vu.setUserDate(userInfo);
        showProgressDialog();
        // onSuccess dismisses the progress dialog on every reply, and the what 1 branch shows it
        // again for the second request.
        pc.IsAgreementCollaborator(sp.getValue(sp.userId));
    }

    @Override
    protected void onBindListener() {
        vu.ivBack.setOnClickListener(this);
        vu.ivRight.setOnClickListener(this);
        vu.tvInviter.setOnClickListener(this);
        vu.ivSpread.setOnClickListener(this);
        vu.tvSpread.setOnClickListener(this);
        vu.tvNominate.setOnClickListener(this);
        vu.ivNominate.setOnClickListener(this);
        vu.tvConfirm.setOnClickListener(this);
        pc.setOnDataBackListener(this);
    }

    @Override
    protected Class getVuClass() {
        return AssociatorView.class;
    }

    @Subscribe
    public void onEvent(EventMessage msg) {
        switch (msg.getWhat()) {
            // ExtractCashActivity posts ACTIVITY_ASSOCIATOR_REFRESH after a successful withdrawal.
            // Rerun the whole chain so totals refresh.
            case EventWhat.ACTIVITY_ASSOCIATOR_REFRESH:
                showProgressDialog();
                pc.IsAgreementCollaborator(sp.getValue(sp.userId));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.tv_confirm:
                new RecommendDialog(this).show();
                break;
            case R.id.iv_right://邀请合伙人
                new InviterDialog(this).show();
                break;
            case R.id.iv_spread://推广价格
                // This icon opens SpreadPriceActivity with "from" set to "all". The text tab below
                // shows SpreadPriceFragment in place instead.
                Bundle bundle1 = new Bundle();
                bundle1.putString("from", "all");
                bundle1.putSerializable("model", model);
                startActivity(this, SpreadPriceActivity.class, bundle1);
                break;
            case R.id.tv_spread://推广价格
                // Each text tab resets all labels, colours itself red, and calls turnToFragment
                // with the same "0" and "1" arguments; only the fragment class and the bundle
                // differ.
                resetBtnColor();
                vu.tvSpread.setTextColor(getResources().getColor(R.color.colorRed));
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("model", model);
                FragmentUtil.turnToFragment(fragmentManager, 0 + "", SpreadPriceFragment.class, "1", bundle3, R.id.frame_home);
                break;
            case R.id.iv_nominate://推荐名额
                startActivity(this, BuildingInfoActivity.class);
                break;
            case R.id.tv_nominate://推荐名额
                resetBtnColor();
                vu.tvNominate.setTextColor(getResources().getColor(R.color.colorRed));
                Bundle bundle4 = new Bundle();
                bundle4.putSerializable("model", model);
                FragmentUtil.turnToFragment(fragmentManager, 0 + "", NominateSizeFragment.class, "1", bundle4, R.id.frame_home);
                break;
            case R.id.tv_inviter://邀请名额
                resetBtnColor();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("model", model);
                vu.tvInviter.setTextColor(getResources().getColor(R.color.colorRed));
                FragmentUtil.turnToFragment(fragmentManager, 0 + "", InviterSizeFragment.class, "1", bundle2, R.id.frame_home);
                break;
        }
    }

    /**
     * Sets all three tab labels back to the primary dark colour, so only the clicked tab is red
     * afterwards.
     */
    private void resetBtnColor() {
        vu.tvSpread.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        vu.tvInviter.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        vu.tvNominate.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    @Override
    public void onSuccess(int what, Object obj) {
        dismissProgressDialog();
        switch (what) {
            case 0:
                model = (UserInfoModel) obj;
                // Runs before setDate and the post, so both the view and bus subscribers see the
                // isTop value from the first step.
                model.setTopBiulding(isTop);
                vu.setDate(model);
                // Passes the loaded model to other bus subscribers under
                // FRAGMENT_SPREAD_PRICE_DATE_REFRESH.
                bus.post(EventMessage.getMessage(EventWhat.FRAGMENT_SPREAD_PRICE_DATE_REFRESH, model));
                break;
            case 1:
                String stringDate = obj.toString();
                if (!StringUtils.isEmpty(stringDate)) {
                    // Boolean.parseBoolean gives true only for "true" in any letter case; "1" or
                    // "yes" set isTop to false.
                    isTop = Boolean.parseBoolean(stringDate);
                }
                LogUtil.e("cl", "obj===>" + obj);
                LogUtil.e("cl", "isTop===>" + isTop);
                showProgressDialog();
                // Second step of the chain. Its what 0 reply fills model.
                pc.GetCustRecordStatistics(sp.getValue(sp.userId), sp.getValue(sp.openId));
                break;
        }
    }

    @Override
    public void onFailure(Object obj) {
        // A failure ends the chain. If the first request fails, the statistics are never requested
        // and model keeps its previous value.
        dismissProgressDialog();
        toastUtils.showToast(this, obj.toString());
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so the bus stops delivering
        // ACTIVITY_ASSOCIATOR_REFRESH to a closed screen.
        bus.unregister(this);
        super.onDestroy();
    }
}
