/*
 * Lists decoration packs page by page for a search model that MainActivity passes in, or, if none
 * arrives, for a fresh model whose labels are fetched as mode 0. Two models drive the queries:
 * searchModel for the filtered search, and search for the keyword-across-all-buildings search.
 * searchType picks which one getDate and getMoreDate send. Pages arrive as mode 1 and accumulate
 * in mealList. An empty first result triggers a three-item recommendation, which arrives as mode
 * 2. On destroy the current searchModel is posted back to MainActivity.
 */
package com.sh.teammanager.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.sh.teammanager.R;
import com.sh.teammanager.connections.ProjectConnection;
import com.sh.teammanager.dialogs.MealSearchDialog;
import com.sh.teammanager.dialogs.MealSearchViewDialog;
import com.sh.teammanager.dialogs.QRCodeDialog;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.interfaces.OnRefreshListener;
import com.sh.teammanager.models.EventMessage;
import com.sh.teammanager.models.MealModel;
import com.sh.teammanager.models.MealSearchModel;
import com.sh.teammanager.models.SearchModel;
import com.sh.teammanager.parents.BaseActivity;
import com.sh.teammanager.values.ConfigureValues;
import com.sh.teammanager.values.EventWhat;
import com.sh.teammanager.views.activity_views.MealView;

import java.util.ArrayList;
import java.util.List;

