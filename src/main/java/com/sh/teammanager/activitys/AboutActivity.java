/*
 * Shows the about page. onBindVu sets the service phone and passes a locally built store list
 * straight into onSuccess. onSuccess gives that list to the view, together with the app version
 * that WifiUtil reads. No connection is set up, so onSuccess only runs from that direct call. A
 * click either closes the screen or opens UserMustDialog.
 */
package com.sh.teammanager.activitys;

import android.view.View;

import com.sh.teammanager.R;
import com.sh.teammanager.dialogs.UserMustDialog;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.StoreInfoModel;
import com.sh.teammanager.parents.BaseActivity;
import com.sh.teammanager.utils.WifiUtil;
import com.sh.teammanager.views.activity_views.AboutView;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity<AboutView> implements View.OnClickListener, OnDataBackListener {

    @Override
    protected void onBindVu() {
        vu.tvServicePhone.setText("55501000");
        // Calls the listener method directly instead of waiting for a reply; onSuccess ignores the
        // what code of 0.
        onSuccess(0, addDate());
    }

    @Override
    protected void onBindListener() {
        vu.ivBack.setOnClickListener(this);
        vu.tvUserMust.setOnClickListener(this);
    }

    @Override
    protected Class getVuClass() {
        return AboutView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.tv_user_must:
                new UserMustDialog(this).show();
                break;
        }
    }

    @Override
    public void onSuccess(int what, Object data) {
        // Unchecked cast, so data must be a List of StoreInfoModel, which is what addDate returns.
        List<StoreInfoModel> list = (List<StoreInfoModel>) data;
        vu.setDate(list, WifiUtil.getLocalVersion(this));
    }

    @Override
    public void onFailure(Object obj) {

    }

    /**
     * Returns a new list of the two fixed stores each time, in the order they were added.
     */
    public List<StoreInfoModel> addDate() {
        List<StoreInfoModel> list = new ArrayList<>();
        StoreInfoModel model1 = new StoreInfoModel();
        model1.setName("一号店");
        model1.setPhone("000-55501001");
        model1.setAddress("示例路1号");
        StoreInfoModel model2 = new StoreInfoModel();
        model2.setName("二号店");
        model2.setPhone("000-55501002");
        model2.setAddress("示例路2号");
        list.add(model1);
        list.add(model2);
        return list;
    }
}
