/*
 * Search screen that filters building entries by the typed text. Each text change stores the full
 * text in KEY and reruns getKeyDate, which rebuilds keyList from nowList or allList depending on
 * the selected tab. The two tabs set state and rerun the filter, so the result always follows both
 * the current text and the current tab. The clear icon empties the field, and that empties the
 * result through the same text-change path.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sh.teammanager.R;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.SearchModel;
import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.MealSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *
 *
 * 搜索的提示
 *
 * */


public class MealSearchDialog extends BaseDialog<MealSearchView> implements View.OnClickListener,OnDataBackListener{
    /**
     * nowList feeds tab 0 and allList feeds tab 1, while keyList holds the matches from the most
     * recent filter run.
     */
    List<SearchModel> nowList = new ArrayList<>();
    List<SearchModel> allList = new ArrayList<>();
    List<SearchModel> keyList = new ArrayList<>();
    private String KEY = "";  //输入的值
    private int state = 0;    // 0 现场楼盘 1全局楼盘
    public MealSearchDialog(Context context) {
        super(context);
    }

    @Override
    protected void initListener() {
        vu.tvSearch.setOnClickListener(this);
        vu.tvNow.setOnClickListener(this);
        vu.tvAll.setOnClickListener(this);
        vu.ivBack.setOnClickListener(this);
        vu.ivTextClear.setOnClickListener(this);
    }

    @Override
    protected void onBindVu() {
        setAttributes(1,1,StaticValues.DIALOG_CENTER);
        vu.etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // KEY always holds the whole current text, not only the changed part.
                KEY = s.toString();
                getKeyDate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected Class getVuClass() {
        return MealSearchView.class;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.iv_text_clear:
                // Setting empty text fires onTextChanged, which empties KEY and clears keyList.
                vu.etKey.setText("");
                break;
            case R.id.tv_now:
                // Colors the chosen tab and its underline orange and greys the other tab, then
                // refilters the same KEY against the list for that tab.
                state = 0;
                vu.tvNow.setTextColor(context.getResources().getColor(R.color.colorOrange));
                vu.vNow.setBackgroundResource(R.color.colorOrange);
                vu.tvAll.setTextColor(context.getResources().getColor(R.color.colorDeepGray));
                vu.vAll.setBackgroundResource(R.color.transparent);
                getKeyDate();
                break;
            case R.id.tv_all:
                state = 1;
                vu.tvAll.setTextColor(context.getResources().getColor(R.color.colorOrange));
                vu.vAll.setBackgroundResource(R.color.colorOrange);
                vu.tvNow.setTextColor(context.getResources().getColor(R.color.colorDeepGray));
                vu.vNow.setBackgroundResource(R.color.transparent);
                getKeyDate();
                break;
        }
    }

    /**
     * keyList is emptied before every run, and an empty KEY stops the method there, leaving it
     * empty. Otherwise each model in the current list whose value matches KEY according to
     * StringUtils.isQueryKey is added in list order; with state 1, for example, only allList is
     * searched.
     */
    public void getKeyDate(){
        if(keyList.size()>0||StringUtils.isEmpty(KEY)) keyList.clear();
        if(StringUtils.isEmpty(KEY)) return;
        List<SearchModel> list = state==0?nowList:allList;
        for(SearchModel model : list){
            if(StringUtils.isQueryKey(model.getValue(),KEY))
                keyList.add(model);
        }
    }


    @Override
    public void onSuccess(int tag, Object t) {

    }

    @Override
    public void onFailure(Object t) {

    }
}
