/*
 * Checks the About screen reached from the side menu, and three list dialogs built directly on a
 * launched screen. Each dialog is given the shared callback, which appends from, position and
 * model to calls. The tests clear calls between dialogs and check that a pick reports the caller's
 * list position and item and then closes the dialog.
 */
package com.sh.teammanager.jobs;

import android.app.Activity;
import android.widget.TextView;

import com.sh.teammanager.AppDriver;
import com.sh.teammanager.activitys.AboutActivity;
import com.sh.teammanager.activitys.MainActivity;
import com.sh.teammanager.dialogs.ListViewDialog;
import com.sh.teammanager.dialogs.MealHouseSearchDialog;
import com.sh.teammanager.dialogs.MealSearchOtherDialog;
import com.sh.teammanager.dialogs.UserMustDialog;
import com.sh.teammanager.interfaces.OnItemCallBack;
import com.sh.teammanager.models.MealSearchModel;
import com.sh.teammanager.models.SearchModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Jobs 15 and 16: About, and the list dialogs that callers open with their lists. */
@RunWith(RobolectricTestRunner.class)
public class MessagesAboutAndDialogsTest {

	private final AppDriver phone = new AppDriver();
	/** What each dialog reported: from, position, model. */
	private final List<Object> calls = new ArrayList<>();
	/**
	 * The group argument is dropped, so each report adds exactly three entries.
	 */
	private final OnItemCallBack back = (from, group, position, model) -> calls.addAll(Arrays.asList(from, position, model));

	@Before
	public void server() {
		StubServer.start();
	}

	private String row(String name, int row) {
		return ((TextView) phone.view(name, row)).getText().toString();
	}

	private static SearchModel item(String key, String value) {
		SearchModel m = new SearchModel();
		m.setKey(key);
		m.setValue(value);
		return m;
	}

	@Test
	public void aboutShowsThePhoneTheVersionAndTheStores() {
		phone.launchSignedIn("oWX_wangjianguo", "RT_wangjianguo");
		phone.tap("iv_left");
		// Row 3 of the side menu opens About.
		phone.pick("lv_mean", 3);
		assertTrue(phone.activity() instanceof AboutActivity);
		assertEquals("55501000", phone.text("tv_service_phone"));
		assertEquals("版本号：1.0", phone.text("tv_num"));
		// Store rows repeat their ids, so row reads the n-th view with that id.
		assertEquals("一号店", row("tv_name", 0));
		assertEquals("000-55501001", row("tv_phone", 0));
		assertEquals("示例路1号", row("tv_address", 0));
		assertEquals("二号店", row("tv_name", 1));
		phone.tap("tv_user_must");
		assertTrue(phone.dialog() instanceof UserMustDialog);
		// Back closes the terms dialog, and iv_left then leaves About for MainActivity.
		phone.back();
		assertNull(phone.dialog());
		phone.tap("iv_left");
		assertTrue(phone.activity() instanceof MainActivity);
	}

	@Test
	public void eachListDialogShowsItsRowsAndReportsTheTappedOne() {
		// No sign-in is needed, since the dialogs are built directly on whatever screen the launch
		// shows after the wait.
		phone.launch();
		phone.waitFor(3000);
		Activity screen = phone.activity();

		new ListViewDialog(screen, Arrays.asList("一室一厅", "两室一厅"), back).show();
		phone.settle();
		// The dialog puts an extra row before the caller's items, so the second item sits at row
		// 2, and picking row 2 reports position 1.
		assertEquals("不限", row("iv_item", 0));
		assertEquals("两室一厅", row("iv_item", 2));
		phone.pick("lv_date", 2);
		assertEquals(Arrays.asList(0, 1, "两室一厅"), calls);
		assertNull(phone.dialog());

		List<SearchModel> styles = Arrays.asList(item("S1", "现代简约"), item("S2", "新中式"));
		// This dialog also has a leading row: picking row 1 reports the first style at position 0
		// and marks it checked.
		new MealSearchOtherDialog(screen, styles, back).show();
		phone.settle();
		assertEquals("新中式", row("tv_item", 2));
		calls.clear();
		phone.pick("lv_date", 1);
		assertEquals(Arrays.asList(0, 0, styles.get(0)), calls);
		assertTrue(styles.get(0).isCheck());
		assertNull(phone.dialog());

		MealSearchModel search = new MealSearchModel();
		// The estate and its type list share the key P001, which ties the type list below to the
		// picked estate.
		search.biuldList.add(item("P001", "翠湖花园"));
		SearchModel types = item("P001", "");
		types.searchList.add(item("H001", "三室两厅"));
		search.houseTypeList.add(types);
		new MealHouseSearchDialog(screen, search, back).show();
		phone.settle();
		calls.clear();
		phone.pick("lv_house_name", 1);
		assertEquals(Arrays.asList(0, 0, search.biuldList.get(0)), calls);
		// After the estate is picked, its types appear in the type list.
		assertEquals("三室两厅", row("tv_item", 3));
		calls.clear();
		// A type pick reports from 1, which tells it apart from an estate pick, and passes the
		// very SearchModel from the estate's list.
		phone.pick("lv_house_type", 1);
		assertEquals(1, calls.get(0));
		assertSame(types.searchList.get(0), calls.get(2));
		assertNull(phone.dialog());
	}
}
