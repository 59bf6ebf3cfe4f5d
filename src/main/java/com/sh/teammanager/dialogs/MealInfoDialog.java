/*
 * Full-screen view of a meal package's pictures, grouped by space. onBindVu shows a progress
 * dialog and asks ProjectConnection for the package's space images. onSuccess with tag 0 replaces
 * the meal with the loaded one, fills the space grid with this dialog as its button callback,
 * marks the first space and shows its images. Each later tap on a space goes through callBack, and
 * dismiss clears the space check marks.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.view.View;

import com.sh.teammanager.connections.ProjectConnection;
import com.sh.teammanager.interfaces.BtnCallBack;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.ImageModel;
import com.sh.teammanager.models.MealModel;
import com.sh.teammanager.models.SpaceModel;
import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.MealInfoView;

/**
 *
 *
 * 套餐大图的显示
 *
 * */


public class MealInfoDialog extends BaseDialog<MealInfoView> implements View.OnClickListener,BtnCallBack ,OnDataBackListener {


    /**
     * Starts as the caller's model and supplies the title and id; after a successful load it
     * points to the loaded model instead.
     */
    private MealModel meal;
    private ProjectConnection pc = new ProjectConnection();
    public MealInfoDialog(Context context, MealModel mealModel) {
        super(context);
        this.meal = mealModel;
    }

    @Override
    protected void initListener() {
        vu.ivBack.setOnClickListener(this);
        // Routes load results to onSuccess and onFailure below.
        pc.setOnDataBackListener(this);
    }


    @Override
    protected void onBindVu() {
        setAttributes(1,1,StaticValues.DIALOG_CENTER);
        vu.tvTitle.setText(meal.getMealName());
        showProgressDialog();
        pc.GetPackSpaceImageInfos(meal.getMealId());
    }

    @Override
    protected Class getVuClass() {
        return MealInfoView.class;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }


    @Override
    public void callBack(int tag,int position  ,Object model) {
        SpaceModel sModel = meal.spaceList.get(position);
        for(ImageModel iModel : meal.iamgeList){
            LogUtil.e("cl","================>"+sModel.getSpaceId().equals(iModel.getSpaceId()));
            if(sModel.getSpaceId().equals(iModel.getSpaceId())){
                vu.setImageList(iModel);
                return;
            }
        }
    }

    private void addSpaceDate(){
        for(int i=0;i<5;i++){
            SpaceModel model = new SpaceModel();
            model.setSpaceId(i+"");
            model.setSpaceType(i+"");
            model.setSpaceName("客厅");
            meal.spaceList.add(model);
        }
    }

    private void addImageDate(){
        ImageModel model = new ImageModel();
        model.setDescribe("套餐的描述");
        model.setSpace("1");
        for(int i=0;i<2;i++){
            model.images.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1535449989483&di=73ced358280eddf11db457108ff476d9&imgtype=0&src=http%3A%2F%2Fimg1.soufunimg.com%2Fviewimage%2Fzxb%2F2014_07%2F21%2F5%2F11%2Fpic%2F001265379600%2F770x1500.jpg");
        }
        meal.iamgeList.add(model);

        ImageModel m = new ImageModel();
        m.setDescribe("套餐的描述");
        m.setSpace("0");
        for(int i=0;i<2;i++){
            m.images.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1535450379526&di=869a51b28105454c32c6e76826a549b2&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimgad%2Fpic%2Fitem%2Fd8f9d72a6059252d820fd8293f9b033b5bb5b987.jpg");
        }
        meal.iamgeList.add(m);
    }

    @Override
    public void dismiss() {
        // Acts on whichever meal is current, so after a load it clears the flags on the loaded
        // spaces, including the one set in onSuccess.
        for(SpaceModel model: meal.spaceList){
            model.setCheck(false);
        }

        super.dismiss();
    }


    @Override
    public void onSuccess(int tag ,Object t) {
        dismissProgressDialog();
        // Only tag 0 is handled; for any other tag the progress dialog is simply hidden.
        if(tag == 0){
            meal = (MealModel) t;
            // Expects the loaded meal to have at least one space: the first one is checked and
            // then shown through callBack with position 0, as if it had been tapped.
            meal.spaceList.get(0).setCheck(true);
            vu.setGridViewDate(meal.spaceList,this);
            callBack(0,0,meal.spaceList.get(0));
        }
    }

    @Override
    public void onFailure(Object t) {
        // Any failure hides the progress dialog and shows the failure object's text as a toast.
        dismissProgressDialog();
        toastUtils.showToast(context,t.toString());
    }
}
