package com.sh.teammanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sh.teammanager.utils.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the phone's part for the app under Robolectric: starts the launcher activity, starts
 * each activity the app asks for, finishes those that finish, taps, types, picks list rows,
 * presses back and lets time pass while the stand-in servers answer.
 */
public class AppDriver {

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/** Every activity a driver started, across tests: the app's bus outlives a test, and so do its subscribers. */
	private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();
	private int toastsSeen;
	/** All that is printed (the stand-ins print each request, text and share), as it also goes to the console. */
	private static final StringBuffer PRINTED = new StringBuffer();
	static {
		final PrintStream console = System.out;
		System.setOut(new PrintStream(console, true) {
			@Override
			public void println(String line) {
				PRINTED.append(line).append('\n');
				console.println(line);
			}
		});
	}
	private final int printedFrom = PRINTED.length();

	/** Starts the activity that the manifest names as launcher, after ending those an earlier test left open. */
	public Activity launch() {
		for (ActivityController<? extends Activity> c : started) {
			if (!c.get().isDestroyed()) {
				c.destroy();
			}
		}
		started.clear();
		stack.clear();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		start(intent);
		settle();
		return activity();
	}

	/**
	 * Launches with the sign-in that an earlier WeChat sign-in of that account saved (openId,
	 * avatar, refresh token), and lets the automatic sign-in run.
	 */
	public Activity launchSignedIn(String openId, String refreshToken) {
		SharedPreferencesUtil sp = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
		sp.saveValue(SharedPreferencesUtil.openId, openId);
		sp.saveValue(SharedPreferencesUtil.userHead, "avatar.png");
		sp.saveValue(SharedPreferencesUtil.refreshToken, refreshToken);
		launch();
		waitFor(2500);
		return activity();
	}

