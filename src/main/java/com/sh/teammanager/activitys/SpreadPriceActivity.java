/*
 * Shows one of two house lists from the UserInfoModel carried in the launching intent, chosen by
 * the "from" string in the same bundle. It also titles the screen and shows the sum of the chosen
 * entries' totals. All of this happens once in onBindVu, with no network request.
 */
package com.sh.teammanager.activitys;

import android.os.Bundle;
import android.view.View;

import com.sh.teammanager.R;
import com.sh.teammanager.connections.ProjectConnection;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.HouseSpreadModel;
import com.sh.teammanager.models.UserInfoModel;
import com.sh.teammanager.parents.BaseActivity;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.utils.NumberUtil;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.views.activity_views.SpreadPriceView;

public class SpreadPriceActivity extends BaseActivity<SpreadPriceView>implements View.OnClickListener,OnDataBackListener{
    private ProjectConnection pc=new ProjectConnection();
    private UserInfoModel model;

    @Override
    protected void onBindVu() {
        // The intent must carry a "bundle" extra holding a "from" string and a serializable
        // UserInfoModel under "model". The list picked below must not be null, or the loop throws.
        Bundle bundle=getIntent().getBundleExtra("bundle");
        String from=bundle.getString("from");
        LogUtil.e("cl","============from============="+from);
        model= (UserInfoModel) bundle.getSerializable("model");
        // Running sum of the totals. If strToNum yields 1200 and 300.5 for two entries, total ends at
        // 1500.5.
        double total=0;
        if ("wait".equals(from)){
            LogUtil.e("cl","============wait=============");
            vu.tvTitle.setText("楼盘待发总额");
            for(HouseSpreadModel hsm:model.waitHousList){
                total=total+ NumberUtil.strToNum(hsm.getTotal());
            }
            vu.setDate(model.waitHousList);
        }else if ("all".equals(from)){
            LogUtil.e("cl","============all=============");
            vu.tvTitle.setText("楼盘总额");
            for(HouseSpreadModel hsm:model.allHousList){
                total=total+ NumberUtil.strToNum(hsm.getTotal());
            }
            vu.setDate(model.allHousList);
        }
        // For any "from" other than "wait" or "all", the title and list stay unset and the total
        // is formatted from total = 0, passed as "0.0".
        vu.tvTotal.setText("总额："+"￥"+ StringUtils.showMoney(total+""));
    }

    @Override
    protected void onBindListener() {
        vu.ivBack.setOnClickListener(this);
        pc.setOnDataBackListener(this);
    }

    @Override
    protected Class<SpreadPriceView> getVuClass() {
        return SpreadPriceView.class;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled, and it simply closes the screen.
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public void onSuccess(int type, Object data) {

    }

    @Override
    public void onFailure(Object data) {

    }


}
