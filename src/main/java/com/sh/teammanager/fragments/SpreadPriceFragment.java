/*
 * Shows a UserInfoModel and keeps it current through the EventBus. The first model comes from the
 * "model" argument. After that, each EventMessage whose what is FRAGMENT_SPREAD_PRICE_DATE_REFRESH
 * replaces it, but only while the view exists. The title taps toggle a child panel, open
 * ExtractCashActivity or SpreadPriceActivity with the current model, or show MoneyInfoDialog.
 * Registration happens in onBindVu and unregistration in onDestroy, so these two calls must stay
 * paired.
 */
package com.sh.teammanager.fragments;

import android.os.Bundle;
import android.view.View;

import com.sh.teammanager.R;
import com.sh.teammanager.activitys.ExtractCashActivity;
import com.sh.teammanager.activitys.SpreadPriceActivity;
import com.sh.teammanager.dialogs.MoneyInfoDialog;
import com.sh.teammanager.models.EventMessage;
import com.sh.teammanager.models.UserInfoModel;
import com.sh.teammanager.parents.BaseFragment;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.values.EventWhat;
import com.sh.teammanager.views.fragment_views.SpreadPriceVi;

import org.greenrobot.eventbus.Subscribe;

public class SpreadPriceFragment extends BaseFragment<SpreadPriceVi> implements View.OnClickListener{
    private UserInfoModel model;
    @Override
    protected void onBindVu() {
        // Pairs with bus.unregister in onDestroy. This fragment receives refresh events only
        // between these two calls.
        bus.register(this);
        model= (UserInfoModel) getArguments().getSerializable("model");
        vu.setDate(model);
    }

    @Override
    protected void onBindListener() {
        vu.tvWaitTotalTitle.setOnClickListener(this);
        vu.tvExtractTitle.setOnClickListener(this);
        vu.tvHouseTitle.setOnClickListener(this);
        vu.tvSpreadTotalTitle.setOnClickListener(this);
    }

    @Override
    protected Class getVuClass() {
        return SpreadPriceVi.class;
    }

    @Subscribe
    public void onEvent(EventMessage eventMessage) {
        // Only events with what FRAGMENT_SPREAD_PRICE_DATE_REFRESH replace the model, and only
        // while the view exists.
        if (eventMessage.getWhat()==EventWhat.FRAGMENT_SPREAD_PRICE_DATE_REFRESH){
            if (vu!=null){
                model=(UserInfoModel)eventMessage.getObj();
                vu.setDate(model);
                LogUtil.e("cl","SpreadPriceFragment洁面刷新");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A fresh Bundle is made on each click. Only the two activity cases fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()){
            case R.id.tv_wait_total_title:
                // The panel opens only when it is hidden and model.isTopBiulding() is true. Every
                // other case takes the else branch, which hides the panel and restores
                // colorPrimaryDark. For example, with the panel hidden and isTopBiulding() false,
                // the panel stays hidden and the colors are reset.
                if (vu.linearChild.getVisibility()==View.GONE&&model.isTopBiulding()){
                    vu.linearChild.setVisibility(View.VISIBLE);
                    vu.tvWaitTotalTitle.setTextColor(getActivity().getResources().getColor(R.color.colorRed));
                    vu.vWaitTotalTitle.setBackgroundResource(R.color.colorRed);
                }else {
                    vu.linearChild.setVisibility(View.GONE);
                    vu.tvWaitTotalTitle.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                    vu.vWaitTotalTitle.setBackgroundResource(R.color.colorPrimaryDark);
                }
                break;
            case R.id.tv_extract_title:
                // Passes the current model, which a refresh event may have replaced since the
                // fragment was bound.
                bundle.putSerializable("model",model);
                startActivity( getActivity(), ExtractCashActivity.class,bundle );
                break;
            case R.id.tv_house_title:
                // Marks this launch with "from" set to "wait" and sends it along with the model.
                bundle.putString("from","wait");
                bundle.putSerializable("model",model);
                startActivity( getActivity(), SpreadPriceActivity.class,bundle );
                break;
            case R.id.tv_spread_total_title:
                new MoneyInfoDialog(getActivity()).show();
                break;

        }
    }
    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so no refresh event reaches this fragment during or
        // after teardown.
        bus.unregister(this);
        super.onDestroy();
    }
}
