package com.sh.teammanager.parents;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sh.teammanager.interfaces.ViewUI;

import de.greenrobot.event.EventBus;

/**
 * 功能：所有Fragment的基类，负责在自定义View初始化，及相应的
 * Android事件分发,如点击事件，视图初始化等！
 */
@SuppressWarnings("unchecked")
public abstract class BaseFragment<Vu extends ViewUI> extends Fragment {

	protected EventBus bus;

	/**
	 * Set while the fragment has a view: built in onCreateView and cleared in onDestroyView.
	 */
	protected Vu vu;

	protected abstract void onBindVu();// 实现vu的逻辑

	protected abstract void onBindListener(); // 初始化Listener事件

	protected abstract Class<Vu> getVuClass();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		bus = EventBus.getDefault();
		try {
			vu = getVuClass().newInstance();
			vu.initView(inflater, container);
			vu.initListener();
			vu.initData();
			return vu.getView();
		} catch (java.lang.InstantiationException e) {
			// Named in full: inside a Fragment the simple name is Fragment.InstantiationException.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Same order as BaseActivity: listeners, then the data.
		onBindListener();
		onBindVu();
	}

	@Override
	public void onDestroyView() {
		vu = null;
		super.onDestroyView();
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
