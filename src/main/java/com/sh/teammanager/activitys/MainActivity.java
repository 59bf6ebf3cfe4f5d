/*
 * Drives the home screen, which has a side menu, an image banner, an unread-message badge and an
 * entry into the pack search screen. onBindVu starts several requests on three connection objects.
 * Every connection reports back to this activity, and onSuccess tells the results apart by mode: 0
 * carries the search labels, 1 the upgrade info, 2 the unread count and 1001 the banner images.
 * The shared searchModel is adjusted before it is handed to MealActivity, and it comes back
 * through the event bus. When the upgrade check finds a newer version, it opens a dialog that
 * downloads the package, compares its signature with this app's and passes it to the installer.
 */
package com.sh.teammanager.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.sh.teammanager.R;
import com.sh.teammanager.adapters.MeanAdapter;
import com.sh.teammanager.connections.LoginConnection;
import com.sh.teammanager.connections.NewsConnection;
import com.sh.teammanager.connections.ProjectConnection;
import com.sh.teammanager.dialogs.InviterDialog;
import com.sh.teammanager.dialogs.OneImageDialog;
import com.sh.teammanager.dialogs.OwnInforDialog;
import com.sh.teammanager.dialogs.RecommendDialog;
import com.sh.teammanager.dialogs.UpgradeDialog;
import com.sh.teammanager.interfaces.BtnCallBack;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.EventMessage;
import com.sh.teammanager.models.ImageModel;
import com.sh.teammanager.models.MealSearchModel;
import com.sh.teammanager.models.MenuModel;
import com.sh.teammanager.models.SearchModel;
import com.sh.teammanager.models.UpgradeModel;
import com.sh.teammanager.parents.BaseActivity;
import com.sh.teammanager.parents.HttpHelper;
import com.sh.teammanager.utils.HttpUtils;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.utils.WifiUtil;
import com.sh.teammanager.values.EventWhat;
import com.sh.teammanager.values.HttpConnectUrl;
import com.sh.teammanager.views.activity_views.MainView;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity<MainView>
        implements View.OnClickListener, AdapterView.OnItemClickListener, OnDataBackListener, BtnCallBack, OnBannerListener {

    private Intent intentService;
    /**
     * Each of these three connections registers this activity as its listener in onBindListener.
     * Their results therefore all arrive in onSuccess or onFailure, and only the mode number tells
     * them apart.
     */
    private NewsConnection nc = new NewsConnection();
    private LoginConnection lc = new LoginConnection();
    private ProjectConnection pc = new ProjectConnection();
    /**
     * Two things replace this object outright: a mode 0 result and a MAIN_REFRESH_SEARCH event.
     * The switch listener writes the model's allBuild flag, and the linear_meal click rewrites its
     * building ids before passing it on.
     */
    public MealSearchModel searchModel = new MealSearchModel();

    /**
     * The handler is created during field initialisation on the UI thread. Any sender, including
     * an event-bus callback, can post message 0 to it, and the unread-count request then starts
     * from the main looper.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                getNewsSize();
            }
        }
    };

    @Override
    protected void onBindVu() {
        // Registered here and unregistered in onDestroy. Event MAIN_REFRESH_SEARCH, posted by
        // MealActivity when it closes, reaches onEvent through this registration.
        bus.register(this);
        // The row order of getMenuList is the position order that onItemClick switches on.
        vu.lvMean.setAdapter(new MeanAdapter(getMenuList(),appContext.userType));
        vu.tvName.setText(sp.getValue(sp.userName));
        // The head image is fetched on a worker thread. The result is stored only on appContext,
        // so no view is touched from that thread.
        new Thread(){
            @Override
            public void run() {
                appContext.setHeadBitmap(HttpUtils.getBitMBitmap(sp.getValue(sp.userHead)));
            }
        }.start();
        pc.GetNewActivityData(HttpConnectUrl.GET_NEW_ACTIVITY_DATA);
        lc.update(HttpConnectUrl.UPDATE);
        // The unread count is asked for as soon as the screen opens, not only on event
        // MAIN_GET_NEWS_SIZE.
        handler.sendEmptyMessage(0);
            // The progress dialog is dismissed when the pack labels come back as mode 0 in
            // onSuccess, or in onFailure.
            showProgressDialog();
            // The response arrives as mode 0 and replaces searchModel as a whole, including the
            // switch's allBuild flag.
            pc.GetDecorationPackLables(sp.getValue(sp.userId));
    }

    @Override
    protected void onBindListener() {
        vu.ivMean.setOnClickListener(this);
        vu.tvNewsSize.setOnClickListener(this);
        vu.linearUser.setOnClickListener(this);
        vu.lvMean.setOnItemClickListener(this);
        vu.tvRecommend.setOnClickListener(this);
        vu.tvInvite.setOnClickListener(this);
        nc.setOnDataBackListener(this);
        lc.setOnDataBackListener(this);
        pc.setOnDataBackListener(this);
        vu.vMenuGone.setOnClickListener(this);
        vu.linearMeal.setOnClickListener(this);
        // The flag set here is read when linear_meal is tapped, and that decides whether every
        // building's id or only one is sent to MealActivity.
        vu.switchSearch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
                searchModel.setAllBuild(isChecked);
                LogUtil.e("cl","isChecked==>" + isChecked);
            }
        });
    }

    @Override
    protected Class getVuClass() {
        return MainView.class;
    }

    @Override
    public void OnBannerClick(int position) {
        // The dialog gets the same URL list the banner shows, opened at the tapped index.
        new OneImageDialog(this, iamges, position).show();
    }

    /**
     * Stored from the mode 1 result. versionUpGrade takes its own parameter of the same name, and
     * that parameter is what the download handlers capture.
     */
    UpgradeModel upgradeModel;
    /**
     * Kept in a field so that the nested download handler can push progress and size into the
     * dialog and dismiss it.
     */
    private UpgradeDialog upDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                if (vu.vMean.getVisibility() == View.GONE) {
                    vu.vMean.setVisibility(View.VISIBLE);
                } else {
                    vu.vMean.setVisibility(View.GONE);
                }
                break;
            // Building ids are normalised before the model leaves. In the non-property case
            // allBuild is forced true. If there are three buildings and zero or several ids, the
            // ids become all three keys and every building is unchecked; exactly one id is kept as
            // it is. In the property case, allBuild selects all keys. Otherwise, unless exactly
            // one id is already set, only the first building's key is kept and that building is
            // marked checked.
            case R.id.linear_meal:
                // Copying the adapter's list means series selections made on this screen travel
                // with the model.
                searchModel.seriesList = vu.mainRecyclerViewAdapter.getList();
                LogUtil.e("cl","searchModel.isProperty()===>" + searchModel.isProperty());
                LogUtil.e("cl","searchModel.isAllBuild()===>" + searchModel.isAllBuild());
                if (!searchModel.isProperty()) {
                    LogUtil.e("cl","11111111searchModel.biuldIds.size()====>" + searchModel.biuldIds.size());
                    searchModel.setAllBuild(true);
                    if(searchModel.biuldIds.size() != 1) {
                        if(searchModel.biuldList.size() > 0) {
                            searchModel.biuldIds.clear();
                            for (SearchModel sm : searchModel.biuldList) {
                                sm.setCheck(false);
                                searchModel.biuldIds.add(sm.getKey());
                            }
                        }
                    }
                } else {
                    LogUtil.e("cl","22222222searchModel.biuldIds.size()====>" + searchModel.biuldIds.size());
                    if(searchModel.isAllBuild()) {
                        searchModel.biuldIds.clear();
                        for (SearchModel sm : searchModel.biuldList) {
                            sm.setCheck(false);
                            searchModel.biuldIds.add(sm.getKey());
                        }
                    }else {
                        if (searchModel.biuldIds.size() != 1) {
                            if(searchModel.biuldList.size() > 0) {
                                searchModel.biuldIds.clear();
                                searchModel.biuldIds.add(searchModel.biuldList.get(0).getKey());
                                searchModel.biuldList.get(0).setCheck(true);
                            }
                        }
                    }
                }

                // MealActivity reads the model back from the bundle under the key "model".
                Bundle bd = new Bundle();
                bd.putSerializable("model", searchModel);
                startActivity(this, MealActivity.class, bd);
                break;
            // A tap on the dimmed area outside the menu closes it.
            case R.id.v_menu_gone:
                vu.vMean.setVisibility(View.GONE);
                break;
            // The shortcuts open what menu rows 0 and 1 open; the badge opens the messages.
            case R.id.tv_recommend:
                new RecommendDialog(this).show();
                break;
            case R.id.tv_invite:
                new InviterDialog(this).show();
                break;
            case R.id.tv_right:
                startActivity(this, NewsActivity.class);
                break;
            // The dialog gets this activity as its BtnCallBack, so the logout path runs through
            // callBack.
            case R.id.linear_user:
                new OwnInforDialog(this,this).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void callBack(int isCheck, int position, Object models) {
        if (isCheck == 0) {
            sp.clearData();
            startActivity(this, LoginActivity.class);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_mean:
                // These positions match the row order built in getMenuList: 0 recommend, 1 invite,
                // 2 member centre, 3 contact/about.
                switch (position) {
                    case 0:
                        new RecommendDialog(this).show();
                        break;
                    case 1:
                        new InviterDialog(this).show();
                        break;
                    case 2:
                        startActivity(this, AssociatorActivity.class);
                        break;
                    case 3:
                        startActivity(this, AboutActivity.class);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The count comes back as mode 2 in onSuccess, where the badge is updated.
     */
    public void getNewsSize() {
        nc.countPushAtc(sp.getValue(sp.userId));
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        switch (event.getWhat()) {
            case EventWhat.MAIN_GET_NEWS_SIZE:
                //获取未读消息数量
                handler.sendEmptyMessage(0);
                break;
            case EventWhat.MAIN_REFRESH_SEARCH:
                // The model returned by MealActivity replaces this one. If setChecked changes the
                // switch state, its listener writes the same flag back into the new model.
                searchModel = (MealSearchModel) event.getObj();
                vu.switchSearch.setChecked(searchModel.isAllBuild());
                break;
            default:
                break;
        }
    }

    /**
     * Banner image URLs, rebuilt on every 1001 result. OneImageDialog receives the same list, so
     * both show the same order.
     */
    List<String> iamges = new ArrayList<>();

    @Override
    public void onSuccess(int mode, Object models) {
        switch (mode) {
            case 0:
                dismissProgressDialog();
                // The switch is made visible only for property models, and nothing here hides it
                // again. The series list from the model fills the main recycler.
                searchModel = (MealSearchModel) models;
                if(searchModel.isProperty()) {
                    vu.switchSearch.setVisibility(View.VISIBLE);
                }
                vu.mainRecyclerViewAdapter.setList(searchModel.seriesList);
                break;
            case 1:
                upgradeModel = (UpgradeModel) models;
                if (upgradeModel != null){
                    versionUpGrade(upgradeModel);
                }

                break;
            case 2:
                // A positive count shows the number on the badge. For example "3" shows "3", while
                // "0" or an empty string clears the text and hides both badge views. Visibility is
                // toggled only when it actually changes.
                if (!StringUtils.isEmpty(models.toString()) && Integer.parseInt(models.toString()) > 0) {
                    vu.tvNewsSize.setText(models.toString());
                    if (vu.tvNewsSize.getVisibility() == View.GONE) {
                        vu.tvNewsSize.setVisibility(View.VISIBLE);
                        vu.ivNewsSize.setVisibility(View.VISIBLE);
                    }
                } else {
                    vu.tvNewsSize.setText("");
                    if (vu.tvNewsSize.getVisibility() == View.VISIBLE) {
                        vu.tvNewsSize.setVisibility(View.GONE);
                        vu.ivNewsSize.setVisibility(View.GONE);
                    }
                }
                break;
            case 1001: {
                // Each image model gives up its URL. The banner then cycles every 5000 ms with
                // autoplay on, and each image is drawn through MyLoader.
                List<ImageModel> list = (List<ImageModel>) models;
                iamges.clear();
                for (ImageModel im : list) {
                    iamges.add(im.getUrl());
                }
                vu.banner.setImageLoader(new MyLoader());
                vu.banner.setImages(iamges);
                vu.banner.setDelayTime(5000);
                vu.banner.isAutoPlay(true);
                vu.banner.setIndicatorGravity(6);
                vu.banner.setOnBannerListener(this);
                vu.banner.start();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (vu.vMean.getVisibility() == View.VISIBLE) {
                    vu.vMean.setVisibility(View.GONE);
                } else {
                    exitByDoubleClick();
                }
                return false;
            }
            default:
                break;
        }
        return false;
    }

    private boolean isExit = false;

    /**
     * The first press sets isExit and shows a toast, and a Timer task clears the flag 2000 ms
     * later. A second press inside that window finishes the activity and ends the process with
     * System.exit(0).
     */
    private void exitByDoubleClick() {
        if (!isExit) {
            isExit = true;//准备退出
            toastUtils.showToast(this, "再按一次退出程序");
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // 如果2秒钟内没有再次点击返回键，则把isExit改为false
                    isExit = false;
                }
            };
            new Timer().schedule(task, 2000);
        } else {
            finish(); //finish Activity
            System.exit(0); //kill process
        }
    }

    @Override
    protected void onResume() {
        // The series list is redrawn each time the screen comes back, so changes made to shared
        // list items elsewhere show up.
        vu.mainRecyclerViewAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onFailure(Object models) {
        // Failures carry no mode, so any failed request, such as the upgrade check or the count,
        // closes the progress dialog as well.
        dismissProgressDialog();
    }

    /**
     * Builds four fixed rows, each with an icon and a label. Their indexes are the positions
     * handled in onItemClick, and the tv_recommend and tv_invite shortcuts repeat rows 0 and 1.
     */
    public List<MenuModel> getMenuList() {
        List<MenuModel> list = new ArrayList<>();

        MenuModel menuModel = new MenuModel();
        menuModel.setImageId(R.drawable.menu_spread);
        menuModel.setName("客户推荐");
        list.add(0, menuModel);

        MenuModel menuModel1 = new MenuModel();
        menuModel1.setImageId(R.drawable.menu_inviter);
        menuModel1.setName("邀请注册");
        list.add(1, menuModel1);

        MenuModel menuModel2 = new MenuModel();
        menuModel2.setImageId(R.drawable.menu_member);
        menuModel2.setName("会员中心");
        list.add(2, menuModel2);

        MenuModel menuModel3 = new MenuModel();
        menuModel3.setImageId(R.drawable.menu_about);
        menuModel3.setName("联系我们");
        list.add(3, menuModel3);
        return list;
    }

    /**
     * app版本升级(检查版本)
     */
    @SuppressLint("HandlerLeak")
    private void versionUpGrade(UpgradeModel upgradeModel) {
        // Both versions are compared as integers with the dots removed. For example, server
        // "1.2.1" becomes 121 and local "1.2.0" becomes 120, so 121 > 120 and the dialog opens.
        String serverVersion = upgradeModel.serverVersion.replace(".", "");

        // Integer.parseInt throws on any non-digit text, and the catch below then ends the check
        // without showing a dialog.
        try {
            int serverVersionCode = Integer.parseInt(serverVersion);

            /*获得当前版本号*/
            int localVersionCode = Integer.parseInt(WifiUtil.getLocalVersion(this).replace(".", ""));

            /*判断版本号，是否需要升级*/
            if (serverVersionCode > localVersionCode) {
                LogUtil.e("cl","upDialog==>" + (serverVersionCode > localVersionCode));

                // requestPermissions is asynchronous, so the dialog is shown whether or not
                // storage access is granted.
                myPermission();

                upDialog = new UpgradeDialog(this, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {

                        // Message 0 from the dialog confirms the upgrade and starts the download,
                        // and message 1 only closes the dialog.
                        switch (msg.what) {
                            case 0:
                                //确认升级，开始下载
                                final String apkName = Environment.getExternalStorageDirectory().getPath() + "/" + upgradeModel.appname + ".apk";
                                File file = new File(apkName);
                                String downloadUrl = upgradeModel.updateurl + "zhujiabang_v" + upgradeModel.serverVersion + ".apk";
                                LogUtil.e("cl", "updateurl==>" + downloadUrl);

                                lc.downLoad(file, downloadUrl, new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {

                                        // Download messages: 0 means done, with the saved path in
                                        // obj; 1 is a progress increment; 2 closes the dialog; 3
                                        // is the size text.
                                        switch (msg.what) {
                                            //下载完成，传过来安装包路径，关闭此页面，安装新的apk
                                            case 0:
                                                dismissProgressDialog();
                                                // The path reported by the download is what gets
                                                // checked and installed, not the File object passed
                                                // in.
                                                File apkFile = new File(msg.obj.toString());
                                                // The installer opens only for a package whose name
                                                // and signatures match this app. Otherwise the file
                                                // is deleted and the dialog is closed.
                                                if (isSignedAsThisApp(apkFile)) {
                                                    openAPKFile(MainActivity.this, apkFile);
                                                } else {
                                                    apkFile.delete();
                                                    if (upDialog != null) {
                                                        upDialog.dismiss();
                                                    }
                                                }
                                                break;
                                            //不断返回的数据，进行设置进度
                                            case 1:
                                                if (upDialog != null) {
                                                    // Each message adds to the bar rather than setting
                                                    // an absolute value.
                                                    upDialog.incrementProgressBy(Integer.parseInt(msg.obj.toString()));

                                                }
                                                break;
                                            case 2:
                                                upDialog.dismiss();
                                                break;
                                            case 3:
                                                //获取文件大小
                                                upDialog.setSize(msg.obj.toString());
                                                break;
                                        }
                                        super.handleMessage(msg);
                                    }
                                });
                                break;
                            case 1:
                                upDialog.dismiss();
                                break;
                        }
                        super.handleMessage(msg);
                    }

                });
                upDialog.show();
                upDialog.setTitle("版本升级");
                upDialog.setConfirm("升级");
                upDialog.setContent(upgradeModel);
                LogUtil.e("cl","isshow==>" + upDialog.isShowing());
            }
        } catch (Exception e) {
            /*型号格式转时传参异常*/
        }
    }


    @Override
    protected void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }

    /**
     * android系统打开安装包路径
     */
    public void openAPKFile(Activity context, File file) {
        // From Android N on, the file is shared as a FileProvider content URI under the authority
        // of package name plus ".provider", with read permission granted. Before N a plain file
        // URI is used with FLAG_ACTIVITY_NEW_TASK. The intent starts only if some activity
        // resolves it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(this, appContext.getPackageName() + ".provider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // If installing from unknown sources is not allowed, the settings screen opens and
                // this method returns without installing. Nothing here retries the install
                // afterwards.
                boolean canInstall = context.getPackageManager().canRequestPackageInstalls();
                if (!canInstall) {
                    //请求安装未知应用来源的权限
                    startInstallPermissionSettingActivity();
                    return;
                }
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        if (resInfoList.size() > 0) {
            context.startActivity(intent);
        }
    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private boolean isSignedAsThisApp(File file) {
        // The archive's signatures are read from the file and compared with those of the installed
        // package. A missing archive, empty signatures, a different package name or any exception
        // gives false. True requires Arrays.equals, which compares the signature arrays element by
        // element in order.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            if (!getPackageName().equals(archive.packageName)) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // Opens the system screen where the user can allow this app to install packages; it is
        // reached from openAPKFile only on Android O and later.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Request code 1 asks for read and write storage together, while the check below looks only at
     * write.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 检查用户权限
     */
    public void myPermission() {
        //由于targetSdkVersion>=23,所以需要动态申请相应权限
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //没有权限时，申请权限
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    //定义Loader类
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            HttpHelper.setImage(imageView, (String) path, context);
        }
    }

}
