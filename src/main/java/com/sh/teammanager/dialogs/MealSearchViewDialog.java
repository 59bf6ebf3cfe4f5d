/*
 * Filter screen with three tabs (building, style, area) that edit a working MealSearchModel. The
 * constructor fills searchModel from the caller's model through CopyModel and builds the tab
 * titles with the first tab checked, and onBindVu shows the tabs and the building panel. Tapping a
 * tab swaps in a new panel bound to the same searchModel. Confirm runs CopyModel back onto the
 * caller's model and sends message 0 to the handler before closing.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.sh.teammanager.R;
import com.sh.teammanager.models.MealSearchModel;
import com.sh.teammanager.models.SearchModel;
import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.MealSearchViewView;
import com.sh.teammanager.views.own_views.MealSearchAreaView;
import com.sh.teammanager.views.own_views.MealSearchHouseView;
import com.sh.teammanager.views.own_views.MealSearchStyleView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *
 * 选择筛选的条件
 */


public class MealSearchViewDialog extends BaseDialog<MealSearchViewView> implements View.OnClickListener,AdapterView.OnItemClickListener {
    private List<SearchModel> titleList = new ArrayList<>();
    /**
     * Working model given to every panel; the caller's model is written back through CopyModel
     * only on confirm.
     */
    private MealSearchModel searchModel = new MealSearchModel();
    private Handler handler;
    private MealSearchModel mealSearchModel;

    /**
     * Tab order is fixed, with index 0 for building, 1 for style and 2 for area, matching the
     * cases in onItemClick.
     */
    public MealSearchViewDialog(Context context, MealSearchModel mealSearchModel,Handler handler) {
        super(context);
        this.handler = handler;
        this.mealSearchModel = mealSearchModel;
        this.searchModel.CopyModel(mealSearchModel);
        SearchModel model = new SearchModel();
        model.setValue("楼盘");
        model.setCheck(true);
        titleList.add(0,model);

        SearchModel model2 = new SearchModel();
        model2.setValue("风格");
        titleList.add(1,model2);

        SearchModel model3 = new SearchModel();
        model3.setValue("面积");
        titleList.add(2,model3);
    }

    @Override
    protected void initListener() {
        vu.ivBack.setOnClickListener(this);
        vu.tvConfirm.setOnClickListener(this);
        vu.lvDate.setOnItemClickListener(this);
    }

    @Override
    protected void onBindVu() {
        setAttributes(1,1, StaticValues.DIALOG_CENTER);
        vu.setTitle(titleList);

        // The building panel opens first to match the tab that the constructor checked.
        MealSearchHouseView mealSearchHouseView = new MealSearchHouseView(context,searchModel);
        vu.frameHome.addView(mealSearchHouseView);

    }

    @Override
    protected Class getVuClass() {
        return MealSearchViewView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // This close path calls neither CopyModel nor the handler.
            case R.id.iv_left:
                dismiss();
                break;
            case R.id.tv_right:
                // The copy runs before the message is sent, so the caller's model already holds
                // the choices by the time message 0 arrives.
                mealSearchModel.CopyModel(searchModel);
                handler.sendEmptyMessage(0);
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for(SearchModel model : titleList){
            model.setCheck(false);
        }
        LogUtil.e("cl","position=====>"+position);
        // Positions map straight to titleList indexes with no leading row, so only 0 to 2 are
        // valid.
        titleList.get(position).setCheck(true);
        vu.setTitle(titleList);

        // Every tap drops the current panel and builds a new one, even for the tab already shown;
        // each new panel receives the same searchModel.
        vu.frameHome.removeAllViews();
        switch (position){
            case 0:
                 MealSearchHouseView houseView = new MealSearchHouseView(context,searchModel);
                vu.frameHome.addView(houseView);
                break;
            case 1:
                MealSearchStyleView styleView = new MealSearchStyleView(context,searchModel);
                vu.frameHome.addView(styleView);
                break;
            case 2:
                MealSearchAreaView areaView = new MealSearchAreaView(context,searchModel);
                vu.frameHome.addView(areaView);
                break;
        }


    }
}
