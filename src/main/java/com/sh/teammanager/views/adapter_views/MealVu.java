/*
 * Builds one package list row. initView inflates the row layout and caches its child views.
 * setDate then fills those views from a MealModel and picks which area lines to show from the
 * model's pricing type and flags. initView must run before setDate, because every view field is
 * null until then. Several views are public so code holding this object can reach them directly.
 */
package com.sh.teammanager.views.adapter_views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.models.MealModel;
import com.sh.teammanager.parents.HttpHelper;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.utils.StringUtils;

/**
 * 套餐列表 item 界面
 */
public class MealVu implements ViewUI {

    /**
     * Root of the inflated row, returned by getView, so it stays null until initView runs.
     */
    View view;
    private TextView tvSeriesName;
    private TextView tvUse;
    private TextView tvBuild;
    private TextView tvDescribe;
    private TextView tvMealName;
    public TextView tvMore;
    public ImageView ivMore;
    public ImageView ivMealImage;
    public TextView tvSpace;
    public LinearLayout linearSpace;

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        // Passing the container with attachToRoot false lets the layout use the parent's layout
        // params but leaves adding the row to the caller.
        view = inflater.inflate(R.layout.adapter_main_meal_item,container,false);
        ivMealImage = (ImageView) view.findViewById(R.id.iv_meal_image);
        tvSeriesName = (TextView) view.findViewById(R.id.tv_series_name);
        tvMealName = (TextView) view.findViewById(R.id.tv_meal_name);
        tvDescribe = (TextView) view.findViewById(R.id.tv_describe);
        tvMore = (TextView) view.findViewById(R.id.tv_more);
        ivMore = (ImageView) view.findViewById(R.id.iv_more);
        tvBuild = (TextView) view.findViewById(R.id.tv_build);
        tvUse = (TextView) view.findViewById(R.id.tv_use);
        tvSpace = (TextView) view.findViewById(R.id.tv_space);
        linearSpace = (LinearLayout) view.findViewById(R.id.linear_space);



    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Writes every text and visibility on the row from one model. Each area line gets its
     * visibility set in both branches, so the result never depends on what the row showed before.
     */
    public void setDate(MealModel mealModel, Context context) {

        // The image field is read directly, so a model whose image object is null fails on this
        // line.
        HttpHelper.setImage(ivMealImage,mealModel.iamge.getUrl(),context);
        // Series and house names share one line, joined by four spaces, while the series info and
        // the description below go on separate lines.
        tvSeriesName.setText(StringUtils.showText(mealModel.getSeriesName())+"    "+StringUtils.showText(mealModel.getHouseName()));
        tvDescribe.setText(StringUtils.showText(mealModel.getSeriesInfo())+"\n"+StringUtils.showText(mealModel.getDescribe()));
        LogUtil.e("cl","model.getSeriesInfo())++++++>"+mealModel.getSeriesInfo());
        LogUtil.e("cl","model.getDescribe())++++++>"+mealModel.getDescribe());
        tvMealName.setText(mealModel.getMealName());

        // When the model has no space text, the whole space row is hidden rather than showing the
        // label with nothing after it.
        if (!StringUtils.isEmpty(mealModel.getSpace())){
            linearSpace.setVisibility(View.VISIBLE);
            tvSpace.setText("空间/效果图： "+mealModel.getSpace());
        }else {
            linearSpace.setVisibility(View.GONE);
        }


        // Both buffers are created fresh on each call, so text from an earlier model never carries
        // over, and a hidden line's buffer stays empty.
        StringBuffer useSb = new StringBuffer();
        StringBuffer buildSb = new StringBuffer();
        // Pricing type "1" shows whole-area figures with no unit price. For example, if showDouble
        // gives 120, the unit is ㎡ and showMoney gives 9000, the usable line reads "(使用面积
        // 120㎡、￥9000)".
        if ("1".equals(mealModel.getPricingType())){
            if (mealModel.isAllUse()){
                tvUse.setVisibility(View.VISIBLE);
                useSb.append("(使用面积 ");
                useSb.append(StringUtils.showDouble(mealModel.getAllUseArea()));
                useSb.append(mealModel.getAreaUnit());
                useSb.append("、￥");
                useSb.append(StringUtils.showMoney(mealModel.getAllUseTotal()));
                useSb.append(")");
            }
            else {
                tvUse.setVisibility(View.GONE);
            }
            if (mealModel.isAllBuild()){
                tvBuild.setVisibility(View.VISIBLE);
                buildSb.append("(建筑面积 ");
                buildSb.append(StringUtils.showDouble(mealModel.getAllBuildArea()));
                buildSb.append(mealModel.getAreaUnit());
                buildSb.append("、￥");
                buildSb.append(StringUtils.showMoney(mealModel.getAllBuildTotal()));
                buildSb.append(")");
            }else {
                tvBuild.setVisibility(View.GONE);
            }
        }else {
            // Any other pricing type, null included, uses the per-area figures and appends the
            // unit price after the bracket. With area 120, unit ㎡, total 9000 and price 75, the
            // line reads "(使用面积 120㎡   ￥9000)￥75㎡".
            if (mealModel.isUse()){
                tvUse.setVisibility(View.VISIBLE);
                useSb.append("(使用面积 ");
                useSb.append(StringUtils.showDouble(mealModel.getUseArea()));
                useSb.append(mealModel.getAreaUnit());
                useSb.append("   ￥");
                useSb.append(StringUtils.showMoney(mealModel.getUseTotal()));
                useSb.append(")");
                useSb.append("￥");
                useSb.append(StringUtils.showMoney(mealModel.getUsePrice()));
                useSb.append(mealModel.getAreaUnit());
            }
            else {
                tvUse.setVisibility(View.GONE);
            }
            if (mealModel.isBuild()){
                tvBuild.setVisibility(View.VISIBLE);
                buildSb.append("(建筑面积 ");
                buildSb.append(StringUtils.showDouble(mealModel.getBuildArea()));
                buildSb.append(mealModel.getAreaUnit());
                buildSb.append("   ￥");
                buildSb.append(StringUtils.showMoney(mealModel.getBuildTotal()));
                buildSb.append(")");
                buildSb.append("￥");
                buildSb.append(StringUtils.showMoney(mealModel.getBuildPrice()));
                buildSb.append(mealModel.getAreaUnit());
            }else {
                tvBuild.setVisibility(View.GONE);
            }

        }

        // Text is set whether or not the line is visible, so a line that is gone is left holding
        // an empty string.
        tvUse.setText(useSb.toString());
        tvBuild.setText(buildSb.toString());


    }

}
