/*
 * Shows a commission-detail list of MoneyInfoModel rows under a header with a back icon. initView
 * inflates the layout and finds the widgets. initListener sets the back icon and title, and
 * initData attaches a new MoneyInfoAdapter to the list. setDate fills that adapter, so all three
 * must run first.
 */
package com.sh.teammanager.views.dialog_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.adapters.MoneyInfoAdapter;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.MoneyInfoModel;

import java.util.List;

public class MoneyInfoView implements ViewUI {
    View view;
    public ImageView ivBack;
    private TextView tvTitle;
    private MoneyInfoAdapter adapte;
    private ListView lvDate;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(R.layout.dialog_money_info, parent, false);
        ivBack = (ImageView) view.findViewById(R.id.iv_left);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        lvDate = (ListView) view.findViewById(R.id.lv_date);
    }

    @Override
    public void initListener() {
        // The header icon and title are set here rather than in initData, so a host that skips
        // initListener shows the layout's defaults.
        ivBack.setImageResource(R.drawable.icon_back_white);
        tvTitle.setText("佣金明细");
    }

    @Override
    public void initData() {
        adapte = new MoneyInfoAdapter();
        lvDate.setAdapter(adapte);
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Requires initData to have run, since adapte is created there and is null before.
     */
    public void setDate(List<MoneyInfoModel> date) {
        adapte.setList(date);
    }
}
