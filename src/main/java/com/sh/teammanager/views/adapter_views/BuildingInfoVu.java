/*
 * Renders one customer building row for a list adapter from adapter_building_infor_item. initView
 * finds the widgets. setDate fills the row from a CustomerDetailsModel: it picks a grade icon,
 * joins the address parts, shows the contract total only for later stages, and shows two optional
 * reward rows only when their amounts are positive. Each of these branches sets visibility or text
 * in both directions, so the row can be reused for another model without stale state.
 */
package com.sh.teammanager.views.adapter_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.CustomerDetailsModel;
import com.sh.teammanager.utils.GetTypeString;
import com.sh.teammanager.utils.NumberUtil;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.values.StaticSign;

public class BuildingInfoVu implements ViewUI {
    /**
     * view and linearAddress are public, so code outside this class can reach the whole row and
     * the address block directly.
     */
    public View view;
    private ImageView ivGrade;
    public LinearLayout linearAddress;
    private TextView tvAddress;
    private TextView tvCompactTotal;
    private TextView tvStage;
    private TextView tvReward;
    private LinearLayout linear_reward;

    private LinearLayout linear_reward1;
    private TextView tvReward1;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.adapter_building_infor_item, container, false);
        ivGrade = view.findViewById(R.id.iv_grade);
        linearAddress = view.findViewById(R.id.linear_address);
        tvAddress = view.findViewById(R.id.tv_address);
        tvCompactTotal = view.findViewById(R.id.tv_compact_total);
        tvStage = view.findViewById(R.id.tv_stage);
        tvReward = view.findViewById(R.id.tv_reward);
        linear_reward = view.findViewById(R.id.linear_reward);

        linear_reward1 = view.findViewById(R.id.linear_reward1);
        tvReward1 = view.findViewById(R.id.tv_reward1);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public View getView() {
        return view;
    }

    public void setDate(CustomerDetailsModel model) {
        // Grades "0", "1" and "2" each choose an icon. Any other grade, including null, hides
        // ivGrade, since a recycled row may still show another record's icon.
        if (StaticSign.LEVEL_TOP.equals(model.getGrade())) {
            ivGrade.setVisibility(View.VISIBLE);
            ivGrade.setImageResource(R.drawable.icon_v_top);
        } else if (StaticSign.LEVEL_ONE.equals(model.getGrade())) {
            ivGrade.setVisibility(View.VISIBLE);
            ivGrade.setImageResource(R.drawable.icon_v1);
        } else if (StaticSign.LEVEL_TWO.equals(model.getGrade())) {
            ivGrade.setVisibility(View.VISIBLE);
            ivGrade.setImageResource(R.drawable.icon_v2);
        } else {
            ivGrade.setVisibility(View.GONE);
        }
        // The address parts are joined with unit suffixes and no separators. For example, housing
        // A, building 3, unit 2, floor 5 and room 501 give A3栋2单元5楼501室.
        tvAddress.setText(model.getHousingName() + model.getBuilding() + "栋"
                + model.getUnit() + "单元" + model.getFloor() + "楼" + model.getRoom() + "室");

        // An empty stage, or any of the three stages compared here, forces the total to 0.00
        // whatever getCompactTotal holds; only other stages show the formatted contract amount.
        if (StringUtils.isEmpty(model.getStage()) || StaticSign.STAGE_ENTRY.equals(model.getStage()) || StaticSign.STAGE_NEGOTIATING.equals(model.getStage()) || StaticSign.STAGE_CONTRACT.equals(model.getStage())) {
            tvCompactTotal.setText("合同总额 ￥ 0.00");
        } else {
            tvCompactTotal.setText("合同总额 ￥ " + StringUtils.showMoney(model.getCompactTotal()));
        }

        // GetTypeString.getStageType turns the raw stage into its label. Unlike the total above,
        // it is called even when the stage is empty.
        tvStage.setText(GetTypeString.getStageType(model.getStage()));
        // isEmpty runs first, so strToNum is only reached with a non-empty money string. A value
        // of 0 or below hides the whole block: for example, money 150 shows the block with the
        // showMoney text, while money 0 hides it.
        if (!StringUtils.isEmpty(model.getMoney()) && NumberUtil.strToNum(model.getMoney()) > 0) {
            tvReward.setText("￥ " + StringUtils.showMoney(model.getMoney()));
            linear_reward.setVisibility(View.VISIBLE);
        } else {
            linear_reward.setVisibility(View.GONE);
        }

        // The same rule is applied to getReward and the second block. The two blocks are decided
        // independently, so either, both or neither may show.
        if (!StringUtils.isEmpty(model.getReward()) && NumberUtil.strToNum(model.getReward()) > 0) {
            tvReward1.setText("￥ " + StringUtils.showMoney(model.getReward()));
            linear_reward1.setVisibility(View.VISIBLE);
        } else {
            linear_reward1.setVisibility(View.GONE);
        }

    }
}
