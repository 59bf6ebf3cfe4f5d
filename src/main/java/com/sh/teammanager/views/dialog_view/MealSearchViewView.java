/*
 * Builds a filter screen with a header and a list of SearchModel rows, showing a back icon, a
 * title and a confirm label. The host must call initView first to inflate the layout and find the
 * widgets, then initData to fill the header and attach a fresh MealSearchTitleAdapter to lvDate.
 * Only after that can setTitle pass rows to the adapter. ivBack, tvConfirm, lvDate and frameHome
 * are public so the owner can attach click handling. initListener adds none.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.adapters.MealSearchTitleAdapter;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.SearchModel;

import java.util.List;

public class MealSearchViewView implements ViewUI {
    View view;
    public FrameLayout frameHome;
    public ImageView ivBack;
    private TextView tvTitle;
    public ListView lvDate;
    private MealSearchTitleAdapter titleAdapter;
    public TextView tvConfirm;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(R.layout.dialog_meal_view_view, parent, false);
        ivBack = (ImageView) view.findViewById(R.id.iv_left);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvConfirm = (TextView) view.findViewById(R.id.tv_right);
        lvDate = (ListView) view.findViewById(R.id.lv_date);
        frameHome = (FrameLayout) view.findViewById(R.id.frame_home);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The header's back icon and right-hand label are both set to VISIBLE here, so this screen
        // shows both.
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.icon_back_white);
        tvTitle.setText("筛选");
        tvConfirm.setText("确认");
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setTextColor(view.getContext().getResources().getColor(R.color.colorWhite));
        // A new adapter is made on each initData call and replaces the one on lvDate, so earlier
        // rows are dropped.
        titleAdapter = new MealSearchTitleAdapter();
        lvDate.setAdapter(titleAdapter);
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Passes the rows to the adapter made in initData. Calling this before initData fails, because
     * titleAdapter is still null.
     */
    public void setTitle(List<SearchModel> date) {
        titleAdapter.setList(date);
    }
}