	@SuppressWarnings("unchecked")
	private void start(Intent intent) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			if (!stack.isEmpty()) {
				stack.get(stack.size() - 1).pause();
			}
			stack.add(Robolectric.buildActivity(cls, intent).setup());
			started.add(stack.get(stack.size() - 1));
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts what the app asked to start and removes what finished; true when anything changed. */
	private boolean followActivities() {
		boolean changed = false;
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (next.getComponent() != null) {
				start(next);
				changed = true;
			}
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (c.get().isFinishing() || c.get().isDestroyed()) {
				stack.remove(i);
				if (!c.get().isDestroyed()) {
					c.pause().stop().destroy();
				}
				if (i == stack.size() && i > 0) {
					stack.get(i - 1).resume();
				}
				changed = true;
			}
		}
		return changed;
	}

	/**
	 * Runs the main looper until the app has been quiet for a while: no network or server work and
	 * nothing new on screen (a spinning progress image alone does not count).
	 */
	public void settle() {
		long end = System.currentTimeMillis() + 10000;
		long quietSince = System.currentTimeMillis();
		String screen = screen() + ShadowToast.shownToastCount();
		while (System.currentTimeMillis() < end) {
			boolean busy = backgroundBusy();
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
			busy |= followActivities();
			String now = screen() + ShadowToast.shownToastCount();
			busy |= !now.equals(screen);
			screen = now;
			if (busy) {
				quietSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - quietSince > 500) {
				return;
			}
			sleep(20);
		}
	}

	/** True while another thread runs the app's, the servers' or a network library's code. */
	private static boolean backgroundBusy() {
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			if (e.getKey() == Thread.currentThread()) {
				continue;
			}
			for (StackTraceElement frame : e.getValue()) {
				String c = frame.getClassName();
				if (c.startsWith("com.sh.teammanager") || c.startsWith("stubserver") || c.startsWith("com.tencent")
						|| c.startsWith("okhttp3.RealCall") || c.startsWith("com.androidquery")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Runs the steps with the stand-in server on that port down, as when it can't be reached, and
	 * then starts the server afresh on every port.
	 */
	@SuppressWarnings("unchecked")
	public static void whileServerDown(int port, Runnable steps) throws Exception {
		List<HttpServer> servers = (List<HttpServer>) stubField("servers").get(stubField("instance").get(null));
		try {
			for (HttpServer s : servers) {
				if (s.getAddress().getPort() == port) {
					s.stop(0);
				}
			}
			steps.run();
		} finally {
			for (HttpServer s : servers) {
				s.stop(0);
			}
			stubField("instance").set(null, null);
			StubServer.start();
		}
	}

	private static Field stubField(String name) throws NoSuchFieldException {
		Field f = StubServer.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** Lets the given time pass, on the clock and for the servers. */
	public void waitFor(long ms) {
		long end = SystemClock.uptimeMillis() + ms;
		while (SystemClock.uptimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
			followActivities();
			sleep(50);
		}
		settle();
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public Activity activity() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** The dialog on top, or null when none shows. */
	public Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** The root view of the window on top: the top dialog's, else the activity's. */
	public View root() {
		Dialog d = dialog();
		return d != null ? d.getWindow().getDecorView() : activity().getWindow().getDecorView();
	}

	public int id(String name) {
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
		if (id == 0) {
			throw new IllegalArgumentException("no id " + name);
		}
		return id;
	}

	/** The index-th view (from 0, in tree order) with that id name in the window on top. */
	public View view(String name, int index) {
		List<View> found = new ArrayList<>();
		collect(root(), id(name), found);
		if (index >= found.size()) {
			throw new IllegalArgumentException("no view " + name + (index > 0 ? " #" + index : "") + " on screen");
		}
		return found.get(index);
	}

	public View view(String name) {
		return view(name, 0);
	}

	private static void collect(View v, int id, List<View> found) {
		if (v.getId() == id) {
			found.add(v);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), id, found);
			}
		}
	}

	public String text(String name) {
		return ((TextView) view(name)).getText().toString();
	}

	public void tap(String name, int index) {
		View v = view(name, index);
		if (v.hasOnClickListeners() && !v.isClickable()) {
			throw new IllegalStateException(name + " takes no taps now");
		}
		// A switch or check box turns on performClick even without a click listener; a touch would turn it back.
		if (!v.performClick() && !(v instanceof CompoundButton) && !touch(v)) {
			throw new IllegalStateException(name + " does nothing when tapped");
		}
		settle();
	}

	/** A finger on the view's middle, for a view whose clickable part is a child without an id. */
	private static boolean touch(View v) {
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0);
		return v.dispatchTouchEvent(down) && v.dispatchTouchEvent(up);
	}

	public void tap(String name) {
		tap(name, 0);
	}

	public void type(String name, String text) {
		TextView v = (TextView) view(name);
		v.requestFocus();
		v.setText(text);
		settle();
	}

	/** Taps the given row of a list, as a finger on that row does. */
	public void pick(String name, int position) {
		pick(name, 0, position);
	}

	/** Taps the given row of the index-th list (from 0) with that id, where panels repeat one. */
	public void pick(String name, int index, int position) {
		AdapterView<?> list = (AdapterView<?>) view(name, index);
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		list.layout(list.getLeft(), list.getTop(), list.getLeft() + 1080, list.getTop() + list.getMeasuredHeight());
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		if (!list.performItemClick(row, position, list.getItemIdAtPosition(position))) {
			throw new IllegalStateException(name + " rows do nothing when picked");
		}
		settle();
	}

	/** A finger flicked up the list from low in it to its top, as to read further down. */
	public void swipe(String name) {
		View v = view(name);
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, from = v.getHeight() * 0.8f, to = v.getHeight() * 0.1f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, to, 0));
		settle();
	}

	/** The back key, pressed and let go, on the window on top. */
	public void back() {
		Dialog d = dialog();
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		if (d != null) {
			d.dispatchKeyEvent(down);
			d.dispatchKeyEvent(up);
		} else {
			activity().dispatchKeyEvent(down);
			activity().dispatchKeyEvent(up);
		}
		settle();
	}

	/**
	 * The host's part of a web page load: Robolectric loads no page, so the page's end is reported
	 * to the view's client as the browser would.
	 */
	public void pageLoaded(String name) {
		WebView web = (WebView) view(name);
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		settle();
	}

	/** What was printed since this driver was made. */
	public String printed() {
		return PRINTED.substring(printedFrom);
	}

	/** The toast shown since the last call, or null. */
	public String newToast() {
		if (ShadowToast.shownToastCount() == toastsSeen) {
			return null;
		}
		toastsSeen = ShadowToast.shownToastCount();
		return ShadowToast.getTextOfLatestToast();
	}

	/** The activity, the top dialog and the texts of the visible views with ids, one a line. */
	public String describe() {
		StringBuilder sb = new StringBuilder(screen());
		String toast = newToast();
		if (toast != null) {
			sb.append("toast: ").append(toast).append('\n');
		}
		return sb.toString();
	}

	private String screen() {
		StringBuilder sb = new StringBuilder();
		sb.append("activity: ").append(activity() == null ? "none" : activity().getClass().getSimpleName()).append('\n');
		Dialog d = dialog();
		if (d != null) {
			sb.append("dialog: ").append(d.getClass().getSimpleName()).append('\n');
		}
		if (activity() != null) {
			describe(root(), "  ", sb);
		}
		return sb.toString();
	}

	private void describe(View v, String indent, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && v.getId() > 0) {
			String name = v.getResources().getResourceEntryName(v.getId());
			sb.append(indent).append(name).append(": ").append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				describe(g.getChildAt(i), v instanceof AdapterView ? indent + "[" + i + "] " : indent, sb);
			}
		}
	}

	/** Saves a PNG of the activity with the dialog on top drawn over it. */
	public void screenshot(String file) throws Exception {
		View base = activity().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		base.draw(canvas);
		Dialog d = dialog();
		if (d != null) {
			View top = d.getWindow().getDecorView();
			canvas.save();
			canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
			top.draw(canvas);
			canvas.restore();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
