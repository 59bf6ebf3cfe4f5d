/*
 * Two-step picker for a building and then a house type, drawn from the lists in the given
 * MealSearchModel. Picking a building marks it, looks up its house-type group by key, shows that
 * group and reports tag 0 while the dialog stays open. Picking a house type then reports tag 1 and
 * closes. The biulding and houseType fields carry the first choice into the second step, and the
 * check flags are written directly onto the caller's models.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.OnItemCallBack;
import com.sh.teammanager.models.MealSearchModel;
import com.sh.teammanager.models.SearchModel;
import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.MealHouseSearchView;

import java.util.List;

/**

 *  房源的楼盘和户型选择

 * */

public class MealHouseSearchDialog extends BaseDialog<MealHouseSearchView> implements AdapterView.OnItemClickListener{
    private OnItemCallBack item;
    private MealSearchModel searchModel;

    public MealHouseSearchDialog(Context context, MealSearchModel searchModel, OnItemCallBack back) {
        super(context);
        this.item = back;
        this.searchModel = searchModel;
    }

    @Override
    protected void initListener() {
        vu.lvHouseNmae.setOnItemClickListener(this);
        vu.lvHouseType.setOnItemClickListener(this);
    }

    @Override
    protected void onBindVu() {
        setAttributes(0.95,0.8,StaticValues.DIALOG_CENTER);
        vu.setHouseName(searchModel.biuldList);
    }

    /**
     * Both stay null until a building row other than row 0 is tapped, and house-type taps are
     * refused while biulding is null.
     */
    private SearchModel biulding,houseType;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.lv_house_name:
                // Clears every building's flag so that after this tap exactly one building is
                // marked, or none for row 0.
                noIsCheck(searchModel.biuldList);
                // Row 0 stands outside the data: it reports index -1 with a null model and closes
                // without a house-type step.
                if(position==0){
                    item.itemCallBack(0,position-1,position-1,null);
                    dismiss(); return;
                }
                searchModel.biuldList.get(position-1).setCheck(true);
                biulding = searchModel.biuldList.get(position-1);
                // Shows the house-type group whose key equals the chosen building's key. If
                // several match, the last one wins; if none does, an empty list.
                houseType = new SearchModel();
                for(SearchModel model : searchModel.houseTypeList){
                    if(biulding.getKey().equals(model.getKey())){
                        houseType = model;
                    }
                }
                vu.setHouseType(houseType.searchList);
                // Rebinds the building list so the new check mark becomes visible.
                vu.setHouseName(searchModel.biuldList);
                item.itemCallBack(0,position-1,position-1,biulding);
                break;
            case R.id.lv_house_type:
                // A house type can only be chosen after a building, because houseType is filled in
                // the building branch.
                if(biulding==null){
                    toastUtils.showToast(context,"请先选择楼盘");
                    return;
                }
                noIsCheck(houseType.searchList);
                LogUtil.e("cl","houseType.searchList.size=====>"+houseType.searchList.size());
                LogUtil.e("cl","position=====>"+position);
                // Row 0 leaves every house type unchecked and reports null with index -1, while
                // row 2 checks searchList.get(1) and reports it with index 1.
                if(position>0)
                    houseType.searchList.get(position-1).setCheck(true);
                vu.setHouseType(houseType.searchList);
                item.itemCallBack(1,position-1,position-1,position==0?null:houseType.searchList.get(position-1));
                dismiss();
                break;
        }
    }

    @Override
    protected Class getVuClass() {
        return MealHouseSearchView.class;
    }

    /**
     * Resets the check flag on every model in the list; an empty list is left unchanged.
     */
    public void noIsCheck(List<SearchModel> list){
        for(SearchModel model : list){
            model.setCheck(false);
        }
    }

}
