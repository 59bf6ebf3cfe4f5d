/*
 * Drives the main screen through an AppDriver, with StubServer answering. It checks the side menu,
 * the shortcuts and banner, sign-out, the estate ids handed to the package screen, the unread
 * badge and the back handling. mealModel() reads the MealSearchModel that MealActivity was started
 * with, and checked() counts its checked estates. Two accounts are compared: one with the estate
 * switch hidden, which searches every estate, and one with the switch shown, which defaults to its
 * first estate.
 */
package com.sh.teammanager.jobs;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sh.teammanager.AppDriver;
import com.sh.teammanager.activitys.AssociatorActivity;
import com.sh.teammanager.activitys.LoginActivity;
import com.sh.teammanager.activitys.MainActivity;
import com.sh.teammanager.activitys.MealActivity;
import com.sh.teammanager.activitys.NewsActivity;
import com.sh.teammanager.dialogs.InviterDialog;
import com.sh.teammanager.dialogs.NewsContentDialog;
import com.sh.teammanager.dialogs.OneImageDialog;
import com.sh.teammanager.dialogs.OwnInforDialog;
import com.sh.teammanager.dialogs.RecommendDialog;
import com.sh.teammanager.models.MealSearchModel;
import com.sh.teammanager.models.SearchModel;
import com.sh.teammanager.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;
import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 5: the main screen, what it opens, the package entry's estate ids, the badge and back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * JUnit 4 builds a new instance per test, so each test has its own driver.
	 */
	private final AppDriver phone = new AppDriver();

	@Before
	public void server() {
		// Runs before each test, so the app's first requests find the server listening.
		StubServer.start();
	}

	/** The search model the package screen was opened with. */
	private MealSearchModel mealModel() {
		assertTrue(phone.activity() instanceof MealActivity);
		// The model travels as a Serializable under "model" inside the "bundle" extra of the
		// launching intent. If the bundle is missing, this throws NullPointerException.
		return (MealSearchModel) phone.activity().getIntent().getBundleExtra("bundle").getSerializable("model");
	}

	/**
	 * Counts estates flagged checked. It gives 0 when the whole set is searched and 1 when a
	 * single estate is preselected.
	 */
	private static int checked(MealSearchModel m) {
		int n = 0;
		for (SearchModel sm : m.biuldList) {
			n += sm.isCheck() ? 1 : 0;
		}
		return n;
	}

	@Test
	public void mainScreenOpensItsMenuShortcutsBannerImageAndExit() {
		phone.launchSignedIn("oWX_wangjianguo", "RT_wangjianguo");
		assertNull(phone.dialog());
		phone.tap("iv_left");
		assertEquals("王建国", phone.text("tv_name"));
		// Menu row 2 opens AssociatorActivity.
		phone.pick("lv_mean", 2);
		assertTrue(phone.activity() instanceof AssociatorActivity);
		phone.back();
		phone.tap("tv_recommend");
		assertTrue(phone.dialog() instanceof RecommendDialog);
		phone.back();
		phone.tap("tv_invite");
		assertTrue(phone.dialog() instanceof InviterDialog);
		phone.back();

		ViewGroup banner = (ViewGroup) phone.view("bn_iamge");
		View first = banner.getChildAt(0);
		assertNotNull(((ImageView) first).getDrawable());
		// The banner advances on its own after 5000 ms, so the first child is no longer the same
		// view afterwards.
		phone.waitFor(5000);
		assertNotSame(first, banner.getChildAt(0));
		phone.tap("bn_iamge");
		assertTrue(phone.dialog() instanceof OneImageDialog);
		PhotoView photo = (PhotoView) phone.view("iv_image");
		assertTrue(photo.canZoom());
		assertNotNull(photo.getDrawable());
		phone.tap("iv_back");

		phone.tap("tv_item", 1);
		// Tapping the second tv_item toggles it. It turns white on the first tap and back to
		// #1976D2 on the second.
		assertEquals(Color.WHITE, ((TextView) phone.view("tv_item", 1)).getCurrentTextColor());
		phone.tap("tv_item", 1);
		assertEquals(Color.parseColor("#1976D2"), ((TextView) phone.view("tv_item", 1)).getCurrentTextColor());

		phone.tap("linear_user");
		assertTrue(phone.dialog() instanceof OwnInforDialog);
		// Signing out returns to LoginActivity and stores an empty openId.
		phone.tap("tv_out");
		assertTrue(phone.activity() instanceof LoginActivity);
		assertEquals("", new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).getValue(SharedPreferencesUtil.openId));
	}

	@Test
	public void aMemberSearchesAllEstatesUnlessOneWasChosen() {
		phone.launchSignedIn("oWX_wangjianguo", "RT_wangjianguo");
		assertEquals(View.GONE, phone.view("switch_search").getVisibility());
		phone.tap("linear_meal");
		MealSearchModel m = mealModel();
		assertTrue(m.isAllBuild());
		// A member account gets allBuild with all four estate ids and none checked.
		assertEquals(Arrays.asList("P001", "P002", "P003", "P004"), m.biuldIds);
		assertEquals(0, checked(m));

		phone.tap("iv_search");
		phone.pick("lv_house_name", 2);
		// Confirming estate row 2 in the package screen's filter narrows the ids for the next
		// opening to P002, while allBuild stays true.
		phone.tap("tv_right");
		phone.tap("iv_left");
		phone.tap("linear_meal");
		m = mealModel();
		assertTrue(m.isAllBuild());
		assertEquals(Arrays.asList("P002"), m.biuldIds);
	}

	@Test
	public void aPropertyAccountSearchesItsFirstEstateOrAllWithTheSwitch() {
		phone.launchSignedIn("oWX_zhouhaifeng", "RT_zhouhaifeng");
		// The switch shows only for this account.
		assertEquals(View.VISIBLE, phone.view("switch_search").getVisibility());
		phone.tap("linear_meal");
		MealSearchModel m = mealModel();
		assertFalse(m.isAllBuild());
		// By default only the account's first estate is sent, and it is checked.
		assertEquals(Arrays.asList("P001"), m.biuldIds);
		assertTrue(m.biuldList.get(0).isCheck());
		phone.back();

		phone.tap("switch_search");
		phone.tap("linear_meal");
		m = mealModel();
		assertTrue(m.isAllBuild());
		// With the switch on, every estate id is sent in this order with none checked. Switching
		// it off restores the single checked estate.
		List<String> all = Arrays.asList("P001", "P003", "P002", "P004");
		assertEquals(all, m.biuldIds);
		assertEquals(0, checked(m));
		phone.back();

		phone.tap("switch_search");
		phone.tap("linear_meal");
		m = mealModel();
		assertFalse(m.isAllBuild());
		assertEquals(Arrays.asList("P001"), m.biuldIds);
		assertEquals(1, checked(m));
	}

	@Test
	public void theMainScreenIsFreedWhenTheServerRefusesItsLabels() {
		// A userId the server refuses makes the label request fail.
		new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).saveValue(SharedPreferencesUtil.userId, "U404");
		// The activity is built directly with Robolectric rather than through the driver. It is
		// destroyed at the end.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		phone.settle();
		assertNull(phone.dialog());
		main.destroy();
	}

	@Test
	public void theBadgeShowsTheUnreadCountOpensMessagesAndHidesAtNone() {
		phone.launchSignedIn("oWX_wangjianguo", "RT_wangjianguo");
		// The badge shows the unread count, 1.
		assertEquals("1", phone.text("tv_right"));
		assertEquals(View.VISIBLE, phone.view("tv_right").getVisibility());
		assertEquals(View.VISIBLE, phone.view("iv_right").getVisibility());
		phone.tap("tv_right");
		assertTrue(phone.activity() instanceof NewsActivity);
		phone.pick("lv_date", 0);
		assertTrue(phone.dialog() instanceof NewsContentDialog);
		phone.back();
		phone.back();
		assertTrue(phone.activity() instanceof MainActivity);
		// After the only message is opened, the count reaches zero and both the badge text and its
		// icon hide.
		assertEquals(View.GONE, phone.view("tv_right").getVisibility());
		assertEquals(View.GONE, phone.view("iv_right").getVisibility());
	}

	@Test
	public void theMenuClosesByIconOutsideAndBackThenBackAsksForASecondPress() {
		phone.launchSignedIn("oWX_wangjianguo", "RT_wangjianguo");
		View menu = phone.view("v_menu");
		phone.tap("iv_left");
		assertEquals(View.VISIBLE, menu.getVisibility());
		phone.tap("iv_left");
		assertEquals(View.GONE, menu.getVisibility());
		phone.tap("iv_left");
		phone.tap("v_menu_gone");
		assertEquals(View.GONE, menu.getVisibility());
		phone.tap("iv_left");
		// The result is discarded, so the next newToast() covers only what the back press raises.
		phone.newToast();
		phone.back();
		// With the menu open, back only closes it and raises no toast.
		assertEquals(View.GONE, menu.getVisibility());
		assertNull(phone.newToast());
		phone.back();
		// The second back asks for a confirming press and leaves the activity running.
		assertEquals("再按一次退出程序", phone.newToast());
		assertTrue(phone.activity() instanceof MainActivity);
		assertFalse(phone.activity().isFinishing());
	}
}
