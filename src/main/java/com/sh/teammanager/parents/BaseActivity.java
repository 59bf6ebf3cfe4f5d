package com.sh.teammanager.parents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.sh.teammanager.application.ApplicationContext;
import com.sh.teammanager.dialogs.ProgressDialog;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.utils.SharedPreferencesUtil;
import com.sh.teammanager.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 功能：所有Activity的基类，负责在自定义View初始化，及相应的
 * Android事件分发,如点击事件，视图初始化等！
 */
@SuppressWarnings("unchecked")
public abstract class BaseActivity<Vu extends ViewUI> extends Activity {

	protected EventBus bus;

	protected ApplicationContext appContext;

	protected SharedPreferencesUtil sp;

	protected ToastUtils toastUtils;

	public ProgressDialog progressDialog;

	protected Vu vu;

	/**
	 * Posts progressRun after the delay set in showProgressDialog.
	 */
	private Handler progressHandler = new Handler();
	/**
	 * Shows the progress dialog once the delay set in showProgressDialog runs out, unless the
	 * activity is already closing.
	 */
	private Runnable progressRun = new Runnable() {
		@Override
		public void run() {
			if (progressDialog != null && !isFinishing()) {
				progressDialog.show();
			}
		}
	};

	protected abstract void onBindVu();// 实现vu的逻辑

	protected abstract void onBindListener(); // 初始化Listener事件

	protected abstract Class<Vu> getVuClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (ApplicationContext) getApplicationContext();
		// Every activity passes through here, the first one when the app starts, so the screen
		// size that BaseDialog.setAttributes reads is always set before any dialog is shown.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		appContext.width = dm.widthPixels;
		appContext.height = dm.heightPixels;
		bus = EventBus.getDefault();
		toastUtils = ToastUtils.getInstance();
		sp = new SharedPreferencesUtil(this);
		try {
			vu = getVuClass().newInstance();
			vu.initView(getLayoutInflater(), null);
			vu.initListener();
			vu.initData();
			setContentView(vu.getView());
			// Listeners first: some activities create their connection in onBindListener and use
			// it in onBindVu.
			onBindListener();
			onBindVu();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// A pending or visible spinner would outlive the window it belongs to.
		dismissProgressDialog();
		super.onDestroy();
	}

	/**
	 * 为进度条增加延迟加载,若10毫秒之内未调用dismiss方法,将固定可见
	 */
	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		if (!progressDialog.isShowing()) {
			progressHandler.postDelayed(progressRun, 10L);
		}
	}

	public void dismissProgressDialog() {
		// Removing the pending show comes first, so a dialog that is not visible yet never
		// appears. progressDialog is cleared only when it was showing.
		progressHandler.removeCallbacks(progressRun);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void startActivity(Context context, Class<?> cls) {
		startActivity(context, cls, null);
	}

	/**
	 * The bundle travels as the extra "bundle"; the started activity reads it with
	 * getIntent().getBundleExtra("bundle").
	 */
	public void startActivity(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		if (bundle != null) {
			intent.putExtra("bundle", bundle);
		}
		context.startActivity(intent);
	}

}
