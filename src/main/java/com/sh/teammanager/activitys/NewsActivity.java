/*
 * Loads the items pushed to the user id saved in sp through NewsConnection, which replies to this
 * activity's onSuccess and onFailure. onBindVu registers for events, opens the progress dialog and
 * starts the first load. A type 0 success hands the list to the view and keeps it for onItemClick.
 * Every success or failure callback closes the progress dialog.
 */
package com.sh.teammanager.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.sh.teammanager.R;
import com.sh.teammanager.connections.NewsConnection;
import com.sh.teammanager.dialogs.NewsContentDialog;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.EventMessage;
import com.sh.teammanager.models.NewsModel;
import com.sh.teammanager.parents.BaseActivity;
import com.sh.teammanager.values.EventWhat;
import com.sh.teammanager.values.StaticSign;
import com.sh.teammanager.views.activity_views.NewsView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the items pushed to the current user. The list is reloaded when an EventMessage with what
 * NEWS_REFRESH arrives, and tapping a row opens NewsContentDialog.
 */
public class NewsActivity extends BaseActivity<NewsView> implements View.OnClickListener,OnDataBackListener,AdapterView.OnItemClickListener{

    /**
     * One connection serves both the list load and viewAtc, so replies to both calls arrive in the
     * same onSuccess, told apart by type.
     */
    private NewsConnection nc=new NewsConnection();
    /**
     * Stays null until the first type 0 success, so onItemClick relies on rows existing only after
     * a load.
     */
    private List<NewsModel>list;

    @Override
    protected void onBindVu() {
        // Registration is paired with the unregister in onDestroy; without it, the NEWS_REFRESH
        // reload events would never arrive.
        EventBus.getDefault().register(this);
        showProgressDialog();
        getDate();

    }

    @Override
    protected void onBindListener() {
        // Without this listener, replies from nc would never reach onSuccess or onFailure, and the
        // progress dialog would stay open.
        nc.setOnDataBackListener(this);
        vu.ivBack.setOnClickListener(this);
        vu.lvDate.setOnItemClickListener(this);
    }

    @Override
    protected Class<NewsView> getVuClass() {
        return NewsView.class;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    /**
     * The result arrives later through onSuccess type 0, which also closes any progress dialog the
     * caller opened.
     */
    public void getDate() {
        nc.getPushedAtc(sp.getValue(sp.userId));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only items in state NO_LOOK or NO_RECEIVE are reported through viewAtc. The dialog opens
        // at once either way, without waiting for that reply.
        if (StaticSign.NO_LOOK.equals(list.get(position).getState())||StaticSign.NO_RECEIVE.equals(list.get(position).getState())){
            nc.viewAtc(list.get(position).getNewsId(),sp.getValue(sp.userId));
        }
        new NewsContentDialog(NewsActivity.this,list.get(position)).show();
    }

    @Subscribe
    public void onEvent(EventMessage msg) {
        // Any other what value is ignored. NEWS_REFRESH repeats the entry load, spinner included.
        switch (msg.getWhat()) {
            case EventWhat.NEWS_REFRESH:
                showProgressDialog();
                getDate();
                break;
        }
    }

    @Override
    public void onSuccess(int type, Object data) {
        dismissProgressDialog();
        switch (type) {
            case 0:
                // Type 0 must carry a List<NewsModel>. The adapter always shows the list that
                // onItemClick reads, and an empty result also shows a toast.
                list= (List<NewsModel>) data;
                vu.setList(list);
                if (list.size() <= 0) {
                    toastUtils.showToast(this, "暂无推送");
                }
                break;
            // A type 1 success reloads the list without a new progress dialog.
            case 1:
                getDate();
                break;
        }
    }

    @Override
    public void onFailure(Object data) {
        // data.toString() becomes the toast text, so a null data would throw here.
        dismissProgressDialog();
        toastUtils.showToast(this, data.toString());
    }

    private List<NewsModel>addDate(){
        List<NewsModel>list=new ArrayList<>();
        for (int i=0;i<10;i++){
            NewsModel model=new NewsModel();
            model.setName("西雅图水岸进攻策略");
            model.setTime("20180703");
            model.setState("0");
            model.setUrl("http://www.zcool.com.cn/work/ZMTQ5NTIxMzI=.html");
            NewsModel model1=new NewsModel();
            list.add(model);
            model1.setName("西雅图水岸产品策略");
            model1.setTime("20180704");
            model1.setState("2");
            model1.setUrl("http://203.0.113.10:9800/ActionApi/Atc/getPushedAtc?uid=00000000-0000-0000-0000-000000000000");
            list.add(model1);
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps refresh events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
