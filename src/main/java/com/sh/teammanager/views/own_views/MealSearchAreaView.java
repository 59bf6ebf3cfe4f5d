package com.sh.teammanager.views.own_views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.adapters.MealSearchAdapter;
import com.sh.teammanager.models.MealSearchModel;
import com.sh.teammanager.models.SearchModel;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a floor-area filter panel over a shared MealSearchModel, with a two-tab switch between
 * "use" and "build" and a list of area ranges. The constructor inflates the layout, seeds the
 * ranges, then wires the listeners, in that order because each step uses views or data from the
 * one before. Every choice is written straight into the passed search model, whose area list also
 * keeps the check marks, so a new view made with the same model shows the earlier selection. The
 * range labels shown and the bounds written to the model come from two parallel seven-entry lists
 * that must stay in the same order.
 */
public class MealSearchAreaView extends FrameLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    private MealSearchAdapter adapter;
    private ToastUtils toast;

    public TextView tvUse;
    public TextView tvBuild;
    public LinearLayout bg;
    public ListView lvDate;
    /**
     * Numeric bounds for each range, with the minimum in key and the maximum in value, aligned
     * index for index with the labels in searchModel.areaList.
     */
    private List<SearchModel> area = new ArrayList<>();
    private MealSearchModel searchModel;

    public MealSearchAreaView(@NonNull Context context, MealSearchModel searchModel) {
        super(context);
        LogUtil.e("cl", "MealSearchAreaView=====>" + searchModel);
        this.context = context;
        this.searchModel = searchModel;
        this.inflater = LayoutInflater.from(context);
        this.toast = ToastUtils.getInstance();

        initView();
        initData();
        setOnListener();
    }

    private void initView() {
        // The layout is inflated without a parent and then added to this FrameLayout, so the
        // layout root's own layout params are not applied.
        View view = inflater.inflate(R.layout.view_meal_search_area, null);
        bg = view.findViewById(R.id.linear_bg);
        tvUse = view.findViewById(R.id.tv_use);
        tvBuild = view.findViewById(R.id.tv_build);
        lvDate = view.findViewById(R.id.lv_date);

        addView(view);
    }

    private void initData(){
        // Entries are added at indexes 0 to 6 so each range sits at the same index as its label in
        // addDate.
        SearchModel firstArea = new SearchModel();
        firstArea.setKey("0");
        firstArea.setValue("50");
        area.add(0, firstArea);
        SearchModel secondArea = new SearchModel();
        secondArea.setKey("50");
        secondArea.setValue("70");
        area.add(1, secondArea);
        SearchModel threeArea = new SearchModel();
        threeArea.setKey("70");
        threeArea.setValue("90");
        area.add(2, threeArea);
        SearchModel fourArea = new SearchModel();
        fourArea.setKey("90");
        fourArea.setValue("110");
        area.add(3, fourArea);
        SearchModel fiveArea = new SearchModel();
        fiveArea.setKey("110");
        fiveArea.setValue("130");
        area.add(4, fiveArea);
        SearchModel sixArea = new SearchModel();
        sixArea.setKey("130");
        sixArea.setValue("150");
        area.add(5, sixArea);
        SearchModel sevenArea = new SearchModel();
        sevenArea.setKey("150");
        sevenArea.setValue("999999");
        area.add(6, sevenArea);

        // addDate must run before the adapter gets the list, so a first-time model is filled with
        // labels before it is shown.
        addDate();

        adapter = new MealSearchAdapter();
        lvDate.setAdapter(adapter);
        adapter.setList(searchModel.areaList);

        // The tab state is restored from the model, so reopening the panel shows the last chosen
        // tab.
        if (searchModel.isBiuld()) {
            tvUse.setTextColor(context.getResources().getColor(R.color.colorDeepGray));
            tvBuild.setTextColor(context.getResources().getColor(R.color.colorWhite));
            bg.setBackgroundResource(R.drawable.icon_tab_right);
        } else {
            tvUse.setTextColor(context.getResources().getColor(R.color.colorWhite));
            tvBuild.setTextColor(context.getResources().getColor(R.color.colorDeepGray));
            bg.setBackgroundResource(R.drawable.icon_tab_left);
        }
    }

    private void setOnListener(){
        lvDate.setOnItemClickListener(this);
        tvBuild.setOnClickListener(this);
        tvUse.setOnClickListener(this);
    }

    /**
     * Each tab tap repaints both labels and the background and records the choice in the model;
     * taps on other views fall through the switch with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_use:
                tvUse.setTextColor(context.getResources().getColor(R.color.colorWhite));
                tvBuild.setTextColor(context.getResources().getColor(R.color.colorDeepGray));
                bg.setBackgroundResource(R.drawable.icon_tab_left);
                searchModel.setBiuld(false);
                break;
            case R.id.tv_build:
                tvUse.setTextColor(context.getResources().getColor(R.color.colorDeepGray));
                tvBuild.setTextColor(context.getResources().getColor(R.color.colorWhite));
                bg.setBackgroundResource(R.drawable.icon_tab_right);
                searchModel.setBiuld(true);
                break;

        }
    }

    /**
     * Every tap clears all checks first, so at most one range is checked. Position 0 clears both
     * bounds, meaning no area filter; any other position is one past its list index. For position
     * 2, area.get(1) gives min "50" and max "70", and the "50 - 70㎡" entry is checked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        noIsCheck(searchModel.areaList);
        if (position == 0) {
            searchModel.setMinArea("");
            searchModel.setMaxArea("");
        } else {
            searchModel.setMinArea(area.get(position - 1).getKey());
            searchModel.setMaxArea(area.get(position - 1).getValue());
            searchModel.areaList.get(position - 1).setCheck(true);
        }
        // The adapter is handed the list again so the new check marks are redrawn.
        adapter.setList(searchModel.areaList);
    }

    public void noIsCheck(List<SearchModel> list) {
        for (SearchModel item : list) {
            item.setCheck(false);
        }
    }

    /**
     * Fills the seven range labels only when the model's list is empty, so checks kept from an
     * earlier panel are not replaced by fresh entries.
     */
    public void addDate() {
         if (searchModel.areaList.size() > 0){
         } else {
             SearchModel sModel = new SearchModel();
             sModel.setKey("0.5");
             sModel.setValue("0 - 50㎡");
             searchModel.areaList.add(0, sModel);

             SearchModel sModel1 = new SearchModel();
             sModel1.setKey("5.7");
             sModel1.setValue("50 - 70㎡");
             searchModel.areaList.add(1, sModel1);

             SearchModel sModel2 = new SearchModel();
             sModel2.setKey("7.9");
             sModel2.setValue("70 - 90㎡");
             searchModel.areaList.add(2, sModel2);

             SearchModel sModel3 = new SearchModel();
             sModel3.setKey("9.11");
             sModel3.setValue("90 - 110㎡");
             searchModel.areaList.add(3, sModel3);

             SearchModel sModel4 = new SearchModel();
             sModel4.setKey("11.13");
             sModel4.setValue("110 - 130㎡");
             searchModel.areaList.add(4, sModel4);

             SearchModel sModel5 = new SearchModel();
             sModel5.setKey("13.15");
             sModel5.setValue("130 - 150㎡");
             searchModel.areaList.add(5, sModel5);

             SearchModel sModel6 = new SearchModel();
             sModel6.setKey("15");
             sModel6.setValue("150㎡以上");
             searchModel.areaList.add(6, sModel6);
         }
    }

}
