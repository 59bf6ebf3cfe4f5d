/*
 * List adapter that shows CustomerDetailsModel rows and opens a RecommendUpDateDialog when a row's
 * address area is tapped. The Context comes from the constructor and is kept for building that
 * dialog. Each bind stores the row position as the address view's tag, and onClick reads it back
 * to pick the item for lookInfo.
 */
package com.sh.teammanager.adapters;

import android.content.Context;
import android.view.View;

import com.sh.teammanager.R;
import com.sh.teammanager.dialogs.RecommendUpDateDialog;
import com.sh.teammanager.models.CustomerDetailsModel;
import com.sh.teammanager.parents.BaseParentAdapter;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.values.StaticSign;
import com.sh.teammanager.views.adapter_views.BuildingInfoVu;

import java.util.ArrayList;
import java.util.List;

public class BuildingInfoAdapter extends BaseParentAdapter<BuildingInfoVu> implements View.OnClickListener {

    private List<CustomerDetailsModel> list = new ArrayList<CustomerDetailsModel>();
    private Context context;
    public BuildingInfoAdapter(Context context){
        this.context = context;
    }
    public void setList(List<CustomerDetailsModel> list) {
        this.list = list;
        super.notifyDataSetChanged();
    }

    @Override
    protected void onBindListItemVu(int position) {
        vu.setDate(list.get(position));
        vu.linearAddress.setOnClickListener(this);
        vu.linearAddress.setTag(position);
    }

    @Override
    protected void onBindClickListener(int position) {

    }

    @Override
    protected Class getVuClass() {
        return BuildingInfoVu.class;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position set in onBindListItemVu, so the cast unboxes it; only
        // the address view's id is handled.
        final int pos = (int) v.getTag();
        switch (v.getId()) {
            case R.id.linear_address:
                //跳转详情
                lookInfo(pos);
                break;
        }

    }

    public void lookInfo(int pos) {
        // The third argument is 1 when the grade equals LEVEL_TOP and the stage is either empty or
        // equals STAGE_ENTRY, else 0; for example grade LEVEL_TOP with stage STAGE_ENTRY gives 1,
        // while any other grade gives 0.
        new RecommendUpDateDialog(context, list.get(pos), (StringUtils.isEmpty(list.get(pos).getStage()) && StaticSign.LEVEL_TOP.equals(list.get(pos).getGrade())) || (StaticSign.STAGE_ENTRY.equals(list.get(pos).getStage()) && StaticSign.LEVEL_TOP.equals(list.get(pos).getGrade())) ? 1 : 0).show();
    }

}
