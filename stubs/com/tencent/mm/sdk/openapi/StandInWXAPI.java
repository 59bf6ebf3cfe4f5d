// Stand-in for the WeChat open SDK: plays the WeChat app. Authorisation asks the stand-in server's
// WeChat web API for a code; shares are printed. Answers come back to <package>.wxapi.WXEntryActivity
// as an Intent whose extras handleIntent turns back into a response.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

final class StandInWXAPI implements IWXAPI {
    static final String EXTRA_COMMAND = "wechat.standin.command";
    static final String EXTRA_ERR_CODE = "wechat.standin.errCode";
    static final String EXTRA_ERR_STR = "wechat.standin.errStr";
    static final String EXTRA_CODE = "wechat.standin.code";
    static final String EXTRA_STATE = "wechat.standin.state";
    static final String EXTRA_TRANSACTION = "wechat.standin.transaction";

    private final Context context;
    private String appId;

    StandInWXAPI(Context context, String appId) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        if (appId != null) {
            this.appId = appId;
        }
        // Always reports success and keeps the earlier id when given null, unlike the SDK's
        // registerApp, which can return false.
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        // Always true here, whatever is installed, unlike the SDK, which checks the device for the
        // WeChat app.
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // Unlike the SDK, which opens the WeChat app, the stub answers an auth request from a
        // background thread that asks the stub server on port 13011 for a code.
        if (req instanceof SendAuth.Req) {
            final SendAuth.Req auth = (SendAuth.Req) req;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    deliver(authorize(auth));
                }
            }, "wechat-standin-auth").start();
            return true;
        }
        if (req instanceof SendMessageToWX.Req) {
            SendMessageToWX.Req share = (SendMessageToWX.Req) req;
            WXMediaMessage msg = share.message;
            String link = null;
            String title = null;
            if (msg != null) {
                title = msg.title;
                if (msg.mediaObject instanceof WXWebpageObject) {
                    link = ((WXWebpageObject) msg.mediaObject).webpageUrl;
                }
            }
            // Shares are only printed and always answered with ERR_OK, whereas in WeChat the user
            // can send or cancel.
            System.out.println("[wechat] share scene=" + share.scene + " link=" + link + " title=" + title);
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.transaction = share.transaction;
            deliver(resp);
            return true;
        }
        return false;
    }

    /** Asks the stand-in server for a code for the configured WeChat account. */
    private SendAuth.Resp authorize(SendAuth.Req req) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = req.state;
        resp.transaction = req.transaction;
        String host = System.getProperty("teammanager.host", "127.0.0.1");
        String account = System.getProperty("wechat.account", "");
        HttpURLConnection conn = null;
        try {
            URL url = new URL("http://" + host + ":13011/connect/oauth2/authorize?appid="
                    + URLEncoder.encode(appId == null ? "" : appId, "UTF-8")
                    + "&account=" + URLEncoder.encode(account, "UTF-8"));
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            JSONObject json = new JSONObject(readAll(in));
            String code = json.optString("code", "");
            if (json.optInt("errcode", 0) == 0 && !code.isEmpty()) {
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.code = code;
            } else {
                resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
                resp.errStr = json.optString("errmsg", "authorisation refused");
            }
        } catch (Exception e) {
            resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
            resp.errStr = "WeChat stand-in could not reach the server: " + e;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return resp;
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "{}";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** Starts the app's WXEntryActivity with the response, on the main thread, as WeChat would. */
    private void deliver(BaseResp resp) {
        String pkg = context.getPackageName();
        final Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_COMMAND, resp.getType());
        intent.putExtra(EXTRA_ERR_CODE, resp.errCode);
        intent.putExtra(EXTRA_ERR_STR, resp.errStr);
        intent.putExtra(EXTRA_TRANSACTION, resp.transaction);
        if (resp instanceof SendAuth.Resp) {
            intent.putExtra(EXTRA_CODE, ((SendAuth.Resp) resp).code);
            intent.putExtra(EXTRA_STATE, ((SendAuth.Resp) resp).state);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.startActivity(intent);
            }
        });
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // Reads only the extras deliver writes, so an intent built in the real SDK's format gives
        // false here.
        if (intent == null || !intent.hasExtra(EXTRA_COMMAND)) {
            return false;
        }
        BaseResp resp;
        switch (intent.getIntExtra(EXTRA_COMMAND, 0)) {
            case ConstantsAPI.COMMAND_SENDAUTH: {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_CODE);
                auth.state = intent.getStringExtra(EXTRA_STATE);
                resp = auth;
                break;
            }
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp();
                break;
            default:
                return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        if (handler != null) {
            handler.onResp(resp);
        }
        return true;
    }
}
