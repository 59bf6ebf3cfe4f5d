/*
 * Shows the current user's invitation as a full-screen dialog with a QR code and shares the same
 * link to WeChat. onBindVu fills the user block from stored login data, creates and registers the
 * WeChat API object, builds the invitation URL from the stored phone and name, and draws it as a
 * QR image. The click handlers later reuse textContent and wxAPI from that step, so sharing
 * depends on onBindVu having run first.
 */
package com.sh.teammanager.dialogs;

import android.content.Context;
import android.view.View;

import com.sh.teammanager.R;
import com.sh.teammanager.models.LoginModel;
import com.sh.teammanager.parents.BaseDialog;
import com.sh.teammanager.utils.Constant;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.utils.QRCodeUtil;
import com.sh.teammanager.utils.SharedPreferencesUtil;
import com.sh.teammanager.values.StaticValues;
import com.sh.teammanager.views.dialog_view.InviterView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 *
 * 邀请人
 *
 * */

public class InviterDialog extends BaseDialog<InviterView> implements View.OnClickListener{

    public InviterDialog(Context context) {
        super(context);
    }

    @Override
    protected void initListener() {
        vu.ivBack.setOnClickListener(this);
        vu.linearWeiXin.setOnClickListener(this);
        vu.linearFriend.setOnClickListener(this);
    }

    @Override
    protected void onBindVu() {
        setAttributes(1,1, StaticValues.DIALOG_CENTER);
        LoginModel loginModel = sp.getUserInfo();
        vu.setUserDate(loginModel);
        wxAPI = WXAPIFactory.createWXAPI(context,Constant.WECHAT_APPID,true);
        wxAPI.registerApp(Constant.WECHAT_APPID);
        // The phone and name are appended as plain query values; this one string is both the QR
        // content and the address of the shared webpage.
        textContent = "http://invite.example/ForAndroid/Index?id="+sp.getValue(SharedPreferencesUtil.userPhone)+"&uname="+sp.getValue(SharedPreferencesUtil.userName);
        LogUtil.e("cl","url=====>"+textContent);
        vu.ivQRCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(textContent,800,appContext.getHeadBitmap(),0.2f));
    }

    @Override
    protected Class<InviterView> getVuClass() {
        return InviterView.class;
    }


    /**
     * Created and registered in onBindVu, then used by sharePicByFile for every share.
     */
    private IWXAPI wxAPI;
    /**
     * Invitation URL, built once in onBindVu.
     */
    String textContent;
    @Override
    public void onClick(View v) {
        // Tapping linear_weixin passes 1, which sends to a chat session; tapping linear_friend
        // passes 0, which posts to the timeline.
        switch (v.getId()){
            case R.id.iv_left:
                dismiss();
                break;
            case R.id.linear_weixin:
                sharePicByFile(1);
                break;
            case R.id.linear_friend:
                sharePicByFile(0);
                break;
        }
    }

    /**
     * Sends the invitation link as a webpage card with a fixed title and description, not an
     * image. A type of 0 targets the WeChat timeline and any other value a chat session, so
     * sharePicByFile(1) opens a chat share.
     */
    public void sharePicByFile(int type){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = textContent;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "筑家帮";
        msg.description = "筑家帮，装修业务佣金平台";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        if(type == 0)
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        else req.scene = SendMessageToWX.Req.WXSceneSession;

        req.message = msg;

        // Hands the request to the installed WeChat app; the return value is not checked.
        wxAPI.sendReq(req);
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }
}
