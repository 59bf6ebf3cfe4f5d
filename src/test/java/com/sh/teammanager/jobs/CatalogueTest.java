package com.sh.teammanager.jobs;

import android.widget.ListView;

import com.sh.teammanager.AppDriver;
import com.sh.teammanager.activitys.MealActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

	private final AppDriver phone = new AppDriver();

	@Before
	public void server() {
		StubServer.start();
	}

	static void swipe(android.view.View v) {
		long t = android.os.SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, from = v.getHeight() - 2, to = 2;
		System.out.println("XX down " + v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0)));
		for (int i = 1; i <= 10; i++) {
			System.out.print(" " + tm(v)); v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
		}
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x, to, 0));
	}

	static Object tm(Object lv) {
		try {
			java.lang.reflect.Field f = android.widget.AbsListView.class.getDeclaredField("mTouchMode");
			f.setAccessible(true);
			java.lang.reflect.Field g = android.widget.AbsListView.class.getDeclaredField("mLastScrollState");
			g.setAccessible(true);
			java.lang.reflect.Field h = android.widget.AdapterView.class.getDeclaredField("mDataChanged");
			h.setAccessible(true);
			return f.get(lv) + "/" + g.get(lv) + "/dc=" + h.get(lv) + "/itemCount=" + ((android.widget.AdapterView) lv).getCount() + "/tim=" + ((android.view.View) lv).isInTouchMode();
		} catch (Exception e) { return e; }
	}

	@Test
	public void explore() throws Exception {
		phone.launchSignedIn("oWX_wangjianguo", "RT_wangjianguo");
		phone.tap("linear_meal");
		assertTrue(phone.activity() instanceof MealActivity);
		ListView lv = (ListView) phone.view("lv_date");
		System.out.println("XX count=" + lv.getCount() + " h=" + lv.getHeight() + " children=" + lv.getChildCount());
		for (int k = 0; k < 6; k++) {
			swipe(lv);
			phone.settle();
			System.out.println("XX count=" + lv.getCount() + " first=" + lv.getFirstVisiblePosition() + " last=" + lv.getLastVisiblePosition() + " top=" + (lv.getChildCount() > 0 ? lv.getChildAt(0).getTop() : -1) + " lr=" + lv.isLayoutRequested() + " cc=" + lv.getChildCount() + " tm=" + tm(lv));
		}
		System.out.println(phone.describe());
	}
}
