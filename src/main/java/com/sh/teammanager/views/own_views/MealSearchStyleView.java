/*
 * Shows a MealSearchModel's style list in a ListView and writes the tapped choice back into that
 * same model, so whoever passed the model in reads the selection from it. The constructor inflates
 * the layout, attaches a MealSearchAdapter over styleList, then registers the item listener. That
 * order matters because initData and setOnListener both use lvDate, which initView sets.
 */
package com.sh.teammanager.views.own_views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.sh.teammanager.R;
import com.sh.teammanager.adapters.MealSearchAdapter;
import com.sh.teammanager.models.MealSearchModel;
import com.sh.teammanager.models.SearchModel;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.utils.ToastUtils;

import java.util.List;

public class MealSearchStyleView extends FrameLayout implements AdapterView.OnItemClickListener {

    private ToastUtils toast;
    private LayoutInflater inflater;
    private Context context;

    //定义控件
    public ListView lvDate;

    //定义实体类
    private MealSearchModel searchModel;
    private MealSearchAdapter adapter;
    private SearchModel biulding;

    public MealSearchStyleView(@NonNull Context context, MealSearchModel searchModel) {
        super(context);
        LogUtil.e("cl", "MealSearchStyleView=====>" + searchModel);
        this.context = context;
        this.searchModel = searchModel;
        inflater = LayoutInflater.from(context);
        toast = ToastUtils.getInstance();
        initView();
        initData();
        setOnListener();
    }

    //加载布局
    private void initView() {
        View view = inflater.inflate(R.layout.view_meal_search_style, null);
        lvDate = (ListView) view.findViewById(R.id.lv_date);//类型listview
        addView(view);
    }

    private void initData() {
        adapter = new MealSearchAdapter();
        lvDate.setAdapter(adapter);
        adapter.setList(searchModel.styleList);
    }

    private void setOnListener() {
        lvDate.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every item is unchecked first, so at most one style carries the check mark after a tap.
        noIsCheck(searchModel.styleList);
        // Row 0 clears the style id and name and leaves nothing checked; any other row maps to
        // styleList index position - 1, so tapping row 3 selects styleList.get(2).
        if (position == 0) {
            searchModel.setStyleId("");
            searchModel.setStyle("");
        } else {
            searchModel.setStyleId(searchModel.styleList.get(position - 1).getKey());
            searchModel.setStyle(searchModel.styleList.get(position - 1).getValue());
            searchModel.styleList.get(position - 1).setCheck(true);
        }
        // Hands the list back to the adapter so the changed check flags are redrawn.
        adapter.setList(searchModel.styleList);
    }

    public void noIsCheck(List<SearchModel> list) {
        for (SearchModel item : list) {
            item.setCheck(false);
        }
    }
}
