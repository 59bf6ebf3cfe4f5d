package com.sh.teammanager.views.own_views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.sh.teammanager.R;
import com.sh.teammanager.adapters.MealSearchAdapter;
import com.sh.teammanager.models.MealSearchModel;
import com.sh.teammanager.models.SearchModel;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a two-list filter over a shared MealSearchModel: one list of buildings and one of the
 * house types of the checked building. Check marks live on the model's own items, and getHouseType
 * finds the type group whose key matches the checked building, so the type list follows the
 * building choice. Taps write the chosen building ids, name and type into the model, and a type
 * tap is refused until a building has been picked. The constructor binds views, loads the lists
 * and then adds listeners, in that order.
 */
public class MealSearchHouseView extends FrameLayout implements AdapterView.OnItemClickListener {
    private LayoutInflater inflater;
    private Context context;
    private MealSearchAdapter nmaeAdapter;
    private MealSearchAdapter typeAdapter;
    private ToastUtils toast;

    public ListView lvHouseNmae;
    public ListView lvHouseType;
    private MealSearchModel searchModel;
    /**
     * The type group shown in the second list; getHouseType returns an empty SearchModel instead
     * of null when nothing matches.
     */
    private SearchModel houseType;
    /**
     * The building last picked or found checked; it stays null until then, which blocks type
     * selection.
     */
    private SearchModel biulding;

    public MealSearchHouseView(@NonNull Context context, MealSearchModel searchModel) {
        super(context);
        LogUtil.e("cl", "MealSearchHouseView=====>" + searchModel);
        this.context = context;
        this.searchModel = searchModel;
        this.inflater = LayoutInflater.from(context);
        this.toast = ToastUtils.getInstance();


        initView();
        initData();
        setOnListener();
    }


    private void initView() {
        View view = inflater.inflate(R.layout.view_meal_search_house, null);
        lvHouseNmae = view.findViewById(R.id.lv_house_name);
        lvHouseType = view.findViewById(R.id.lv_house_type);

        addView(view);
    }

    private void initData(){
        nmaeAdapter = new MealSearchAdapter();
        typeAdapter = new MealSearchAdapter();

        lvHouseNmae.setAdapter(nmaeAdapter);
        lvHouseType.setAdapter(typeAdapter);

        nmaeAdapter.setList(searchModel.biuldList);
        // Restores the type list and the building from a check left in the model by an earlier
        // panel.
        houseType = getHouseType();
        typeAdapter.setList(houseType.searchList);
    }

    private void setOnListener(){
        lvHouseNmae.setOnItemClickListener(this);
        lvHouseType.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any tap resets the all-buildings flag; only a tap on the first building row sets it
        // back.
        searchModel.setAllBuild(false);
        switch (parent.getId()){
            case R.id.lv_house_name:
                searchModel.biuldIds.clear();
                // Type checks are cleared before building checks, because noIsCheckType only
                // reaches the types of a building that is still checked.
                noIsCheckType();
                noIsCheck(searchModel.biuldList);
                // Row 0 selects all buildings: every building key goes into biuldIds, the type is
                // cleared and the type list is emptied.
                if (position == 0) {
                    searchModel.biuldIds.clear();
                    searchModel.setAllBuild(true);
                    for (SearchModel item : searchModel.biuldList) {
                        searchModel.biuldIds.add(item.getKey());
                    }
                    searchModel.setHouseTypeId("");
                    searchModel.setHouseType("");
                    noIsCheckType();
                    nmaeAdapter.setList(searchModel.biuldList);
                    typeAdapter.setList(new ArrayList<>());
                    return;
                } else {
                    // Rows after 0 are one past their list index, so row 3 checks
                    // biuldList.get(2).
                    searchModel.biuldList.get(position - 1).setCheck(true);
                    biulding = searchModel.biuldList.get(position - 1);
                    // getHouseType now finds the newly checked building and sets biulding and the
                    // matching type group.
                    houseType = getHouseType();
                    nmaeAdapter.setList(searchModel.biuldList);
                    typeAdapter.setList(houseType.searchList);

                    searchModel.setBiuldId(biulding.getKey());
                    searchModel.biuldIds.add(biulding.getKey());
                    searchModel.setHouseName(biulding.getValue());
                    // A house type belongs to one building, so a building tap clears the type
                    // chosen before, its check included.
                    searchModel.setHouseTypeId("");
                    searchModel.setHouseType("");
                }
                break;
            case R.id.lv_house_type:
                // With no building chosen yet, a toast asks the user to pick one first and the tap
                // is ignored.
                if (biulding == null) {
                    toast.showToast(context, "请先选择楼盘");
                    return;
                }
                noIsCheckType();
                LogUtil.e("cl", "houseType.searchList.size=====>" + houseType.searchList.size());
                LogUtil.e("cl", "position=====>" + position);
                // Row 0 clears the type filter; any other row checks the type one index earlier
                // and stores its key and value.
                if (position == 0) {
                    searchModel.setHouseTypeId("");
                    searchModel.setHouseType("");
                } else {
                    houseType.searchList.get(position - 1).setCheck(true);
                    searchModel.setHouseTypeId(houseType.searchList.get(position - 1).getKey());
                    searchModel.setHouseType(houseType.searchList.get(position - 1).getValue());
                }
                typeAdapter.setList(houseType.searchList);
                break;
        }
    }

    /**
     * Walks the buildings for a checked one, stores it in biulding, and returns the type group
     * with the same key; with several matches the last one wins.
     */
    public SearchModel getHouseType() {
        SearchModel seModel = null;
        for (SearchModel item : searchModel.biuldList) {
            if (item.isCheck()) {
                biulding = item;
                for (SearchModel item1 : searchModel.houseTypeList) {
                    if (item.getKey().equals(item1.getKey())) {
                        seModel = item1;
                    }
                }
            }
        }
        return seModel == null ? new SearchModel() : seModel;
    }

    public void noIsCheck(List<SearchModel> list) {
        for (SearchModel item : list) {
            item.setCheck(false);
        }
    }

    /**
     * Unchecks only the types under the currently checked building; types of other buildings keep
     * their checks.
     */
    public void noIsCheckType() {
        for (SearchModel item : searchModel.biuldList) {
            if (item.isCheck()) {
                for (SearchModel item1 : searchModel.houseTypeList) {
                    if (item.getKey().equals(item1.getKey())) {
                        for (SearchModel item2 : item1.searchList) {
                            if (item2.isCheck()) {
                                item2.setCheck(false);
                            }
                        }
                    }
                }
            }
        }
    }
}
