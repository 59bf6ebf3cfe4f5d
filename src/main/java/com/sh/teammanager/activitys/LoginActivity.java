/*
 * Runs the WeChat sign-in flow on the login screen. A click sends an authorization request through
 * the WeChat SDK, and the SDK result comes back as a WeiXin event on the event bus. The code in
 * that event is exchanged for an access token over HTTP, the token fetches the user profile, and
 * the profile's openid is sent to the app server through LoginConnection. Tokens and profile
 * fields are written to shared preferences along the way. The server's reply in onSuccess picks
 * the next screen: an empty reply leads to phone binding, otherwise the parsed user is saved and
 * the main screen opens.
 */
package com.sh.teammanager.activitys;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.sh.teammanager.R;
import com.sh.teammanager.bean.WeiXin;
import com.sh.teammanager.bean.WeiXinInfo;
import com.sh.teammanager.bean.WeiXinToken;
import com.sh.teammanager.connections.LoginConnection;
import com.sh.teammanager.dialogs.UserMustDialog;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.LoginModel;
import com.sh.teammanager.parents.BaseActivity;
import com.sh.teammanager.utils.Constant;
import com.sh.teammanager.utils.HttpUtils;
import com.sh.teammanager.utils.JsonParseUtils;
import com.sh.teammanager.utils.SharedPreferencesUtil;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.utils.WifiUtil;
import com.sh.teammanager.views.activity_views.LoginView;
import com.sh.teammanager.values.HttpConnectUrl;
import com.sh.teammanager.values.StaticSign;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity<LoginView> implements
        View.OnClickListener, OnDataBackListener {

    /**
     * SDK handle created and registered with the app id in onBindVu; login uses it to send the
     * authorization request.
     */
    private IWXAPI wxAPI;
    private LoginConnection lc;
    /**
     * Profile built from the user-info response; its openid and body type feed the server login
     * call.
     */
    private LoginModel lm;

    @Override
    protected void onBindVu() {
        // Registration must happen before any login click so the WeiXin authorization event
        // reaches onEventMainThread; onDestroy undoes it.
        bus.register(this);
        wxAPI = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID, true);
        wxAPI.registerApp(Constant.WECHAT_APPID);
    }

    @Override
    protected void onBindListener() {
        // This activity's onSuccess and onFailure receive LoginConnection's results.
        lc = new LoginConnection();
        lc.setOnDataBackListener(this);
        vu.ivWeiXin.setOnClickListener(this);
        vu.tvWeiXin.setOnClickListener(this);
        vu.ivUserMust.setOnClickListener(this);
        vu.tvUserMust.setOnClickListener(this);
    }

    @Override
    protected Class getVuClass() {
        return LoginView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wei_xin:
            case R.id.tv_wei_xin:
                // The request is sent asynchronously, so the dialog shown next stays up until a
                // token, user-info or server callback dismisses it.
                login();
                showProgressDialog();
                break;
            case R.id.iv_user_must:
            case R.id.tv_user_must:
                new UserMustDialog(LoginActivity.this).show();
                break;
        }
    }

    /**
     * 接收微信回调事件（1 授权登录，2 分享，3 支付）
     *
     * @param weiXin eventbus 回调
     */
    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {
        Log.e("wxlog", "收到eventbus请求 type:" + weiXin.getType());
        // Type 1 carries the authorization code, which starts the token exchange; types 2 and 3
        // are only logged, and any other type is ignored.
        if (weiXin.getType() == 1) {
            getAccessToken(weiXin.getCode());
        } else if (weiXin.getType() == 2) {
            switch (weiXin.getErrCode()) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.e("wxlog", "微信分享被拒绝.....");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.e("wxlog", "微信分享取消.....");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Log.e("wxlog", "微信分享成功.....");
                    break;
            }
        } else if (weiXin.getType() == 3) {
            if (weiXin.getErrCode() == BaseResp.ErrCode.ERR_OK) {
                Log.e("wxlog", "微信支付成功.....");
            }
        }
    }

    /**
     * 发起微信授权登录
     */
    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The current time in milliseconds becomes the state value sent with the request; nothing
        // here compares it when the reply arrives.
        req.state = String.valueOf(System.currentTimeMillis());
        wxAPI.sendReq(req);
    }

    /**
     * 授权方法
     *
     * @param code
     */
    public void getAccessToken(String code) {
        // Builds the token-exchange GET query by appending app id, app secret, the received code
        // and grant_type=authorization_code directly onto the base URL.
        String url = HttpConnectUrl.WEIXIN_ACCESS_TOKEN +
                "appid=" + Constant.WECHAT_APPID +
                "&secret=" + Constant.WECHAT_SECRET +
                "&code=" + code +
                "&grant_type=authorization_code";
        // HttpUtils reports back through this Handler, with what set to GET_SUCCESS or GET_ERROR
        // and the response body or error text in obj.
        HttpUtils.getInstance().doGet(url, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HttpUtils.GET_SUCCESS:
                        String result = msg.obj.toString();
                        Log.e("wxlog", "asdasdasd");
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            WeiXinToken token = new WeiXinToken();
                            // getString throws JSONException when a key is missing, so a reply
                            // without access_token, refresh_token, openid or unionid lands in the
                            // catch and shows the authorization-failure toast; expires_in uses
                            // optString and may be absent.
                            token.setAccess_token(jsonObject.getString("access_token"));
                            token.setExpires_in(jsonObject.optString("expires_in"));
                            token.setRefresh_token(jsonObject.getString("refresh_token"));
                            token.setOpenid(jsonObject.getString("openid"));
                            token.setUnionid(jsonObject.getString("unionid"));
                            // The unionid stored here is read back by LoginPhoneActivity to look
                            // up an inviter number.
                            sp.saveValue(SharedPreferencesUtil.unionId, jsonObject.getString("unionid"));
                            sp.saveValue(SharedPreferencesUtil.refreshToken, jsonObject.getString("refresh_token"));
                            sp.saveValue(SharedPreferencesUtil.accessToken, jsonObject.getString("access_token"));
                            // The progress dialog stays open into the next request; on success
                            // nothing here dismisses it.
                            getWeiXinUserInfo(token);
                        } catch (JSONException e) {
                            dismissProgressDialog();
                            toastUtils.showToast(LoginActivity.this, "授权失败");
                            e.printStackTrace();
                        }
                        break;
                    case HttpUtils.GET_ERROR:
                        dismissProgressDialog();
                        toastUtils.showToast(LoginActivity.this, msg.obj.toString());
                        break;
                }
                super.handleMessage(msg);
            }
        });
    }

    /**
     * 获取微信用户信息
     *
     * @param token
     */
    public void getWeiXinUserInfo(WeiXinToken token) {
        // Queries the user profile with the access token and openid taken from the token-exchange
        // response.
        String url = HttpConnectUrl.WEIXIN_USER_INFO +
                "access_token=" + token.getAccess_token() +
                "&openid=" + token.getOpenid();
        HttpUtils.getInstance().doGet(url, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HttpUtils.GET_SUCCESS:
                        String result = msg.obj.toString();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            WeiXinInfo weiXinInfo = new WeiXinInfo();
                            // As with the token, a missing headimgurl, nickname, openid or sex
                            // throws and ends in the data-failure toast before any server login is
                            // made.
                            weiXinInfo.setHeadimgurl(jsonObject.getString("headimgurl"));
                            weiXinInfo.setNickname(jsonObject.getString("nickname"));
                            weiXinInfo.setOpenid(jsonObject.getString("openid"));
                            lm = new LoginModel();
                            lm.setOpenId(weiXinInfo.getOpenid());
                            lm.setNickName(weiXinInfo.getNickname());
                            lm.setHead(weiXinInfo.getHeadimgurl());
                            lm.setSex(jsonObject.getString("sex"));
                            // Openid, head image and nickname persist here for LoginPhoneActivity,
                            // which reads them back to build its bind request; the sex code that
                            // follows is stored as SEX_MAN only for "1", so "2" or "0" both become
                            // SEX_WOMAN.
                            sp.saveValue(SharedPreferencesUtil.openId, weiXinInfo.getOpenid());
                            sp.saveValue(SharedPreferencesUtil.userHead, weiXinInfo.getHeadimgurl());
                            sp.saveValue(SharedPreferencesUtil.nickName, weiXinInfo.getNickname());
                            // 1是男 2是女
                            if ("1".equals(jsonObject.getString("sex"))) {
                                // 0是男
                                sp.saveValue(SharedPreferencesUtil.userSex, StaticSign.SEX_MAN);
                            } else {
                                // 1是女
                                sp.saveValue(SharedPreferencesUtil.userSex, StaticSign.SEX_WOMAN);
                            }
                            // 调用登录接口
                            showProgressDialog();
                            // The server login sends the openid, the device IP from WifiUtil and
                            // the model's body type; its reply arrives in onSuccess with state 0.
                            lc.loginForWeChat(lm.getOpenId(), WifiUtil.getIp(LoginActivity.this), lm.getUserBodyType());
                        } catch (JSONException e) {
                            dismissProgressDialog();
                            toastUtils.showToast(LoginActivity.this, "获取数据失败");
                            e.printStackTrace();
                        }
                        break;
                    case HttpUtils.GET_ERROR:
                        dismissProgressDialog();
                        toastUtils.showToast(LoginActivity.this, msg.obj.toString());
                        break;
                }
                super.handleMessage(msg);
            }
        });
    }

    @Override
    public void onSuccess(int state, Object data) {
        // Every server reply closes the dialog first, whatever the state.
        dismissProgressDialog();
        switch (state) {
            case 0:
                // An empty body sends the user to LoginPhoneActivity to bind a phone number; any
                // other body is parsed into a LoginModel whose fields are saved before
                // MainActivity opens. States other than 0 are ignored.
                if (StringUtils.isEmpty(data.toString())) {
                    startActivity(this, LoginPhoneActivity.class);
                    finish();
                } else {
                    // This local lm shadows the field; the field filled in getWeiXinUserInfo is
                    // left unchanged.
                    LoginModel lm = JsonParseUtils.parseLoginAndBindingWechatWithMobileNumber(data.toString());
                    sp.saveValue(SharedPreferencesUtil.userId, lm.getUserId());
                    sp.saveValue(SharedPreferencesUtil.userName, lm.getUserName());
                    sp.saveValue(SharedPreferencesUtil.userPhone, lm.getUserPhone());
                    //设置用户身份
                    sp.saveValue(SharedPreferencesUtil.userType, lm.getUserBodyType());
                    sp.saveValue(SharedPreferencesUtil.upperLeveId, lm.getUpperLeveId());
                    sp.saveValue(SharedPreferencesUtil.upperLeveName, lm.getUpperLeveName());
                    sp.saveValue(SharedPreferencesUtil.userNumber, lm.getNumber());
                    sp.saveValue(SharedPreferencesUtil.addTime, lm.getAddTime());
                    startActivity(this, MainActivity.class);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Object error) {
        dismissProgressDialog();
        // Concatenating with "" turns a null error into the text "null" rather than throwing.
        toastUtils.showToast(this, error + "");
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the bus from delivering WeiXin events to a
        // destroyed activity.
        bus.unregister(this);
        super.onDestroy();
    }
}
