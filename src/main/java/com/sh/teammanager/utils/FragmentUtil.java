/*
 * Swaps the fragment in one container for a fresh instance of a given class, built by reflection
 * and tagged so the FragmentManager can find it later.
 */
package com.sh.teammanager.utils;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

/**
 * Fragment切换工具类
 */
public class FragmentUtil {

	/**
	 * 新建toClass的实例，带上args，替换进containerId，并以toTag标记。
	 * replace会移除容器里原有的fragment，所以fromTag（离开的fragment的标记）不参与切换；
	 * 每次都新建实例，同一个toTag可以用于不同的类。
	 */
	public static void turnToFragment(FragmentManager fm, String fromTag, Class<? extends Fragment> toClass,
			String toTag, Bundle args, int containerId) {
		Fragment fragment;
		try {
			// Needs a public no-argument constructor; if that fails, the method returns and the
			// container keeps its current fragment.
			fragment = toClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
			return;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return;
		}
		if (args != null) {
			fragment.setArguments(args);
		}
		// commit() only schedules the transaction; the swap runs later on the main thread, not
		// before this method returns.
		fm.beginTransaction().replace(containerId, fragment, toTag).commit();
	}
}
