/*
 * Shows invitation counts for two levels in two rows of three labels. The top row counts promoters
 * ("推客") and the foot row counts registrations ("注册"); each row has a total, a level-one figure
 * and a level-two figure. initView must run first, because it inflates the layout and binds the
 * six labels that setDate writes. getView returns null before that.
 */
package com.sh.teammanager.views.fragment_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.UserInfoModel;
import com.sh.teammanager.utils.NumberUtil;
import com.sh.teammanager.utils.StringUtils;

public class InviterSizeVi implements ViewUI{
    View view;
    private TextView tvTotalTop;
    private TextView tvOneTop;
    private TextView tvTwoTop;
    private TextView tvTotalFoot;
    private TextView tvOneFoot;
    private TextView tvTwoFoot;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the inflated view is only returned here, and whoever calls
        // getView decides where it is attached.
        view = inflater.inflate(R.layout.fragment_inviter_size, parent, false);

        tvTotalTop = view.findViewById(R.id.tv_total_top);
        tvOneTop = view.findViewById(R.id.tv_one_top);
        tvTwoTop = view.findViewById(R.id.tv_two_top);
        tvTotalFoot = view.findViewById(R.id.tv_total_foot);
        tvOneFoot = view.findViewById(R.id.tv_one_foot);
        tvTwoFoot = view.findViewById(R.id.tv_two_foot);
    }

    @Override
    public void initData() {

    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initListener() {

    }

    public void setDate(UserInfoModel model){
        // The totals are computed from the two level strings, while the level labels show the raw
        // strings through showText; for level sizes "3" and "4" the top total reads "7 人推客".
        int total = (int) (NumberUtil.strToNum(model.getLevelOneSpreadSize()) + NumberUtil.strToNum(model.getLevelTwoSpreadSize()));
        int inviterTotal = (int) (NumberUtil.strToNum(model.getLevelOneInviterSize()) + NumberUtil.strToNum(model.getLevelTwoInviterSize()));

        tvTotalTop.setText(total + " 人推客");
        tvOneTop.setText(StringUtils.showText(model.getLevelOneSpreadSize()) + " 人推客");
        tvTwoTop.setText(StringUtils.showText(model.getLevelTwoSpreadSize()) + " 人推客");
        tvTotalFoot.setText(inviterTotal + " 人注册");
        tvOneFoot.setText(StringUtils.showText(model.getLevelOneInviterSize()) + " 人注册");
        tvTwoFoot.setText(StringUtils.showText(model.getLevelTwoInviterSize()) + " 人注册");
    }


}
