/*
 * Decides where the app starts after the splash screen. Every outcome ends by posting one of three
 * navigation runnables. With a saved WeChat openId and head image, it refreshes the WeChat token,
 * fetches the user's WeChat profile and then logs in to the server through LoginConnection. Each
 * step starts only from the previous step's success, and saved values in sp pass the data forward.
 * Any failure before the server login clears sp and goes to the login screen. The server reply
 * picks between the main screen and the phone screen.
 */
package com.sh.teammanager.activitys;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sh.teammanager.connections.LoginConnection;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.LoginModel;
import com.sh.teammanager.parents.BaseActivity;
import com.sh.teammanager.utils.Constant;
import com.sh.teammanager.utils.HttpUtils;
import com.sh.teammanager.utils.JsonParseUtils;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.utils.WifiUtil;
import com.sh.teammanager.views.activity_views.WelcomeView;
import com.sh.teammanager.values.HttpConnectUrl;
import com.sh.teammanager.values.StaticSign;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：欢迎
 */
public class WelcomeActivity extends BaseActivity<WelcomeView> implements OnDataBackListener{

    /**
     * Created on the main thread and used only to post the three delayed navigation runnables,
     * which onDestroy removes again.
     */
    private Handler handler = new Handler();

    /**
     * Target after a successful server login. finish() closes the welcome screen so Back does not
     * return to it.
     */
    Runnable run = new Runnable() {

        @Override
        public void run() {
            startActivity(WelcomeActivity.this, MainActivity.class);
            finish();
        }
    };
    /**
     * Chosen when the server login replies with an empty body.
     */
    Runnable runPhone = new Runnable() {

        @Override
        public void run() {
            startActivity(WelcomeActivity.this, LoginPhoneActivity.class);
            finish();
        }
    };
    /**
     * Chosen when stored WeChat data is missing or any step before the server login fails.
     */
    Runnable runLogin = new Runnable() {

        @Override
        public void run() {
            startActivity(WelcomeActivity.this, LoginActivity.class);
            finish();
        }
    };

    @Override
    protected void onBindVu() {
        // Both openId and userHead must be saved to try the automatic path. If either is empty,
        // the login screen opens after 3 s, with no progress dialog and no request.
        if (StringUtils.isEmpty(sp.getValue(sp.openId)) || (StringUtils.isEmpty(sp.getValue(sp.userHead)))) {
            handler.postDelayed(runLogin, 3000);
        } else {
            showProgressDialog();
            getToken();
        }
    }

    public void getToken() {
        // Exchanges the saved refresh token for new tokens. The Handler has no looper argument, so
        // it binds to the calling thread's looper and handleMessage runs there.
        String url = HttpConnectUrl.WEIXIN_REFRESH_TOKEN + "appid=" + Constant.WECHAT_APPID + "&grant_type=refresh_token&refresh_token=" + sp.getValue(sp.refreshToken);
        HttpUtils.getInstance().doGet(url, new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // GET_ERROR is treated as a failed request, with its text in msg.obj. Clearing
                    // all saved data makes the next launch take the login path.
                    case HttpUtils.GET_ERROR:
                        toastUtils.showToast(WelcomeActivity.this, msg.obj.toString());
                        sp.clearData();
                        handler.postDelayed(runLogin, 2000);
                        break;
                    case HttpUtils.GET_SUCCESS:
                        String result = msg.obj.toString();
                        Log.e("liub", "asdasdasd");
                        try {
                            JSONObject json = new JSONObject(result);
                            // Both tokens are saved before the next call, because
                            // getWeiXinUserInfo reads accessToken back from sp.
                            sp.saveValue(sp.accessToken, json.getString("access_token"));
                            sp.saveValue(sp.refreshToken, json.getString("refresh_token"));
                            getWeiXinUserInfo();
                        } catch (JSONException e) {
                            // A body lacking either token counts as a failure, handled the same
                            // way as GET_ERROR.
                            sp.clearData();
                            handler.postDelayed(runLogin, 2000);
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        });
    }

