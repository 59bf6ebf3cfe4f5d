/*
 * Shows a UserInfoModel from the "model" argument, plus three title tabs that switch a child list
 * between the model's gradeTop, gradeOne and gradeTwo. A tap reveals linearChild, resets all tabs
 * to colorPrimaryDark, marks the tapped title and its underline colorRed, and hands the matching
 * grade list to setChildDate. Because every tap resets all tabs first, at most one tab is red at a
 * time.
 */
package com.sh.teammanager.fragments;

import android.view.View;

import com.sh.teammanager.R;
import com.sh.teammanager.models.UserInfoModel;
import com.sh.teammanager.parents.BaseFragment;
import com.sh.teammanager.views.fragment_views.NominateSizeVi;

public class NominateSizeFragment extends BaseFragment<NominateSizeVi> implements View.OnClickListener{
    /**
     * Set in onBindVu. The click handler reads its three grade lists.
     */
    private UserInfoModel model;
    @Override
    protected void onBindVu() {
        model= (UserInfoModel) getArguments().getSerializable("model");
        vu.setDate(model);
    }

    @Override
    protected void onBindListener() {
       vu.tvMyTitle.setOnClickListener(this);
       vu.tvOneTitle.setOnClickListener(this);
       vu.tvTwoTitle.setOnClickListener(this);
    }

    @Override
    protected Class getVuClass() {
        return NominateSizeVi.class;
    }

    @Override
    public void onClick(View view) {
        // This runs before the switch, so any click shows the child panel. Nothing in this class
        // hides it again.
        vu.linearChild.setVisibility(View.VISIBLE);
        switch (view.getId()){
            case R.id.tv_my_title:
                // Resetting first returns the previously selected tab to colorPrimaryDark before
                // the new one turns red.
                resetBtnColor();
                vu.tvMyTitle.setTextColor(getResources().getColor(R.color.colorRed));
                vu.vMy.setBackgroundResource(R.color.colorRed);
                vu.setChildDate(model.gradeTop);
                break;
            case R.id.tv_one_title:
                resetBtnColor();
                vu.tvOneTitle.setTextColor(getResources().getColor(R.color.colorRed));
                vu.vOne.setBackgroundResource(R.color.colorRed);
                vu.setChildDate(model.gradeOne);
                break;
            case R.id.tv_two_title:
                resetBtnColor();
                vu.tvTwoTitle.setTextColor(getResources().getColor(R.color.colorRed));
                vu.vTwo.setBackgroundResource(R.color.colorRed);
                vu.setChildDate(model.gradeTwo);
                break;
        }
    }
    /**
     * Sets all three titles and underline views to colorPrimaryDark. Each click case then recolors
     * exactly one of them.
     */
    private void resetBtnColor(){
        vu.tvMyTitle.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        vu.vMy.setBackgroundResource(R.color.colorPrimaryDark);
        vu.tvOneTitle.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        vu.vOne.setBackgroundResource(R.color.colorPrimaryDark);
        vu.tvTwoTitle.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        vu.vTwo.setBackgroundResource(R.color.colorPrimaryDark);
    }
}
