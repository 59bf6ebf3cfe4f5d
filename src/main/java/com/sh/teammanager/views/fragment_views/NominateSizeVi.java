/*
 * Shows three promotion counts (own, level one and level two) and a child panel of five status
 * counts taken from a separate model. initView inflates the layout and binds every view; initData
 * then hides the child panel, so it must follow initView. setDate and setChildDate fill the two
 * sections independently. The public title, marker and panel views can be restyled or shown by
 * code outside this class.
 */
package com.sh.teammanager.views.fragment_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.InviterInfoModel;
import com.sh.teammanager.models.UserInfoModel;
import com.sh.teammanager.utils.StringUtils;

public class NominateSizeVi implements ViewUI{
    View view;
    /**
     * Title labels, marker views and the child panel are public so code outside this class can
     * switch them; the value labels stay private and change only through setDate and setChildDate.
     */
    public TextView tvMyTitle;
    private TextView tvMy;
    public TextView tvOneTitle;
    private TextView tvOne;
    public TextView tvTwoTitle;
    private TextView tvTwo;
    private TextView tvNoCome;
    private TextView tvCome;
    private TextView tvSign;
    private TextView tvDuring;
    private TextView tvSettlement;
    public View vMy;
    public View vOne;
    public View vTwo;
    public LinearLayout linearChild;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(R.layout.fragment_nominate_size, parent, false);

        tvMyTitle = view.findViewById(R.id.tv_my_title);
        vMy = view.findViewById(R.id.v_my);
        tvMy = view.findViewById(R.id.tv_my);
        tvOneTitle = view.findViewById(R.id.tv_one_title);
        vOne = view.findViewById(R.id.v_one);
        tvOne = view.findViewById(R.id.tv_one);
        tvTwoTitle = view.findViewById(R.id.tv_two_title);
        vTwo = view.findViewById(R.id.v_two);
        tvTwo = view.findViewById(R.id.tv_two);
        linearChild = view.findViewById(R.id.linear_child);

        tvNoCome = view.findViewById(R.id.tv_no_come);
        tvCome = view.findViewById(R.id.tv_come);
        tvSign = view.findViewById(R.id.tv_sign);
        tvDuring = view.findViewById(R.id.tv_during);
        tvSettlement = view.findViewById(R.id.tv_settlement);
    }

    @Override
    public void initData() {
        // The child panel starts hidden, and nothing in this class makes it visible again.
        linearChild.setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initListener() {

    }

    public void setDate(UserInfoModel model){
        tvMy.setText(model.getLevelTopSpreadCount());
        tvOne.setText(model.getLevelOneSpreadCount());
        tvTwo.setText(model.getLevelTwoSpreadCount());
    }

    /**
     * Fills only the child panel without making it visible, so a caller must also show linearChild
     * for these values to be seen.
     */
    public void setChildDate(InviterInfoModel model) {
        tvNoCome.setText(StringUtils.showInt(model.getNoCome()));
        tvCome.setText(StringUtils.showInt(model.getCome()));
        tvSign.setText(StringUtils.showInt(model.getSign()));
        tvDuring.setText(StringUtils.showInt(model.getDuring()));
        tvSettlement.setText(StringUtils.showInt(model.getSettlement()));
    }

}