    public void getWeiXinUserInfo() {
        // Uses the access token saved just before and the openId that was already stored.
        String url = HttpConnectUrl.WEIXIN_USER_INFO + "access_token=" + sp.getValue(sp.accessToken) + "&openid=" + sp.getValue(sp.openId);
        HttpUtils.getInstance().doGet(url, new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Same failure path as the token step: a toast, cleared data, then the login
                    // screen after 2 s.
                    case HttpUtils.GET_ERROR:
                        toastUtils.showToast(WelcomeActivity.this, msg.obj.toString());
                        sp.clearData();
                        handler.postDelayed(runLogin, 2000);
                        break;
                    case HttpUtils.GET_SUCCESS:
                        try {
                            JSONObject json = new JSONObject(msg.obj.toString());
                            sp.saveValue(sp.openId, json.getString("openid"));
                            sp.saveValue(sp.userHead, json.getString("headimgurl"));
                            sp.saveValue(sp.nickName, json.getString("nickname"));
                            // Only "1" maps to SEX_MAN. Any other value, for example "0" or "2",
                            // saves SEX_WOMAN.
                            if ("1".equals(json.getString("sex"))) {
                                sp.saveValue(sp.userSex, StaticSign.SEX_MAN);
                            } else {
                                sp.saveValue(sp.userSex, StaticSign.SEX_WOMAN);
                            }
                            // The login sends the openid just saved, the device IP and the saved
                            // userType. Its reply reaches onSuccess or onFailure through the
                            // listener set in onBindListener.
                            lc.loginForWeChat(sp.getValue(sp.openId), WifiUtil.getIp(WelcomeActivity.this),sp.getValue(sp.userType));
                        } catch (JSONException e) {
                            // Unlike the token step, a parse failure here also shows a toast
                            // before clearing data.
                            toastUtils.showToast(WelcomeActivity.this, "获取数据失败");
                            sp.clearData();
                            handler.postDelayed(runLogin, 2000);
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        });
    }

    private LoginConnection lc;

    @Override
    protected void onBindListener() {
        lc = new LoginConnection();
        lc.setOnDataBackListener(this);
    }

    @Override
    protected Class<WelcomeView> getVuClass() {
        return WelcomeView.class;
    }

    @Override
    protected void onDestroy() {
        // Removing every pending runnable keeps a delayed navigation from opening a screen after
        // this activity is gone.
        handler.removeCallbacks(run);
        handler.removeCallbacks(runPhone);
        handler.removeCallbacks(runLogin);
        super.onDestroy();
    }

    @Override
    public void onSuccess(int type, Object data) {
        dismissProgressDialog();
        // An empty reply sends the user to the phone screen after 3 s, without parsing or saving
        // anything.
        if (StringUtils.isEmpty(data.toString())) {
            handler.postDelayed(runPhone, 3000);
        } else {
            // The parsed fields are cached in sp for later screens. NewsActivity, for example,
            // reads userId from there.
            LoginModel model = JsonParseUtils.parseLoginAndBindingWechatWithMobileNumber(data.toString());
            sp.saveValue(sp.userId, model.getUserId());
            sp.saveValue(sp.userName, model.getUserName());
            sp.saveValue(sp.userPhone, model.getUserPhone());
            sp.saveValue(sp.userType, model.getUserBodyType());
            sp.saveValue(sp.upperLeveId, model.getUpperLeveId());
            sp.saveValue(sp.upperLeveName, model.getUpperLeveName());
            sp.saveValue(sp.userNumber, model.getNumber());
            sp.saveValue(sp.addTime, model.getAddTime());
            handler.postDelayed(run, 2000);
        }
    }

    @Override
    public void onFailure(Object data) {
        dismissProgressDialog();
        toastUtils.showToast(this, data.toString());
        // A failed server login also leads to the login screen, but unlike the earlier steps it
        // does not clear sp.
        handler.postDelayed(runLogin, 2000);
    }
}
