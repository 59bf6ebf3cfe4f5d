/*
 * Full-screen details of one meal package. onBindVu shows the meal name and a progress dialog and
 * requests the details by meal id, and onSuccess passes the returned list of MealModel to the
 * view. The back icon is the only view given a click listener here, and tapping it closes the
 * dialog.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.view.View;

import com.sh.teammanager.connections.ProjectConnection;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.MealModel;
import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.MealMoreView;

import java.util.List;

/**
 *
 *
 * 套餐详情
 *
 * */


public class MealMoreDialog extends BaseDialog<MealMoreView> implements View.OnClickListener ,OnDataBackListener{
    private MealModel meal;
    private ProjectConnection pc = new ProjectConnection();
    /**
     * Holds the latest result from GetPackDetails, which is also what the view displays.
     */
    private List<MealModel> list;
    public MealMoreDialog(Context context,MealModel meal) {
        super(context);
        this.meal = meal;
    }

    @Override
    protected void initListener() {
        vu.ivBack.setOnClickListener(this);
        pc.setOnDataBackListener(this);
    }

    @Override
    protected void onBindVu() {
        setAttributes(1,1, StaticValues.DIALOG_CENTER);
        vu.tvTitle.setText(StringUtils.showText(meal.getMealName()));
        showProgressDialog();
        pc.GetPackDetails(meal.getMealId());

    }

    @Override
    protected Class getVuClass() {
        return MealMoreView.class;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onSuccess(int tag, Object t) {
        dismissProgressDialog();
        // The result is cast to a list for every tag, so the connection must deliver a
        // List<MealModel> to this listener.
        list = (List<MealModel>) t;
        vu.setDate(list);
    }

    @Override
    public void onFailure(Object t) {
        // Hides the progress dialog and shows the failure object's text as a toast.
        dismissProgressDialog();
        toastUtils.showToast(context,t.toString());
    }
}
