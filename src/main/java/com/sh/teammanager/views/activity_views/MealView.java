/*
 * Builds the meal list screen from activity_meal and exposes the title bar, the remark block and
 * the search-bar widgets as public fields. initView must come before initData, which sets the
 * title bar, hides the two remark texts and binds a new MealAdapter to the refreshable list.
 * setDate forwards a list to that adapter, so it throws a NullPointerException if called before
 * initData. initListener attaches nothing.
 */
package com.sh.teammanager.views.activity_views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.adapters.MealAdapter;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.MealModel;
import com.sh.teammanager.views.own_views.RefreshListView;

import java.util.List;

public class MealView implements ViewUI {
    View view;

    public ImageView ivBack;
    public TextView tvTitle;
    public ImageView ivInvite;
    public LinearLayout linearRemark;
    public TextView tvTitleRemark;
    public TextView tvRemark;
    public EditText etKey;
    public ImageView ivTextClear;
    public TextView tvSearchNow;
    public TextView tvSearchAll;
    public LinearLayout linearSearch;
    public ImageView ivSearch;
    public RefreshListView lvDate;

    private MealAdapter adapter;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_meal, container, false);
        ivBack = view.findViewById(R.id.iv_left);
        tvTitle = view.findViewById(R.id.tv_title);
        ivInvite = view.findViewById(R.id.iv_right);
        linearRemark = view.findViewById(R.id.linear_remark);
        tvTitleRemark = view.findViewById(R.id.tv_title_remark);
        tvRemark = view.findViewById(R.id.tv_remark);
        etKey = view.findViewById(R.id.et_key);
        ivTextClear = view.findViewById(R.id.iv_text_clear);
        tvSearchNow = view.findViewById(R.id.tv_search_now);
        tvSearchAll = view.findViewById(R.id.tv_search_all);
        linearSearch = view.findViewById(R.id.linear_search);
        ivSearch = view.findViewById(R.id.iv_search);
        lvDate = view.findViewById(R.id.lv_date);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        ivBack.setImageResource(R.drawable.icon_back_white);
        tvTitle.setText("家装产品");
        // The right-hand icon is set VISIBLE here instead of relying on whatever visibility the
        // layout gives it.
        ivInvite.setVisibility(View.VISIBLE);
        ivInvite.setImageResource(R.drawable.icon_public_number);
        // Only the two texts inside linearRemark are hidden; the container itself keeps its layout
        // visibility.
        tvTitleRemark.setVisibility(View.GONE);
        tvRemark.setVisibility(View.GONE);
        adapter = new MealAdapter();
        lvDate.setAdapter(adapter);
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Replaces the adapter's data through MealAdapter.setList and passes the caller's context
     * along with the list; this method keeps no copy of either.
     */
    public void setDate(List<MealModel> list, Context context) {
        adapter.setList(list, context);
    }
}
