/*
 * Adapts a ViewUI class to list rows. getView, which subclasses can't override, builds each row by
 * reflection the first time and keeps the ViewUI in the view's tag. It then sets vu to that row's
 * instance and calls both bind hooks with the position.
 */
package com.sh.teammanager.parents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sh.teammanager.interfaces.ViewUI;
import com.sh.teammanager.utils.SharedPreferencesUtil;
import com.sh.teammanager.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 功能：适配器的基类，负责父类容器的视图初始化，及相应的
 * Android事件分发,如点击事件，视图初始化等！
 * 
 * @param <V> 
 */
@SuppressWarnings("unchecked")
public abstract class BaseParentAdapter<V extends ViewUI> extends BaseAdapter {
	
	protected EventBus bus;
	
	protected SharedPreferencesUtil sp;
	
	protected ToastUtils toastUtils;
	
	/**
	 * view override Ui
	 */
	protected V vu;

	/**
	 * 实现vu的逻辑
	 * @param position
	 */
	protected abstract void onBindListItemVu(int position);
	
	/**
	 * 实现点击的逻辑
	 * @param position
	 */
	protected abstract void onBindClickListener(int position);
	
	protected abstract Class<V> getVuClass();

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// Recreated on every call from the parent's context, so sp and toastUtils are set only
		// once a row has been requested.
		sp = new SharedPreferencesUtil(parent.getContext());
		toastUtils = ToastUtils.getInstance();
		if (null == convertView){
			LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			try {
				vu = getVuClass().newInstance();
				vu.initView(mInflater, parent);
				vu.initListener();
				vu.initData();
				convertView = vu.getView();
				convertView.setTag(vu);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} else{
			vu = (V) convertView.getTag();
		}
        // Skipped when reflection failed and left convertView null; null is then returned.
        if (null != convertView) {
        	onBindListItemVu(position);
        	onBindClickListener(position);
		}
		return convertView;
	}
}
