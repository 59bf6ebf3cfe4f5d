/*
 * Builds the main screen from the activity_main layout and exposes its widgets as public fields,
 * so the owning screen can fill them and wire them up. The ViewUI methods must run in order.
 * initView inflates the layout and looks up the widgets. initData then sets the title bar, hides
 * the menu view and attaches a horizontal four-span grid with a new adapter to rvEntry.
 * initListener attaches nothing, so click handling belongs to whatever holds the public fields,
 * and getView returns null until initView has run.
 */
package com.sh.teammanager.views.activity_views;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.adapters.MainRecyclerViewAdapter;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.views.own_views.GridHorizontalItemDecoration;
import com.youth.banner.Banner;

public class MainView implements ViewUI {
    View view;
    public View vMean;
    public ListView lvMean;
    public View vMenuGone;
    public TextView tvTitle;
    public ImageView ivMean;
    public ImageView ivHead;
    public TextView tvName;
    public LinearLayout linearUser;
    public ImageView ivNewsSize;
    public TextView tvNewsSize;
    public RecyclerView rvEntry;
    public MainRecyclerViewAdapter mainRecyclerViewAdapter;
    private GridLayoutManager layoutManager;
    public TextView tvRecommend;
    public TextView tvInvite;
    public Switch switchSearch;
    public Banner banner;
    public LinearLayout linearMeal;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the caller decides where the returned view is added; the
        // container only supplies layout parameters.
        view = inflater.inflate(R.layout.activity_main, container, false);
        vMean = view.findViewById(R.id.v_menu);
        tvName = view.findViewById(R.id.tv_name);
        ivHead = view.findViewById(R.id.iv_head);
        linearUser = view.findViewById(R.id.linear_user);
        lvMean = view.findViewById(R.id.lv_mean);
        vMenuGone = view.findViewById(R.id.v_menu_gone);
        ivMean = view.findViewById(R.id.iv_left);
        tvTitle = view.findViewById(R.id.tv_title);
        ivNewsSize = view.findViewById(R.id.iv_right);
        tvNewsSize = view.findViewById(R.id.tv_right);
        tvRecommend = view.findViewById(R.id.tv_recommend);
        tvInvite = view.findViewById(R.id.tv_invite);
        switchSearch = view.findViewById(R.id.switch_search);
        rvEntry = view.findViewById(R.id.gv_entry);
        banner = view.findViewById(R.id.bn_iamge);
        linearMeal = view.findViewById(R.id.linear_meal);
    }

    @Override
    public void initData() {
        ivMean.setImageResource(R.drawable.icon_menu);
        tvTitle.setText("主页");
        ivNewsSize.setImageResource(R.drawable.icon_news);
        // The menu view starts hidden, and nothing here shows it again; that is left to code that
        // holds the public vMean field.
        vMean.setVisibility(View.GONE);
        ivHead.setImageResource(R.drawable.menu_user);
        // With HORIZONTAL orientation the span count of 4 is the number of rows, so items fill
        // column by column and scroll sideways. The layout manager takes view's context, so
        // initView must have run first.
        layoutManager = new GridLayoutManager(view.getContext(), 4, GridLayoutManager.HORIZONTAL, false);
        rvEntry.setLayoutManager(layoutManager);
        // The decoration gets the same span count of 4 as the layout manager; keep the two in step
        // if either changes.
        rvEntry.addItemDecoration(new GridHorizontalItemDecoration(4, 20));
        mainRecyclerViewAdapter = new MainRecyclerViewAdapter();
        // The adapter is public so callers can feed it data after initData. Calling initData a
        // second time would stack a second item decoration on rvEntry, because addItemDecoration
        // adds to the existing ones rather than replacing them.
        rvEntry.setAdapter(mainRecyclerViewAdapter);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initListener() {

    }
}
