package com.sh.teammanager.jobs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sh.teammanager.AppDriver;
import com.sh.teammanager.activitys.LoginActivity;
import com.sh.teammanager.activitys.LoginPhoneActivity;
import com.sh.teammanager.activitys.MainActivity;
import com.sh.teammanager.activitys.WelcomeActivity;
import com.sh.teammanager.connections.LoginConnection;
import com.sh.teammanager.connections.NewsConnection;
import com.sh.teammanager.dialogs.UserMustDialog;
import com.sh.teammanager.utils.SharedPreferencesUtil;
import com.sh.teammanager.values.HttpConnectUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 to 4: launch with and without a saved sign-in, the WeChat sign-in, the agreement, the
 * phone binding; then the binding's checks, the refusals and HttpHelper's failed replies.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	/**
	 * JUnit 4 builds a new test instance for each test, so each test gets its own driver and no
	 * screen state carries over.
	 */
	private final AppDriver phone = new AppDriver();

	@Before
	public void server() {
		// Runs before every test, so each launch below has the stub server to reach.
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
		// The WeChat tests below wait these same 3000 ms before tapping, because the login screen
		// comes only after the welcome screen hands over.
		phone.waitFor(3000);
		assertTrue(phone.activity() instanceof LoginActivity);
	}

	@Test
	public void leavingTheWelcomeScreenCancelsTheLoginScreenItWaitsFor() {
		phone.launch();
		phone.back();
		// 3500 ms is past the 3000 ms hand-over, so a login screen still scheduled by the welcome
		// screen would have opened by now if back had not cancelled it.
		phone.waitFor(3500);
		assertNull(phone.activity());
	}

	@Test
	public void savedSignInOpensTheMainScreen() {
		// An openId and refresh token saved as if from an earlier sign-in.
		phone.launchSignedIn("oWX_wangjianguo", "RT_wangjianguo");
		assertTrue(phone.activity() instanceof MainActivity);
		assertEquals("王建国", phone.text("tv_name"));
	}

	@Test
	public void savedSignInOfAnUnboundAccountOpensPhoneBinding() {
		phone.launchSignedIn("oWX_xiaoxin", "RT_xiaoxin");
		// Waits a second before checking, unlike the bound account above, which is checked
		// straight after launch.
		phone.waitFor(1000);
		assertTrue(phone.activity() instanceof LoginPhoneActivity);
	}

	@Test
	public void refusedRefreshShowsWhyClearsTheSignInAndOpensLogin() {
		// Same openId as the bound account but a different refresh token, so only the token
		// decides the refusal.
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
		// The icon starts the same WeChat sign-in as the tv_wei_xin text used above.
		phone.tap("iv_wei_xin");
		assertTrue(phone.activity() instanceof LoginPhoneActivity);
	}

	@Test
	public void theAgreementOpensFromItsIconAndTextAndItsBackClosesIt() {
		phone.launch();
		phone.waitFor(3000);
		// Each pass closes the dialog with iv_left before the next tap, so the second pass also
		// checks that closing the first one left nothing behind.
		for (String opener : new String[]{"iv_user_must", "tv_user_must"}) {
			phone.tap(opener);
			assertTrue(phone.dialog() instanceof UserMustDialog);
			assertEquals("推荐须知", phone.text("tv_title"));
			assertEquals("会员推荐客户须知", phone.text("tv_name"));
			assertTrue(phone.text("tv_content").contains("当日可取现额度"));
			phone.tap("iv_left");
			assertNull(phone.dialog());
		}
	}

	@Test
	public void anInvitedNewAccountBindsItsPhoneAndReachesTheMainScreen() throws Exception {
		signInWithWeChat("oWX_xiaoxin");
		assertTrue(phone.activity() instanceof LoginPhoneActivity);
		// The inviter's number comes filled in for this invited account and cannot be focused, so
		// it cannot be edited.
		assertEquals("13800000001", phone.text("et_people"));
		assertFalse(phone.view("et_people").isFocusable());
		phone.type("et_name", "张小新");
		phone.type("et_phone", "13912345678");
		String code = requestCode("13912345678");
		// The countdown shows 60s straight after the code request.
		assertEquals("60s", phone.text("tv_get_code"));
		phone.type("et_code", code);
		phone.tap("tv_confirm");
		assertEquals("绑定成功", phone.newToast());
		assertTrue(phone.activity() instanceof MainActivity);
		assertEquals("张小新", phone.text("tv_name"));
		// The inviter's name is saved once binding succeeds.
		assertEquals("王建国", saved(SharedPreferencesUtil.upperLeveName));
	}

	@Test
	public void phoneBindingRefusesEachMissingOrMalformedField() {
		signInWithWeChat("oWX_guest");
		phone.tap("tv_get_code");
		assertEquals("请输入用户电话", phone.newToast());
		phone.type("et_name", "路人甲");
		// Adding a Latin letter is refused with a toast, and the field keeps its last valid text,
		// 路人甲, as the next assertion checks.
		phone.type("et_name", "路人甲A");
		assertEquals("输入有误！请输入汉字", phone.newToast());
		assertEquals("路人甲", phone.text("et_name"));
		phone.type("et_name", "");
		// Each later step fixes one field and expects the next rule's message, so the checks run
		// in the order name, phone, phone format, inviter format, code.
		assertEquals("请输入用户姓名", confirm());
		phone.type("et_name", "路人甲");
		assertEquals("请输入用户电话", confirm());
		phone.type("et_phone", "12345678901");
		assertEquals("您输入的用户电话有误", confirm());
		phone.type("et_phone", "13912345678");
		phone.type("et_people", "1380000");
		assertEquals("您输入的邀请人电话有误", confirm());
		// Confirming with the inviter cleared gets past it to the code check, so an empty inviter
		// passes.
		phone.type("et_people", "");
		assertEquals("请输入验证码", confirm());
		assertTrue(phone.activity() instanceof LoginPhoneActivity);
	}

	@Test
	public void aWrongCodeShowsTheServersMessageTheCountdownEndsAndBackClearsTheSignIn() throws Exception {
		signInWithWeChat("oWX_guest");
		phone.type("et_name", "路人甲");
		phone.type("et_phone", "13912345678");
		String code = requestCode("13912345678");
		assertFalse(phone.view("tv_get_code").isClickable());
		// Picks whichever of the two codes differs from the one the server texted.
		phone.type("et_code", code.equals("123456") ? "654321" : "123456");
		assertEquals("验证码错误", confirm());
		assertTrue(phone.activity() instanceof LoginPhoneActivity);
		// Advances the main looper through the countdown's full 60 seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		phone.settle();
		assertEquals("验证码", phone.text("tv_get_code"));
		assertTrue(phone.view("tv_get_code").isClickable());
		phone.tap("iv_back");
		assertTrue(phone.activity() instanceof LoginActivity);
		// Leaving the binding screen with back clears the saved openId.
		assertEquals("", saved(SharedPreferencesUtil.openId));
	}

	@Test
	public void aCodeTheServerRefusesShowsWhyOnTheLoginScreen() {
		signInWithWeChat("oWX_nobody");
		assertEquals("invalid code", phone.newToast());
		assertTrue(phone.activity() instanceof LoginActivity);
		assertNull(phone.dialog());
	}

	@Test
	public void savedSignInWhileTheProjectServerIsDownShowsWhyAndOpensLogin() throws Exception {
		// The launch runs while the project server's port does not answer.
		AppDriver.whileServerDown(StubServer.PROJECT_PORT, () -> {
			phone.launchSignedIn("oWX_wangjianguo", "RT_wangjianguo");
			assertEquals("服务器连接失败,请重试", phone.newToast());
			// The login screen is checked 2000 ms after the toast.
			phone.waitFor(2000);
			assertTrue(phone.activity() instanceof LoginActivity);
			assertNull(phone.dialog());
		});
	}

	@Test
	public void aFailedReplyGivesItsErrorMessageOrElseTheStatus() {
		// The stub server's reply carries an error message, and that message is what the handler
		// gets.
		assertEquals("没有这个接口：/ProjectApi/v1/HumanService/NoSuchMethod",
				failure(HttpConnectUrl.IP + HttpConnectUrl.WEB_API + "HumanService/NoSuchMethod"));
		// This reply gives the status and its text joined by a full-width colon, as in 404：….
		assertEquals("404：System.ServiceModel.ServiceActivationException", failure(HttpConnectUrl.IMAGE_URL + "none.png"));
		assertEquals("没有这个接口：/zhujiabang/download/none.json",
				failure(h -> new LoginConnection().asyncJsonByURL(HttpConnectUrl.UPDATE.replace("update", "none"), h)));
		// This request goes through NewsConnection.doGetAsyn and gets the connection-failure text.
		assertEquals("服务器连接失败,请重试", failure(h -> new NewsConnection().doGetAsyn(HttpConnectUrl.GET_PUSHED_ATC + "None", h)));
	}

	private void signInWithWeChat(String account) {
		System.setProperty("wechat.account", account);
		phone.launch();
		phone.waitFor(3000);
		phone.tap("tv_wei_xin");
	}

	private String confirm() {
		phone.tap("tv_confirm");
		return phone.newToast();
	}

	private static String saved(String key) {
		return new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).getValue(key);
	}

	/** Taps "get code" and reads the code the server texted to that number from its log. */
	private String requestCode(String number) throws Exception {
		phone.tap("tv_get_code");
		// Scans everything printed so far for lines of the form SMS to <number>: <digits>.
		Matcher m = Pattern.compile("SMS to " + number + ": (\\d+)").matcher(phone.printed());
		assertTrue(phone.printed(), m.find());
		String code = m.group(1);
		// Keeps the last match, so a code texted earlier to the same number in this test is not
		// used.
		while (m.find()) {
			code = m.group(1);
		}
		return code;
	}

	/** What HttpHelper.doPost hands its handler for a request that fails at that address. */
	private String failure(String url) {
		return failure(h -> new LoginConnection().doPost(url, "{}", h));
	}

	/** What the request that send starts hands its handler when it fails. */
	private String failure(Consumer<Handler> send) {
		// The anonymous Handler writes into this array, which the polling loop then reads; got[0]
		// stays null until a message arrives.
		final Object[] got = new Object[2];
		send.accept(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				got[0] = msg.what;
				got[1] = msg.obj;
			}
		});
		// At most 50 waits of 100 ms, 5000 ms in all, stopping as soon as any message has arrived.
		for (int i = 0; i < 50 && got[0] == null; i++) {
			phone.waitFor(100);
		}
		// Only a failure message whose what is 1002 passes; any other message fails the test.
		assertEquals(1002, got[0]);
		return (String) got[1];
	}
}
