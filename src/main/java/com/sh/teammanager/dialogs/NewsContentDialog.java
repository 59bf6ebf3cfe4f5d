/*
 * Shows one message's web content with a receipt box, lets the user submit or change a receipt
 * remark, and tears down the WebView on close. onBindVu installs a WebViewClient that shows the
 * spinner only when the message's own URL starts loading and reveals the reply controls once any
 * page finishes. A message already marked as replied gets its remark filled in, locked, and no
 * reply button. Replying goes through NewsConnection, whose success closes the dialog, and dismiss
 * always posts an event asking for the news count to be refreshed.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sh.teammanager.R;
import com.sh.teammanager.connections.NewsConnection;
import com.sh.teammanager.interfaces.BtnCallBack;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.EventMessage;
import com.sh.teammanager.models.NewsModel;
import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.utils.SharedPreferencesUtil;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.values.EventWhat;
import com.sh.teammanager.values.StaticSign;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.NewsContentView;

/**
 * 消息内容dialog
 */

public class NewsContentDialog extends BaseDialog<NewsContentView> implements View.OnClickListener,OnDataBackListener,BtnCallBack{

    private NewsConnection nc;
    /**
     * Message being shown; its URL, state, remark and ID drive page loading, the reply controls
     * and which request a reply sends.
     */
    private NewsModel model ;

    public NewsContentDialog(Context context,NewsModel model) {
        super(context);
        this.model = model;
        nc = new NewsConnection();
    }

    @Override
    protected void initListener() {
        vu.ivBack.setOnClickListener(this);
        vu.ivBottom.setOnClickListener(this);
        vu.tvReply.setOnClickListener(this);
        nc.setOnDataBackListener(this);
    }

    @Override
    protected void onBindVu() {
        setAttributes(1,1,StaticValues.DIALOG_CENTER);
        vu.ivBottom.setVisibility(View.VISIBLE);
        vu.ivBottom.setImageResource(R.drawable.icon_to_bottom);
        vu.web.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.e("cl","================onPageStarted=============>");
                // Only the message's own URL turns the spinner on, so other pages loaded in the
                // view start no spinner, while onPageFinished still dismisses it for every page.
                if (url.equals(model.getUrl()))
                 showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.e("cl","================onPageFinished=============>");
                dismissProgressDialog();
                vu.tvReply.setVisibility(View.VISIBLE);
                vu.etRemark.setVisibility(View.VISIBLE);
                vu.tvName.setVisibility(View.VISIBLE);
                // When the state equals YES_REPLY, the stored remark is shown, made unfocusable so
                // it cannot be edited, and the reply button is hidden.
                if (StaticSign.YES_REPLY.equals(model.getState())){
                    vu.etRemark.setText(StringUtils.showText(model.getRemark()));
                    vu.tvReply.setVisibility(View.GONE);
                    vu.etRemark.setFocusable(false);
                }
                vu.scrollView.fullScroll(View.FOCUS_BACKWARD);//定位至顶部
            }

            //证书校验失败时不加载页面
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });




        vu.setDate(model);
    }

    @Override
    protected Class getVuClass() {
        return NewsContentView.class;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left:
                dismiss();
                break;
            case R.id.iv_right:
                //滚动至最底部
                vu.scrollView.fullScroll(View.FOCUS_DOWN);
                LogUtil.e("cl","======================scrollToBottom================>");
                break;
            case R.id.tv_reply:
                // The text is trimmed, so a remark of only spaces counts as empty and stops here
                // before any request or spinner.
                String remark = vu.etRemark.getText().toString().trim();
                if (StringUtils.isEmpty(remark)){
                    toastUtils.showToast(context,"请输入回执内容");
                    return;
                }
                showProgressDialog();
                // The request is chosen by state: a message not yet marked YES_REPLY sends a new
                // reply, one already replied sends a modification; both use the stored user ID.
                if (!StaticSign.YES_REPLY.equals(model.getState())){//第一次填写
                    nc.replyMessage(model.getNewsId(),sp.getValue(SharedPreferencesUtil.userId),remark);
                }else {//修改
                    nc.modifyMessage(model.getNewsId(),sp.getValue(SharedPreferencesUtil.userId),remark);
                }

                break;
        }
    }


    @Override
    public void onSuccess(int what, Object result) {
        dismissProgressDialog();
        switch (what){
            // Only what 0 is handled; any other success code just hides the spinner and leaves the
            // dialog open.
            case 0:
                toastUtils.showToast(context,result.toString());
                // Event NEWS_REFRESH is posted here. dismiss() then posts MAIN_GET_NEWS_SIZE as well,
                // so a successful reply sends both.
                EventMessage message = new EventMessage();
                message.setWhat(EventWhat.NEWS_REFRESH);
                bus.post(message);
                dismiss();
                break;
        }

    }

    @Override
    public void onFailure(Object error) {
        dismissProgressDialog();
        toastUtils.showToast(context, error.toString());
    }


    @Override
    public void dismiss() {
        LogUtil.e("cl","================dismiss=============>");
        // The WebView is blanked, its cache and history cleared, then detached from its parent and
        // destroyed before the dialog closes; setting it to null makes a second dismiss skip this
        // block.
        if (vu.web != null) {//重置并销毁WebView
            vu.web.clearCache(true);
            vu.web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            vu.web.clearHistory();
            ((ViewGroup) vu.web.getParent()).removeView(vu.web);
            vu.web.destroy();
            vu.web = null;
        }
        // Posted on every close, whether from the back icon or after a successful reply.
        bus.post(EventMessage.getMessage(EventWhat.MAIN_GET_NEWS_SIZE));
        super.dismiss();
    }

    @Override
    public void callBack(int what, int position, Object result) {

    }
}
