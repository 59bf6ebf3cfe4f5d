/*
 * Exercises the pushed-messages screen: the unread badge on the main screen, the list's state
 * labels, the article dialog with its page and reply, and the two parsers that feed the list and
 * the badge. Some tests swap in a different data file. They write an edited copy of
 * stubs/data.json to a temp file, point the stub.data property at it and restart StubServer. The
 * @After method clears the property so later tests use the default file. Whether the list was
 * reloaded is told by the identity of its items.
 */
package com.sh.teammanager.jobs;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sh.teammanager.AppDriver;
import com.sh.teammanager.R;
import com.sh.teammanager.activitys.MainActivity;
import com.sh.teammanager.activitys.NewsActivity;
import com.sh.teammanager.dialogs.NewsContentDialog;
import com.sh.teammanager.models.EventMessage;
import com.sh.teammanager.models.NewsModel;
import com.sh.teammanager.utils.JsonParseUtils;
import com.sh.teammanager.values.EventWhat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: the messages list, an article and its reply, the badge; the parsers the list rests on. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	private final AppDriver phone = new AppDriver();

	@Before
	public void server() {
		StubServer.start();
	}

	@After
	public void data() {
		System.clearProperty("stub.data");
	}

	private void openMessages() {
		phone.launchSignedIn("oWX_wangjianguo", "RT_wangjianguo");
		phone.tap("tv_right");
		assertTrue(phone.activity() instanceof NewsActivity);
	}

	private String row(String name, int row) {
		return ((TextView) phone.view(name, row)).getText().toString();
	}

	/** The article behind a row of the list under the dialog. */
	private Object article(int row) {
		// Reads the activity's own list rather than the dialog's views, so an item can be compared
		// by identity before and after a pick.
		return ((ListView) phone.activity().findViewById(R.id.lv_date)).getItemAtPosition(row);
	}

	@Test
	public void articlesShowTheirStatesAndAReplyReloadsTheListAndTheBadge() {
		phone.launchSignedIn("oWX_wangjianguo", "RT_wangjianguo");
		// The badge on the main screen shows the unread count.
		assertEquals("1", phone.text("tv_right"));
		phone.tap("tv_right");
		assertEquals("翠湖花园样板间开放日邀请", row("tv_name", 0));
		assertEquals("2024-06-28 09:00", row("tv_time", 0));
		// Rows 0 to 2 show three different state labels; a reply later replaces row 0's label.
		assertEquals("未接收", row("tv_state", 0));
		assertEquals("未回执", row("tv_state", 1));
		assertEquals("已回执", row("tv_state", 2));

		phone.pick("lv_date", 0);
		assertTrue(phone.dialog() instanceof NewsContentDialog);
		assertEquals("翠湖花园样板间开放日邀请", phone.text("tv_title"));
		String page = shadowOf((WebView) phone.view("wv_view")).getLastLoadedUrl();
		// The page URL is built from the article id A001 under ActionApi/Article on port 21880.
		assertTrue(page, page.endsWith(":21880/ActionApi/Article/A001.html"));
		// The reply button stays hidden until the page has loaded; pageLoaded then shows the
		// remark field.
		assertEquals(View.GONE, phone.view("tv_reply").getVisibility());
		phone.pageLoaded("wv_view");
		assertEquals(View.VISIBLE, phone.view("et_remark").getVisibility());
		// An empty remark is refused before any reply is sent.
		phone.tap("tv_reply");
		assertEquals("请输入回执内容", phone.newToast());
		phone.type("et_remark", "收到，周六带客户到场");
		phone.tap("tv_reply");
		assertEquals("回执成功", phone.newToast());
		// A successful reply closes the dialog and reloads the list, so row 0 now carries the
		// replied label.
		assertNull(phone.dialog());
		assertEquals("已回执", row("tv_state", 0));

		phone.pick("lv_date", 0);
		phone.pageLoaded("wv_view");
		// Reopening the article shows the saved remark locked: not focusable and with no reply
		// button.
		assertEquals("收到，周六带客户到场", phone.text("et_remark"));
		assertFalse(phone.view("et_remark").isFocusable());
		assertEquals(View.GONE, phone.view("tv_reply").getVisibility());
		// The first back closes the dialog and the second leaves the messages screen; the badge is
		// then gone because nothing is unread.
		phone.back();
		phone.back();
		assertTrue(phone.activity() instanceof MainActivity);
		assertEquals(View.GONE, phone.view("tv_right").getVisibility());
	}

	@Test
	public void onlyUnviewedArticlesAreReportedViewed() throws Exception {
		// Also push A004 to 王建国, as state "1": rows 0..3 are then in states 0, 2, 3, 1.
		String json = new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8)
				.replace("\"user\": \"U100\", \"time\": \"2024-06-26 09:00\", \"state\": \"0\"",
						"\"user\": \"U001\", \"time\": \"2024-06-26 09:00\", \"state\": \"1\"");
		File file = File.createTempFile("messages", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
		// The property is set before the restart so the server loads the edited file.
		System.setProperty("stub.data", file.getPath());
		StubServer.start();
		openMessages();
		// Each row's item is compared before and after its pick, and back closes the dialog before
		// the next row.
		for (int row = 0; row < 4; row++) {
			Object before = article(row);
			phone.pick("lv_date", row);
			// viewAtc's answer reloads the list, so a reported article comes back as a new row
			if (row == 0 || row == 3) {
				assertNotSame("row " + row, before, article(row));
			} else {
				assertSame("row " + row, before, article(row));
			}
			phone.back();
		}
		// The two reported rows now show the label that row 1 showed at the start.
		assertEquals("未回执", row("tv_state", 0));
		assertEquals("未回执", row("tv_state", 3));
	}

	@Test
	public void aReloadThatFindsNoArticlesEmptiesTheList() throws Exception {
		openMessages();
		String json = new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8)
				.replace("\"user\": \"U001\"", "\"user\": \"U002\"");
		File file = File.createTempFile("messages", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
		System.setProperty("stub.data", file.getPath());
		StubServer.start();
		// The refresh event makes the open screen reload, and an empty answer must clear the old
		// rows, not keep them.
		EventBus.getDefault().post(EventMessage.getMessage(EventWhat.NEWS_REFRESH));
		phone.settle();
		assertEquals("暂无推送", phone.newToast());
		assertEquals(0, ((ListView) phone.view("lv_date")).getAdapter().getCount());
	}

	@Test
	public void aRepliedArticleIsModifiedAndAnyOtherRepliedTo() {
		openMessages();
		// state "2": a first reply (the server refuses to modify a reply not yet sent)
		phone.pick("lv_date", 1);
		phone.pageLoaded("wv_view");
		phone.type("et_remark", "已转发给客户");
		phone.tap("tv_reply");
		assertEquals("回执成功", phone.newToast());
		// state "3": the button is hidden, but the click still chooses modifyMessage (a second
		// replyMessage is refused)
		phone.pick("lv_date", 2);
		phone.pageLoaded("wv_view");
		phone.type("et_remark", "已完成回访");
		phone.tap("tv_reply");
		assertEquals("回执成功", phone.newToast());
		phone.pick("lv_date", 2);
		phone.pageLoaded("wv_view");
		// The modified remark is what the article shows when it is opened again.
		assertEquals("已完成回访", phone.text("et_remark"));
	}

	@Test
	public void pushedArticlesAreReadFieldByField() {
		// pushid, atctitle, atcUrl and pushtime fill the id, name, url and time, and
		// App_AnswerFlag may be a number or a string.
		List<NewsModel> list = JsonParseUtils.parseGetPushedAtc("[{\"pushid\":\"T9\",\"atcid\":\"A9\",\"atctitle\":\"标题\","
				+ "\"atcUrl\":\"http://h/a.html\",\"pushtime\":\"2024-07-01 08:00\",\"App_AnswerFlag\":3,\"Message\":\"好\"},"
				+ "{\"pushid\":\"T8\",\"App_AnswerFlag\":\"0\",\"Message\":null}]");
		assertEquals(2, list.size());
		NewsModel m = list.get(0);
		assertEquals("T9", m.getNewsId());
		assertEquals("标题", m.getName());
		assertEquals("http://h/a.html", m.getUrl());
		assertEquals("2024-07-01 08:00", m.getTime());
		assertEquals("3", m.getState());
		assertEquals("好", m.getRemark());
		assertEquals("T8", list.get(1).getNewsId());
		// A null Message becomes an empty remark.
		assertEquals("", list.get(1).getRemark());
		// An empty body yields an empty list rather than an error.
		assertEquals(0, JsonParseUtils.parseGetPushedAtc("").size());
	}

	@Test
	public void theUnreadCountIsReadOrEmpty() {
		// UnreadMessages is read as text whether it is sent as a number or a string; an empty
		// array or an empty body gives an empty string.
		assertEquals("2", JsonParseUtils.parseCountPushAtc("[{\"UnreadMessages\":2}]"));
		assertEquals("0", JsonParseUtils.parseCountPushAtc("[{\"UnreadMessages\":\"0\"}]"));
		assertEquals("", JsonParseUtils.parseCountPushAtc("[]"));
		assertEquals("", JsonParseUtils.parseCountPushAtc(""));
	}
}
