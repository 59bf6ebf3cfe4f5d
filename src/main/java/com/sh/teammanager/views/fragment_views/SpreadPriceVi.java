/*
 * Shows five money amounts from one user model: the pending total, the extractable amount, the
 * already-extracted amount, a house price and a spread price. initView inflates and binds the
 * views; initData hides the child panel and needs initView to have run first. setDate formats
 * every amount through showMoney, so all five share one display format. The title labels, markers
 * and the panel are public so code outside this class can restyle them or show the panel.
 */
package com.sh.teammanager.views.fragment_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.UserInfoModel;
import com.sh.teammanager.utils.StringUtils;

public class SpreadPriceVi implements ViewUI{
    View view;
    /**
     * Title and marker views are public for outside restyling; value labels are private and are
     * written only by setDate.
     */
    public TextView tvWaitTotalTitle;
    private TextView tvWaitTotal;
    public TextView tvExtractTitle;
    private TextView tvExtract;
    public TextView tvSpreadTotalTitle;
    private TextView tvSpreadTotal;
    public TextView tvHouseTitle;
    private TextView tvHouse;
    private TextView tvSpread;
    public View vWaitTotalTitle;
    public View vExtractTitle;
    public View vHouseTitle;
    public LinearLayout linearChild;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(R.layout.fragment_spread_price, parent, false);
        tvWaitTotalTitle = view.findViewById(R.id.tv_wait_total_title);
        vWaitTotalTitle = view.findViewById(R.id.v_wait_total_title);
        tvWaitTotal = view.findViewById(R.id.tv_wait_total);
        tvExtractTitle = view.findViewById(R.id.tv_extract_title);
        vExtractTitle = view.findViewById(R.id.v_extract_title);
        tvExtract = view.findViewById(R.id.tv_extract);
        tvSpreadTotalTitle = view.findViewById(R.id.tv_spread_total_title);
        tvSpreadTotal = view.findViewById(R.id.tv_spread_total);
        linearChild = view.findViewById(R.id.linear_child);

        tvHouseTitle = view.findViewById(R.id.tv_house_title);
        vHouseTitle = view.findViewById(R.id.v_house_title);
        tvHouse = view.findViewById(R.id.tv_house);
        tvSpread = view.findViewById(R.id.tv_spread);
    }

    @Override
    public void initData() {
        // The child panel starts hidden; nothing in this class makes it visible again, so showing
        // it is left to its users.
        linearChild.setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initListener() {

    }

    /**
     * Must run after initView, since every label it writes is bound there.
     */
    public void setDate(UserInfoModel model){
        tvWaitTotal.setText(StringUtils.showMoney(model.getWaitTotal()));
        tvExtract.setText(StringUtils.showMoney(model.getSureExtract()));
        // tvSpreadTotal shows the already-extracted amount.
        tvSpreadTotal.setText(StringUtils.showMoney(model.getAlreadyExtract()));
        tvHouse.setText(StringUtils.showMoney(model.getHousePrice()));
        tvSpread.setText(StringUtils.showMoney(model.getSpreadPrice()));
    }

}
