/*
 * Covers the invite dialog, the member centre's commission and recommendation tabs, the withdraw
 * screen and two parsers behind the centre. Most tests start from memberCentre, which signs in,
 * opens the centre and selects the commission tab; withdraw then drives the withdraw screen from
 * there. One account has no estate totals and the other has them, so the estate lists are checked
 * on the second. Amounts are compared as shown, with thousands separators and two decimals. The
 * app's printed log is used to check request order, shares, and requests that must not be sent.
 */
package com.sh.teammanager.jobs;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sh.teammanager.AppDriver;
import com.sh.teammanager.activitys.AssociatorActivity;
import com.sh.teammanager.activitys.BuildingInfoActivity;
import com.sh.teammanager.activitys.ExtractCashActivity;
import com.sh.teammanager.activitys.SpreadPriceActivity;
import com.sh.teammanager.dialogs.InviterDialog;
import com.sh.teammanager.dialogs.MoneyInfoDialog;
import com.sh.teammanager.dialogs.RecommendDialog;
import com.sh.teammanager.models.MoneyInfoModel;
import com.sh.teammanager.models.UserInfoModel;
import com.sh.teammanager.utils.JsonParseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 11 to 13: invite, member centre, withdraw; and the rules and parsers they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MemberCentreTest {

	/**
	 * The text the QR code must decode to and both share log lines must carry.
	 */
	private static final String LINK = "http://invite.example/ForAndroid/Index?id=13800000001&uname=王建国";

	private final AppDriver phone = new AppDriver();
	@Before
	public void server() {
		StubServer.start();
	}

	/** Signed in, the member centre from the side menu, on the commission tab. */
	private void memberCentre(String openId, String refreshToken) {
		phone.launchSignedIn(openId, refreshToken);
		phone.tap("iv_left");
		// Row 2 of the side menu opens the member centre, which is checked before the tab tap.
		phone.pick("lv_mean", 2);
		assertTrue(phone.activity() instanceof AssociatorActivity);
		phone.tap("tv_spread");
	}

	/** The text of the n-th view with that id (list rows repeat ids). */
	private String text(String id, int n) {
		return ((TextView) phone.view(id, n)).getText().toString();
	}

	/**
	 * Leaves the outcome unchecked, so each caller asserts the toast or screen it expects.
	 */
	private void withdraw(String amount) {
		phone.tap("tv_extract_title");
		assertTrue(phone.activity() instanceof ExtractCashActivity);
		phone.type("et_money", amount);
		phone.tap("tv_confirm");
	}

	@Test
	public void inviteShowsTheUserAndAQrCodeOfTheLinkAndSharesIt() throws Exception {
		phone.launchSignedIn("oWX_wangjianguo", "RT_wangjianguo");
		phone.tap("tv_invite");
		assertTrue(phone.dialog() instanceof InviterDialog);
		assertEquals("王建国", phone.text("tv_nickname"));
		assertEquals("ZJB00001", phone.text("tv_associator_num"));
		assertEquals("周海峰", phone.text("tv_inviter_person"));
		Bitmap qr = ((BitmapDrawable) ((ImageView) phone.view("iv_q_r_code")).getDrawable()).getBitmap();
		// Copies the QR bitmap into an ARGB array with a row stride equal to its width, which
		// ZXing's luminance source reads; the binarizer and reader then decode the link text.
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		BinaryBitmap scan = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
		assertEquals(LINK, new QRCodeReader().decode(scan).getText());
		phone.tap("linear_weixin");
		phone.tap("linear_friend");
		// The whole printed log is the failure message, so a missing share line shows what was
		// printed instead. Scene 0 and scene 1 come from the two share buttons in tap order.
		assertTrue(phone.printed(), phone.printed().contains("[wechat] share scene=0 link=" + LINK));
		assertTrue(phone.printed(), phone.printed().contains("[wechat] share scene=1 link=" + LINK));
	}

	@Test
	public void memberCentreShowsTheTotalsAndSwapsItsTabs() {
		memberCentre("oWX_wangjianguo", "RT_wangjianguo");
		String log = phone.printed();
		// Both request names are matched at their first appearance, so the collaborator check must
		// be sent before the statistics request.
		int first = log.indexOf("MarketAppService/IsAgreementCollaborator");
		assertTrue(log, first >= 0 && log.indexOf("MarketAppService/GetCustRecordStatistics") > first);
		assertEquals("￥8,458.00", phone.text("tv_spread_total"));
		assertEquals("4", phone.text("tv_inviter_total"));
		assertEquals("12", phone.text("tv_nominate_total"));
		assertEquals("6,880.00", phone.text("tv_wait_total"));
		assertEquals("5,458.00", phone.text("tv_extract"));
		// Not a top-building account: no estate totals, and the pending title opens nothing.
		assertNotEquals(View.VISIBLE, phone.view("iv_spread").getVisibility());
		// For this account, tapping the pending title leaves the child panel hidden.
		phone.tap("tv_wait_total_title");
		assertEquals(View.GONE, phone.view("linear_child").getVisibility());

		phone.tap("tv_nominate");
		assertEquals("6", phone.text("tv_my"));
		assertEquals("3", phone.text("tv_one"));
		phone.tap("tv_one_title");
		// One joined string checks all five stage counts at once and shows every one of them on
		// failure.
		assertEquals("1 0 0 1 1", phone.text("tv_no_come") + " " + phone.text("tv_come") + " " + phone.text("tv_sign")
				+ " " + phone.text("tv_during") + " " + phone.text("tv_settlement"));
		phone.tap("tv_inviter");
		assertEquals("4 人推客", phone.text("tv_total_top"));
		assertEquals("2 人注册", phone.text("tv_one_foot"));

		// Each entry point is checked and then left with back, so the next tap runs on the centre
		// again.
		phone.tap("iv_nominate");
		assertTrue(phone.activity() instanceof BuildingInfoActivity);
		phone.back();
		phone.tap("tv_confirm");
		assertTrue(phone.dialog() instanceof RecommendDialog);
		phone.back();
		phone.tap("iv_right");
		assertTrue(phone.dialog() instanceof InviterDialog);
	}

	@Test
	public void topBuildingAccountsSeeTheEstateListsWithTheirSums() {
		memberCentre("oWX_zhouhaifeng", "RT_zhouhaifeng");
		phone.tap("tv_wait_total_title");
		// For this account the same title tap opens the panel that the first account never sees.
		assertEquals(View.VISIBLE, phone.view("linear_child").getVisibility());
		// The pending estate sum equals the two rows of the list opened next: 1,320.00 + 6,210.00
		// = 7,530.00.
		assertEquals("7,530.00", phone.text("tv_house"));
		phone.tap("tv_house_title");
		assertTrue(phone.activity() instanceof SpreadPriceActivity);
		assertEquals("楼盘待发总额", phone.text("tv_title"));
		assertEquals("￥1,320.00", text("tv_price", 0));
		assertEquals("￥6,210.00", text("tv_price", 1));
		assertEquals("总额：￥7,530.00", phone.text("tv_price_total"));
		phone.back();
		// A second tap on the title hides the panel again, so the title toggles it.
		phone.tap("tv_wait_total_title");
		assertEquals(View.GONE, phone.view("linear_child").getVisibility());

		phone.tap("iv_spread");
		assertEquals("楼盘总额", phone.text("tv_title"));
		assertEquals("￥7,620.00", text("tv_price", 0));
		// The all-estates total of 13,830.00 less its first row of 7,620.00 leaves 6,210.00 for
		// the remaining rows.
		assertEquals("总额：￥13,830.00", phone.text("tv_price_total"));
	}

	@Test
	public void withdrawalIsSentAndTheCentreReloadsWithTheLowerTotalAndThePayout() {
		memberCentre("oWX_wangjianguo", "RT_wangjianguo");
		phone.tap("tv_extract_title");
		// The remark states the limits checked later: three withdrawals a day and at most 2000
		// each.
		assertEquals("每日可提现3次，可提现最高额度2000元", phone.text("tv_remark"));
		assertEquals("5,458.00", phone.text("tv_wait"));
		phone.type("et_money", "100.5");
		phone.tap("tv_confirm");
		assertEquals("提现成功，￥100.50 已转入微信零钱", phone.newToast());
		assertTrue(phone.activity() instanceof AssociatorActivity);
		// 5,458.00 − 100.50 = 5,357.50, so the centre reloads after a withdrawal instead of
		// keeping the old amount. The typed 100.5 appears as 100.50 in the toast.
		assertEquals("5,357.50", phone.text("tv_extract"));

		phone.tap("tv_spread_total_title");
		assertTrue(phone.dialog() instanceof MoneyInfoDialog);
		assertEquals("已经打款 ￥100.50", phone.text("tv_state") + " " + phone.text("tv_price"));
		// The second payout record is shown as failed, with its reason as its state text.
		assertEquals("打款失败：收款微信未实名认证", text("tv_state", 1));
	}

	@Test
	public void amountIsHeldToTwoDecimalsTheLimitsAndAtLeastOneYuan() {
		memberCentre("oWX_wangjianguo", "RT_wangjianguo");
		phone.tap("tv_extract_title");
		// Discards any toast already shown, so each check below reads the one its own input
		// raised.
		phone.newToast();
		// A third decimal is cut, not rounded: 12.345 becomes 12.34, not 12.35.
		phone.type("et_money", "12.345");
		assertEquals("12.34", phone.text("et_money"));
		// 5458.01 breaks both the total and the daily limit, and the toast names the total, so the
		// total is checked first. The field is cleared either way.
		phone.type("et_money", "5458.01");
		assertEquals("", phone.text("et_money"));
		assertEquals("提现额度不可大于可提现总额", phone.newToast());
		// 2000.01 is within the 5,458.00 total but over the 2000 daily limit.
		phone.type("et_money", "2000.01");
		assertEquals("", phone.text("et_money"));
		assertEquals("提现额度不可大于当日可取现额度", phone.newToast());
		// A lone point is not kept as an amount.
		phone.type("et_money", ".");
		assertEquals("", phone.text("et_money"));
		phone.tap("tv_confirm");
		assertEquals("请输入提现金额", phone.newToast());
		// 0.99 passes the input checks but is refused on confirm, and the screen stays open.
		phone.type("et_money", "0.99");
		phone.tap("tv_confirm");
		assertEquals("提现额度不可小于1元", phone.newToast());
		assertTrue(phone.activity() instanceof ExtractCashActivity);
		// None of the refused amounts reached the server.
		assertFalse(phone.printed().contains("FinanceService/WithdrawCash"));
	}

	@Test
	public void anAmountTypedBeforeTheDayLimitIsKnownIsKept() throws Exception {
		memberCentre("oWX_wangjianguo", "RT_wangjianguo");
		// With the project server down the daily limit never loads, yet the typed amount must be
		// kept rather than cleared.
		AppDriver.whileServerDown(StubServer.PROJECT_PORT, () -> {
			phone.tap("tv_extract_title");
			phone.type("et_money", "5");
			assertEquals("5", phone.text("et_money"));
		});
	}

	@Test
	public void serverRefusesAWithdrawalPastTheDailyCount() {
		memberCentre("oWX_wangjianguo", "RT_wangjianguo");
		// Three withdrawals of 1 each succeed and return to the centre before the fourth is
		// refused.
		for (int i = 0; i < 3; i++) {
			withdraw("1");
			assertTrue(phone.activity() instanceof AssociatorActivity);
		}
		// Discards the toasts of the successful withdrawals.
		phone.newToast();
		withdraw("1");
		assertEquals("今日提现次数已用完（每日3次）", phone.newToast());
		assertTrue(phone.activity() instanceof ExtractCashActivity);
	}

	@Test
	public void recordStatisticsMapTheStatusKeysAndBothEstateLists() {
		// Keys 0, 1, 2, 3 and 6 fill no-come, come, sign, during and settlement in that order; key
		// 4, with value 9, is outside those five.
		String status = "[{\"Key\":\"0\",\"Value\":\"5\"},{\"Key\":\"1\",\"Value\":\"4\"},{\"Key\":\"2\",\"Value\":\"3\"},"
				+ "{\"Key\":\"3\",\"Value\":\"2\"},{\"Key\":\"6\",\"Value\":\"1\"},{\"Key\":\"4\",\"Value\":\"9\"}]";
		UserInfoModel m = JsonParseUtils.parseGetCustRecordStatistics("{\"MyRecordStatusCount\":" + status
				+ ",\"OneLevelRecordStatusCount\":[{\"Key\":\"2\",\"Value\":\"7\"}],\"TwoLevelRecordStatusCount\":[{\"Key\":\"6\",\"Value\":\"8\"}]"
				+ ",\"NoSendPropertyDetials\":[{\"m_Item1\":\"A\",\"m_Item2\":2,\"m_Item3\":10.5}]"
				+ ",\"PropertyDetials\":[{\"m_Item1\":\"A\",\"m_Item2\":3,\"m_Item3\":20},{\"m_Item1\":\"B\",\"m_Item2\":1,\"m_Item3\":4}]}");
		assertEquals("5 4 3 2 1", m.gradeTop.getNoCome() + " " + m.gradeTop.getCome() + " " + m.gradeTop.getSign() + " "
				+ m.gradeTop.getDuring() + " " + m.gradeTop.getSettlement());
		assertEquals("7", m.gradeOne.getSign());
		// Level one lists only key 2, so its other counts stay null.
		assertNull(m.gradeOne.getCome());
		assertEquals("8", m.gradeTwo.getSettlement());
		assertEquals(1, m.waitHousList.size());
		// m_Item1, m_Item2 and m_Item3 become name, effective size and total, with 10.5 kept as
		// written. NoSendPropertyDetials fills waitHousList and PropertyDetials fills allHousList.
		assertEquals("A 2 10.5", m.waitHousList.get(0).getHouseName() + " " + m.waitHousList.get(0).getEffectiveSize() + " "
				+ m.waitHousList.get(0).getTotal());
		assertEquals(2, m.allHousList.size());
		assertEquals("B", m.allHousList.get(1).getHouseName());
	}

	@Test
	public void payoutsWithoutIsFailCountAsFailedAndShowTheirReason() {
		// The outer array holds lists that are flattened in order, two records then one, into
		// three models.
		List<MoneyInfoModel> list = JsonParseUtils.parseGetChannelCommissionRecordsByOpenId(
				"[[{\"PayTime\":\"t1\",\"Amount\":5,\"IsFail\":false},{\"PayTime\":\"t2\",\"Amount\":6,\"FailReason\":\"r\"}],"
						+ "[{\"Amount\":7,\"IsFail\":true,\"FailReason\":\"x\"}]]");
		assertEquals(3, list.size());
		// IsFail false gives the paid state text, with the amount and pay time as given.
		assertEquals("已经打款 5 t1", list.get(0).getState() + " " + list.get(0).getPrice() + " " + list.get(0).getTime());
		// A record with no IsFail counts as failed, so its FailReason becomes the state, just as
		// with an explicit true.
		assertEquals("r", list.get(1).getState());
		assertEquals("x", list.get(2).getState());
	}
}