public class MealActivity extends
        BaseActivity<MealView> implements View.OnClickListener, AdapterView.OnItemClickListener, OnDataBackListener, OnRefreshListener {

    /**
     * Cleared by getDate and getRecommendDate, added to by mode 1 pages and replaced outright by
     * mode 2.
     */
    private List<MealModel> mealList = new ArrayList<>();
    private ProjectConnection pc = new ProjectConnection();
    private MealSearchModel searchModel;

    @Override
    protected void onBindVu() {
        // Without a model, the label request starts but getDate(0) still runs at once with the
        // empty model. A label response arriving later replaces searchModel without reloading the
        // list.
        searchModel = (MealSearchModel) getIntent().getBundleExtra("bundle").getSerializable("model");
        if (searchModel == null) {
            searchModel = new MealSearchModel();
            showProgressDialog();
            pc.GetDecorationPackLables(sp.getValue(sp.userId));
        }
        getDate(0);
    }

    @Override
    protected void onBindListener() {
        pc.setOnDataBackListener(this);
        vu.ivBack.setOnClickListener(this);
        vu.ivInvite.setOnClickListener(this);
        vu.linearSearch.setOnClickListener(this);
        vu.tvSearchNow.setOnClickListener(this);
        vu.tvSearchAll.setOnClickListener(this);
        vu.ivTextClear.setOnClickListener(this);
        vu.ivSearch.setOnClickListener(this);
        // Pull-to-refresh from the header is disabled; onRefresh only stops the spinner.
        vu.lvDate.setOnRefreshListener(this);
        vu.lvDate.isHeadRefresh(false);
    }

    /**
     * Used only when searchType is 1. Its keyword and building ids are rewritten on every
     * tv_search_all tap.
     */
    private MealSearchModel search = new MealSearchModel();
    /**
     * A 1-based page number. getDate and getRecommendDate reset it to 1, and each mode 1 result
     * moves it forward.
     */
    private int page = 1;

    @Override
    public void onRefresh() {
        vu.lvDate.onRefreshFinish();
    }

    @Override
    public void onLoadMoring() {
        // Asks for the current page without resetting it, so results append to mealList.
        getMoreDate(0);
    }

    @Override
    protected Class getVuClass() {
        return MealView.class;
    }

    /**
     * 0 queries with searchModel and 1 queries with search. The dialog search and tv_search_now
     * set it to 0, and tv_search_all sets it to 1.
     */
    private int searchType = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.iv_right:
                new QRCodeDialog(this).show();
                break;
            case R.id.iv_search:
                new MealSearchViewDialog(this, searchModel, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // The dialog edits searchModel directly; message 0 reruns the filtered
                        // search from page 1.
                        if (msg.what == 0) {
                            searchType = 0;
                            getDate(0);
                        }
                    }
                }).show();
                break;
            case R.id.iv_text_clear:
                vu.etKey.setText("");
                break;
            case R.id.linear_search:
                new MealSearchDialog(this).show();
                break;
            case R.id.tv_search_all:
                showProgressDialog();
                search.setKeyWord(vu.etKey.getText().toString().trim());
                // The ids are cleared before they are refilled, so repeated taps don't stack
                // duplicate keys. Every building from searchModel is included, whatever it has
                // selected.
                search.setAllBuild(true);
                search.biuldIds.clear();
                for (SearchModel sm : searchModel.biuldList
                     ) {
                    search.biuldIds.add(sm.getKey());
                }
                searchType = 1;
                getDate(0);
                break;
            case R.id.tv_search_now:
                searchType = 0;
                // Only the keyword changes; the other filters already on searchModel stay in
                // place.
                searchModel.setKeyWord(vu.etKey.getText().toString().trim());
                getDate(0);
                break;
            default:
                break;
        }
    }

    /**
     * Resets the building, house, type, series and style filters, but leaves the keyword and
     * allBuild as they are.
     */
    public void clearSearchModel(){
        searchModel.setBiuldId("");
        searchModel.biuldIds.clear();
        searchModel.setHouseName("");
        searchModel.setHouseTypeId("");
        searchModel.setHouseType("");
        searchModel.setSeriesId("");
        searchModel.setSeries("");
        searchModel.setStyleId("");
        searchModel.setStyle("");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mealList.get(position);
    }

    @Override
    public void onSuccess(int mode, Object models) {
        // The dialog is closed for every mode before the result is handled.
        dismissProgressDialog();
        switch (mode) {
            case 0:
                searchModel = (MealSearchModel) models;
                for (SearchModel sm : searchModel.biuldList
                     ) {
                    // Every building key is added to the ids the response already carries.
                    searchModel.biuldIds.add(sm.getKey());
                }
                break;
            case 1:
                List<MealModel> mml = (List<MealModel>) models;
                vu.lvDate.onRefreshFinish();
                // The page size is PAGE_SIZE, so fewer rows means the last page has been reached
                // and load-more is turned off.
                if (mml.size() < ConfigureValues.PAGE_SIZE) {
                    vu.lvDate.isFootMore(false);
                }
                for (MealModel mm : mml
                     ) {
                    mealList.add(mm);
                }
                vu.setDate(mealList, this);
                page++;
                // If the first page comes back with 0 rows, both sizes are zero and
                // recommendations load in place of the empty list. page has already moved to 2 at
                // this point, but getRecommendDate resets it.
                if(mml.size() <= 0 && mealList.size() <=0){
                    getRecommendDate(1,3);
                }
                break;
            case 2:
                // Recommendations replace the list and switch off load-more, so scrolling won't
                // request more pages for them.
                mealList = (List<MealModel>) models;
                vu.lvDate.onRefreshFinish();
                vu.lvDate.isFootMore(false);
                vu.setDate(mealList,this);
                break;
            default:
                break;
        }
    }

    public void getMoreDate(int mode) {
        if (searchType == 0) {
            pc.GetDecorationPacksForMarketApp(searchModel, ConfigureValues.PAGE_SIZE, page, mode);
        } else {
            pc.GetDecorationPacksForMarketApp(search, ConfigureValues.PAGE_SIZE, page, mode);
        }
    }

    /**
     * Resets the list state before the first page: hides the recommendation remark, sets page 1,
     * clears the list and the view, and re-enables load-more that an earlier short page may have
     * turned off.
     */
    public void getDate(int mode) {
        showProgressDialog();
        vu.linearRemark.setVisibility(View.GONE);
        page = 1;
        mealList.clear();
        vu.setDate(mealList, this);
        vu.lvDate.isFootMore(true);
        if (searchType == 0) {
            pc.GetDecorationPacksForMarketApp(searchModel, ConfigureValues.PAGE_SIZE, page, mode);
        } else {
            pc.GetDecorationPacksForMarketApp(search, ConfigureValues.PAGE_SIZE, page, mode);
        }
    }

    public void getRecommendDate(int sourceType, int recommendType) {
        showProgressDialog();
        vu.linearRemark.setVisibility(View.VISIBLE);
        // The request always covers all buildings and asks for three items on page 1. The
        // sourceType and recommendType arguments do not affect it.
        MealSearchModel msm = new MealSearchModel();
        msm.setAllBuild(true);
        for (SearchModel sm : searchModel.biuldList
             ) {
            msm.biuldIds.add(sm.getKey());
        }
        page = 1;
        mealList.clear();
        vu.setDate(mealList, this);
        pc.GetDecorationPacksForMarketAppRecommend(msm, 3, page, 1);
    }

    @Override
    public void onFailure(Object models) {
        dismissProgressDialog();
        // Also stops the refresh and load-more spinner, so a failed page doesn't leave the list
        // stuck loading.
        vu.lvDate.onRefreshFinish();
    }

    @Override
    protected void onDestroy() {
        // Sends the current search model back to MainActivity as event MAIN_REFRESH_SEARCH, so the
        // filters chosen here carry over.
        bus.post(EventMessage.getMessage(EventWhat.MAIN_REFRESH_SEARCH,searchModel));
        super.onDestroy();
    }
}
