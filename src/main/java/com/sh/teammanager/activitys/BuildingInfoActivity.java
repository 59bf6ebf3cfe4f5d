/*
 * Lists the user's customer records, filtered by a level tab, with a local text search on top.
 * Level holds the current filter. Each tab sets Level, highlights its button through selectBtn and
 * calls getDate, which sends GetThreeLevelCustRecord with that level. The what 0 reply replaces
 * list and shows it. The TextWatcher only searches the loaded list: it refills keyList with
 * matches and points the adapter at keyList or at list, depending on whether the box has text.
 */
package com.sh.teammanager.activitys;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sh.teammanager.R;
import com.sh.teammanager.connections.ProjectConnection;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.CustomerDetailsModel;
import com.sh.teammanager.models.EventMessage;
import com.sh.teammanager.parents.BaseActivity;
import com.sh.teammanager.utils.GetTypeString;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.values.StaticSign;
import com.sh.teammanager.views.activity_views.BuildingInfoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BuildingInfoActivity extends BaseActivity<BuildingInfoView> implements View.OnClickListener, OnDataBackListener {

    //连接
    private ProjectConnection pc = new ProjectConnection();
    /**
     * Holds the last loaded records and is the only source the search reads. Each reply replaces
     * it instead of adding to it.
     */
    private List<CustomerDetailsModel> list = new ArrayList<>();
    /**
     * Cleared and refilled on every keystroke that leaves non-blank text. The adapter shows it
     * while the box holds anything other than spaces.
     */
    private List<CustomerDetailsModel> keyList = new ArrayList<>();
    //等级
    private String Level = "";
    Handler handler = new Handler();

    @Override
    protected void onBindVu() {
        // Highlights the first tab to match Level's starting value.
        selectBtn(0);
        vu.etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString().trim())) {
                    keyList.clear();
                    for (CustomerDetailsModel model : list) {
                        if (!StringUtils.isEmpty(s.toString())) {
                            // A record matches if the query is found in its composed address or in
                            // its stage text from GetTypeString. For building 3, unit 2, floor 5,
                            // room 501, the address string ends in "3栋2单元5楼501室". The query is the
                            // untrimmed text.
                            if (StringUtils.isQueryKey(model.getHousingName() + model.getBuilding()
                                    + "栋" + model.getUnit() + "单元" + model.getFloor() + "楼" + model.getRoom() + "室", s.toString())
                                    || StringUtils.isQueryKey(GetTypeString.getStageType(model.getStage()), s.toString())) {
                                keyList.add(model);
                            }
                        }
                    }
                }
                // Any input shows the matches; an empty or blank box shows the full list again.
                if (s.toString().trim().length() > 0) {
                    vu.adapter.setList(keyList);
                    vu.adapter.notifyDataSetChanged();
                } else {
                    vu.adapter.setList(list);
                    vu.adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bus.register(this);
        // The adapter is created before getDate, so the reply has an adapter to fill.
        vu.initAdapter(this);
        getDate();
    }

    @Override
    protected void onBindListener() {
        vu.ivSearch.setOnClickListener(this);
        vu.tvAll.setOnClickListener(this);
        vu.tvMy.setOnClickListener(this);
        vu.tvOne.setOnClickListener(this);
        vu.tvTwo.setOnClickListener(this);
        vu.ivBack.setOnClickListener(this);
        pc.setOnDataBackListener(this);
    }

    public void getDate() {
        // getDate shows the progress dialog and getMoreDate does not; both send the same request
        // with the current Level and an empty second argument.
        showProgressDialog();
        pc.GetThreeLevelCustRecord(Level, "", sp.getValue(sp.userId));
    }

    public void getMoreDate() {
        pc.GetThreeLevelCustRecord(Level, "", sp.getValue(sp.userId));
    }

    @Override
    protected Class getVuClass() {
        return BuildingInfoView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.tv_all://所有
                selectBtn(0);
                Level = "";
                getDate();
                break;
            case R.id.tv_my://自己的
                // Each tab sets Level before getDate, because the request reads the field at call
                // time.
                Level = StaticSign.LEVEL_TOP;
                selectBtn(1);
                getDate();
                break;
            case R.id.tv_one:
                Level = StaticSign.LEVEL_ONE;
                selectBtn(2);
                getDate();
                break;
            case R.id.tv_two:
                Level = StaticSign.LEVEL_TWO;
                selectBtn(3);
                getDate();
                break;
        }
    }

    /**
     * Resets all four tabs to the outlined orange style, then fills the one at index 0 all, 1 my,
     * 2 one or 3 two. Any other index leaves every tab outlined.
     */
    private void selectBtn(int type) {
        vu.tvAll.setBackgroundResource(R.drawable.trim_orange_null);
        vu.tvAll.setTextColor(getResources().getColor(R.color.colorOrange));
        vu.tvMy.setBackgroundResource(R.drawable.trim_orange_null);
        vu.tvMy.setTextColor(getResources().getColor(R.color.colorOrange));
        vu.tvOne.setBackgroundResource(R.drawable.trim_orange_null);
        vu.tvOne.setTextColor(getResources().getColor(R.color.colorOrange));
        vu.tvTwo.setBackgroundResource(R.drawable.trim_orange_null);
        vu.tvTwo.setTextColor(getResources().getColor(R.color.colorOrange));
        switch (type) {
            case 0:
                vu.tvAll.setBackgroundResource(R.drawable.button_circular_orange);
                vu.tvAll.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            case 1:
                vu.tvMy.setBackgroundResource(R.drawable.button_circular_orange);
                vu.tvMy.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            case 2:
                vu.tvOne.setBackgroundResource(R.drawable.button_circular_orange);
                vu.tvOne.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            case 3:
                vu.tvTwo.setBackgroundResource(R.drawable.button_circular_orange);
                vu.tvTwo.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
        }
    }

    @Override
    public void onSuccess(int what, Object obj) {
        dismissProgressDialog();
        switch (what) {
            case 0:
                // Replaces the search source, so later keystrokes filter the newly loaded level.
                list = (List<CustomerDetailsModel>) obj;
                vu.setDate(list);
                break;
        }

    }

    @Override
    public void onFailure(Object obj) {
        dismissProgressDialog();
        toastUtils.showToast(this, obj.toString());
    }

    /**
     * Builds five CustomerDetailsModel objects, all set to their default values.
     */
    private List<CustomerDetailsModel> addDate() {
        List<CustomerDetailsModel> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            CustomerDetailsModel model = new CustomerDetailsModel();
            list.add(model);
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscription that onBindVu made before the activity is torn down.
        bus.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EventMessage msg) {
    }
}
