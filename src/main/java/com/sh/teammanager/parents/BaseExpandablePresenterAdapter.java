/*
 * Adapts ViewUI classes to expandable-list rows. getGroupView and getChildView build a row view by
 * reflection the first time and keep the ViewUI in the view's tag. On recycling they read it back.
 * Either way they set vuGroup or vuChild before calling the subclass's bind hook for that
 * position, so a hook reads only the field for the row being bound. Ids are plain positions, not
 * stable, and child rows are reported as not selectable.
 */
package com.sh.teammanager.parents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.sh.teammanager.dialogs.ProgressDialog;
import com.sh.teammanager.interfaces.ViewUI;

/**
 * 功能：适配器的基类，负责父类容器的视图初始化，及相应的
 * Android事件分发,如点击事件，视图初始化等！
 */
@SuppressWarnings("unchecked")
public abstract class BaseExpandablePresenterAdapter<VGroup extends ViewUI,VChild extends ViewUI> extends BaseExpandableListAdapter {

	/**
	 * Points at the group row last passed through getGroupView; it is meaningful inside
	 * onBindGroupItemVu.
	 */
	protected VGroup vuGroup;
	
	protected VChild vuChild;
	
	protected Context context;
	
	public ProgressDialog progressDialog;

	/**
	 * 实现vu的逻辑
	 */
	protected abstract void onBindGroupItemVu(int groupPosition);

	/**
	 * 实现vu的逻辑
	 */
	protected abstract void onBindChildItemVu(int groupPosition, int childPosition);
	
	protected abstract Class<VGroup> getVuGroupClass();
	
	protected abstract Class<VChild> getVuChildClass();
	
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// context is set here and in getGroupView, so showProgressDialog needs a row built first.
		context = parent.getContext();
		if (null == convertView) {
			LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			try {
				// If reflection fails, convertView stays null, the bind hook is skipped and null
				// is returned.
				vuChild = getVuChildClass().newInstance();
				vuChild.initView(mInflater, parent);
				vuChild.initListener();
				vuChild.initData();
				convertView = vuChild.getView();
				convertView.setTag(vuChild);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} else {
			// A recycled view carries the ViewUI stored in its tag when it was built, so no new
			// instance is made.
			vuChild = (VChild) convertView.getTag();
		}
		if (null != convertView) {
			onBindChildItemVu(groupPosition, childPosition);
		}
		return convertView;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		context = parent.getContext();
		if (null == convertView) {
			LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			try {
				vuGroup = getVuGroupClass().newInstance();
				vuGroup.initView(mInflater, parent);
				vuGroup.initListener();
				vuGroup.initData();
				convertView = vuGroup.getView();
				convertView.setTag(vuGroup);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} else {
			vuGroup = (VGroup) convertView.getTag();
		}
		if (null != convertView) {
			onBindGroupItemVu(groupPosition);
		}
		return convertView;
	}
	
	/**
	 * Shows at once, with no delay; progressDialog is created from the context of the last row
	 * built.
	 */
	public void showProgressDialog() {
		if(progressDialog == null){
			progressDialog = new ProgressDialog(context);
		}
		if(!progressDialog.isShowing()){
			progressDialog.show();
		}
	}
	
	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			// Cleared so the next show creates a fresh dialog.
			progressDialog = null;
		}
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
}
