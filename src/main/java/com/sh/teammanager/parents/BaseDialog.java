/*
 * Builds a dialog whose content comes from a ViewUI class named by the subclass. onCreate creates
 * that class by reflection, runs its setup, sets its view as the dialog's content, then hands over
 * to the subclass's initListener and onBindVu. The event bus, toast helper, application context
 * and preferences are set only in onCreate. setAttributes sizes and places the window. A progress
 * dialog can be scheduled after a short delay and cancelled before it appears. dismiss lets the
 * subclass release the view before it is dropped.
 */
package com.sh.teammanager.parents;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.sh.teammanager.R;
import com.sh.teammanager.application.ApplicationContext;
import com.sh.teammanager.dialogs.ProgressDialog;
import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.utils.SharedPreferencesUtil;
import com.sh.teammanager.utils.ToastUtils;
import com.sh.teammanager.values.StaticValues;

import de.greenrobot.event.EventBus;

/**
 * 功能：所有继承Dialog的基类，负责在自定义View初始化，及相应的
 * Android事件分发,如点击事件，视图初始化等！
 */
@SuppressWarnings("unchecked")
public abstract class BaseDialog<Vu extends ViewUI> extends Dialog {
	
	protected EventBus bus;
	
	protected ApplicationContext appContext;
	
	protected SharedPreferencesUtil sp;
	
	public ProgressDialog progressDialog;
	
	/**
	 * Created with the dialog, so it posts to the looper of the thread that built it; run relies
	 * on showProgressDialog having already created progressDialog.
	 */
	Handler handler = new Handler();
	Runnable run = new Runnable() {
		@Override
		public void run() {
			progressDialog.show();
		}
	};
	
	public Context context;
	protected ToastUtils toastUtils;
	protected Vu vu;

	protected abstract void onBindVu();// 实现vu的逻辑

	protected abstract void initListener(); // 初始化Listener事件
	
	protected abstract Class<Vu> getVuClass();
	
	public BaseDialog(Context context) {
		super(context, R.style.Dialog);
		this.context=context;
	}
	
	public BaseDialog(Context context,int theme) {
		super(context,theme);
		this.context=context;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bus = EventBus.getDefault();
		toastUtils = ToastUtils.getInstance();
		appContext = (ApplicationContext) context.getApplicationContext();
		sp = new SharedPreferencesUtil(context);
		try {
			// newInstance needs an accessible no-argument constructor; if it fails the exception
			// is only printed, vu stays null and no content view is set.
			vu = getVuClass().newInstance();
			vu.initView(getLayoutInflater(), null);
			vu.initListener();
			vu.initData();
			// requestWindowFeature has to come before setContentView, because Android rejects
			// window features once content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(vu.getView());
			// The vu has already run initView, initListener and initData, so the subclass hooks
			// can use its views.
			initListener();
			onBindVu();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void dismiss() {
		onDestroyVu();
		// onDestroyVu still sees vu; after this point any code that reads vu gets null.
		vu = null;
		super.dismiss();
	}
	
	public void onDestroyVu() {// 释放vu引用的对象
	}
	
	/**
	 * Only the codes DIALOG_UP to DIALOG_CENTER are mapped, to TOP, BOTTOM, LEFT, RIGHT and CENTER. Any
	 * other value leaves the current gravity. Call this after onCreate, because appContext is set
	 * there.
	 */
	public void setAttributes(double widthPercent, double heightPercent,int gravity){
		Window dialogWindow=getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		
		if(gravity == StaticValues.DIALOG_UP){
			lp.gravity = Gravity.TOP;
		}else if(gravity == StaticValues.DIALOG_DOWN){
			lp.gravity = Gravity.BOTTOM;
		}else if(gravity == StaticValues.DIALOG_LEFT){
			lp.gravity = Gravity.LEFT;
		}else if(gravity == StaticValues.DIALOG_RIGHT){
			lp.gravity = Gravity.RIGHT;
		}else if(gravity == StaticValues.DIALOG_CENTER){
			lp.gravity = Gravity.CENTER;
		}
		
		// Example: appContext.height 1920, heightPercent 0.5 and a 72 px status bar give 960 - 72
		// = 888; appContext.width 1080 with widthPercent 0.8 gives 864. The int cast truncates.
		lp.height=(int)(appContext.height *heightPercent-getStatusBarHeight(context));
		lp.width=(int)(appContext.width * widthPercent);
		dialogWindow.setAttributes(lp);
	}
	
	/**
	* 获取状态栏高度
	* 
	* @param context
	* @return
	*/
	public static int getStatusBarHeight(Context context){
	   int result= 0;
	   // getIdentifier returns 0 when the system has no such dimen, which leaves the result at 0.
	   int resourceId = context.getResources().getIdentifier("status_bar_height","dimen", "android");
	   if(resourceId> 0)
	     result= context.getResources().getDimensionPixelSize(resourceId);
	   return result;
	}
	
	/**
	 * 为进度条增加延迟加载,若10毫秒之内未调用dismiss方法,将固定可见
	 */
	public void showProgressDialog() {
		if(progressDialog == null){
			progressDialog = new ProgressDialog(context);
		}
		if(!progressDialog.isShowing()){
			handler.postDelayed(run, 10L);
		}
	}
	
	public void dismissProgressDialog() {
		// Cancels a show still waiting in its 10 ms delay. The instance is dropped only if it was
		// showing, so one that was never shown is kept and reused by the next showProgressDialog.
		handler.removeCallbacks(run);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	public void beforePause(){};
	
}
