package com.sh.teammanager.jobs;

import com.sh.teammanager.AppDriver;
import com.sh.teammanager.activitys.LoginActivity;
import com.sh.teammanager.activitys.LoginPhoneActivity;
import com.sh.teammanager.activitys.MainActivity;
import com.sh.teammanager.activitys.WelcomeActivity;
import com.sh.teammanager.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 1 and 2: launch with and without a saved sign-in, and the WeChat sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	private final AppDriver phone = new AppDriver();

	@Before
	public void server() {
		StubServer.start();
	}

	@After
	public void account() {
		System.clearProperty("wechat.account");
	}

	@Test
	public void withoutSavedSignInTheLoginScreenFollowsAfterThreeSeconds() {
		phone.launch();
		assertTrue(phone.activity() instanceof WelcomeActivity);
		phone.waitFor(3000);
		assertTrue(phone.activity() instanceof LoginActivity);
	}

	@Test
	public void savedSignInOpensTheMainScreen() {
		phone.launchSignedIn("oWX_wangjianguo", "RT_wangjianguo");
		assertTrue(phone.activity() instanceof MainActivity);
		assertEquals("王建国", phone.text("tv_name"));
	}

	@Test
	public void savedSignInOfAnUnboundAccountOpensPhoneBinding() {
		phone.launchSignedIn("oWX_xiaoxin", "RT_xiaoxin");
		phone.waitFor(1000);
		assertTrue(phone.activity() instanceof LoginPhoneActivity);
	}

	@Test
	public void refusedRefreshShowsWhyClearsTheSignInAndOpensLogin() {
		phone.launchSignedIn("oWX_wangjianguo", "RT_stale");
		String toast = phone.newToast();
		assertTrue(toast, toast != null && !toast.isEmpty());
		assertTrue(phone.activity() instanceof LoginActivity);
		assertEquals("", new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).getValue(SharedPreferencesUtil.openId));
	}

	@Test
	public void weChatSignInOfABoundAccountReachesTheMainScreen() {
		System.setProperty("wechat.account", "oWX_wangjianguo");
		phone.launch();
		phone.waitFor(3000);
		phone.tap("tv_wei_xin");
		assertTrue(phone.activity() instanceof MainActivity);
		assertEquals("王建国", phone.text("tv_name"));
	}

	@Test
	public void weChatSignInOfANewAccountReachesPhoneBinding() {
		System.setProperty("wechat.account", "oWX_guest");
		phone.launch();
		phone.waitFor(3000);
		phone.tap("iv_wei_xin");
		assertTrue(phone.activity() instanceof LoginPhoneActivity);
	}
}
