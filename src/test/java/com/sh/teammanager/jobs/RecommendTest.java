/*
 * Walks the recommend dialog opened from the main screen and the customer records screen reached
 * from the member centre, and checks the adapter and parser behind the records. chooseEstate
 * searches and picks an estate, and chooseType picks a house type. fillAddress types the four
 * address parts, and sendExpecting taps confirm and checks that the dialog stayed open with the
 * given toast. rows renders every record as its address and stage. The signed-in account has 12
 * records: 6 of its own and 3 at each of two levels.
 */
package com.sh.teammanager.jobs;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sh.teammanager.AppDriver;
import com.sh.teammanager.R;
import com.sh.teammanager.activitys.BuildingInfoActivity;
import com.sh.teammanager.adapters.BuildingInfoAdapter;
import com.sh.teammanager.dialogs.RecommendDialog;
import com.sh.teammanager.dialogs.RecommendUpDateDialog;
import com.sh.teammanager.models.CustomerDetailsModel;
import com.sh.teammanager.utils.JsonParseUtils;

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
import static org.junit.Assert.assertTrue;

/** Jobs 9 and 10: recommend a customer (RecommendDialog) and the customer records (BuildingInfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

	private final AppDriver phone = new AppDriver();

	@Before
	public void server() {
		StubServer.start();
	}

	@Test
	public void recommendingACustomerCreatesTheRecordAndOpensTheRecords() {
		phone.launchSignedIn("oWX_wangjianguo", "RT_wangjianguo");
		phone.tap("tv_recommend");
		phone.type("et_name", "张三");
		phone.type("et_phone", "13912345678");
		// Row 0 of the search result becomes the estate shown in the estate spinner.
		chooseEstate("翠湖", 0);
		assertEquals("翠湖花园", phone.text("sp"));
		phone.tap("sp_type");
		// The estate has three house types, and the typed key narrows them to the one that
		// matches.
		assertEquals(3, rowCount());
		phone.type("et_key", "三室");
		assertEquals(1, rowCount());
		phone.pick("lv_date", 0);
		// The chosen type's label joins its name, layout and area.
		assertEquals("B户型 三室两厅 118㎡", houseType());
		fillAddress("7", "1", "12", "1201");
		phone.type("et_remark", "晚上联系");
		phone.tap("tv_confirm");
		assertEquals("推荐成功", phone.newToast());
		assertTrue(phone.activity() instanceof BuildingInfoActivity);
		// The 12 records from before plus the new one give 13, with the new record first at the
		// first stage.
		assertEquals(13, rowCount());
		assertEquals("翠湖花园7栋1单元12楼1201室 已录入", rows().get(0));
		// Opening the new record shows the type and remark that were sent.
		phone.tap("linear_address", 0);
		assertEquals("B户型 三室两厅 118㎡", phone.text("tv_type"));
		assertEquals("晚上联系", phone.text("et_remark"));
	}

	@Test
	public void recordsByLevelAndTheOwnersEditOfARecordAtStageZero() {
		openRecords();
		assertEquals(12, rowCount());
		// The level tabs split the 12 records into 3 at level one, 3 at level two and the
		// account's own 6.
		phone.tap("tv_one");
		assertEquals(Arrays.asList("阳光城一期3栋2单元7楼702室 已录入", "滨江壹号1栋1单元26楼2601室 施工中",
				"翠湖花园9栋1单元16楼1601室 已结算"), rows());
		phone.tap("tv_two");
		assertEquals(Arrays.asList("翠湖花园7栋1单元2楼201室 洽谈中", "翠湖花园2栋2单元11楼1102室 已签约",
				"金桂苑4栋2单元9楼902室 已结算"), rows());
		phone.tap("tv_my");
		assertEquals(6, rowCount());
		assertEquals("翠湖花园3栋2单元5楼501室 已录入", rows().get(0));
		phone.tap("linear_address", 0);
		assertTrue(phone.dialog() instanceof RecommendUpDateDialog);
		assertEquals("张伟", phone.text("et_name"));
		// v_no_edit covers the fields until iv_right is tapped, which also relabels the confirm
		// button.
		assertEquals(View.VISIBLE, phone.view("v_no_edit").getVisibility());
		phone.tap("iv_right");
		assertEquals(View.GONE, phone.view("v_no_edit").getVisibility());
		assertEquals("修改", phone.text("tv_confirm"));
		phone.type("et_name", "张伟明");
		phone.type("et_phone", "13700000099");
		phone.type("et_remark", "改为工作日上门");
		phone.tap("tv_confirm");
		assertEquals("修改成功", phone.newToast());
		assertNull(phone.dialog());
		// Re-reading row 0 of the own tab shows the saved name, phone and remark.
		phone.tap("tv_my");
		phone.tap("linear_address", 0);
		assertEquals("张伟明", phone.text("et_name"));
		assertEquals("13700000099", phone.text("et_phone"));
		assertEquals("改为工作日上门", phone.text("et_remark"));
	}

	@Test
	public void eachMissingOrWrongFieldStopsTheSendWithItsToastInOrder() {
		phone.launchSignedIn("oWX_wangjianguo", "RT_wangjianguo");
		phone.tap("tv_recommend");
		// Each send is refused at the first missing or wrong field, in the order name, phone,
		// estate, type, building, unit, floor, room.
		sendExpecting("请输入客户姓名");
		phone.type("et_name", "张三");
		// A number starting with 12 is refused, while one starting with 139 passes.
		phone.type("et_phone", "12912345678");
		sendExpecting("请输入正确的手机号码");
		phone.type("et_phone", "13912345678");
		sendExpecting("请选择客户小区");
		// Before any estate is chosen the type list is empty, as its no-data label shows.
		phone.tap("sp_type");
		assertEquals("暂无数据", houseType());
		chooseEstate("翠湖", 0);
		sendExpecting("请选择客户户型");
		chooseType(0);
		// Another estate drops the type chosen for the first one.
		chooseEstate("阳光", 0);
		assertEquals("请选择", houseType());
		sendExpecting("请选择客户户型");
		chooseType(1);
		sendExpecting("请输入客户地址‘栋’");
		phone.type("et_building", "3");
		sendExpecting("请输入客户地址‘单元’");
		phone.type("et_unit", "2");
		sendExpecting("请输入客户地址‘楼’");
		phone.type("et_floor", "7");
		sendExpecting("请输入客户地址‘室’");
		phone.type("et_room", "702");
		// All checks pass; the server refuses an address that was recommended before.
		sendExpecting("该地址已被推荐过：阳光城一期3栋2单元7楼702室");
	}

	@Test
	public void typingFiltersTheLoadedRecordsByAddressAndStageName() {
		openRecords();
		phone.type("et_key", "翠湖");
		// Five of the 12 records are at that estate.
		assertEquals(5, rowCount());
		for (String row : rows()) {
			assertTrue(row, row.startsWith("翠湖花园"));
		}
		// Part of an address also matches.
		phone.type("et_key", "5楼501");
		assertEquals(Arrays.asList("翠湖花园3栋2单元5楼501室 已录入"), rows());
		// Stage names match as well; four records carry that stage.
		phone.type("et_key", "已结算");
		assertEquals(4, rowCount());
		for (String row : rows()) {
			assertTrue(row, row.endsWith(" 已结算"));
		}
		// Customer names are not searched, so a name that an own record holds finds nothing;
		// clearing the key restores all 12 records.
		phone.type("et_key", "张伟");
		assertEquals(0, rowCount());
		phone.type("et_key", "");
		assertEquals(12, rowCount());
	}

	@Test
	public void onlyTheUsersOwnRecordAtStageZeroOrWithoutStageCanBeEdited() {
		phone.launch();
		BuildingInfoAdapter adapter = new BuildingInfoAdapter(phone.activity());
		// Records are built as (grade, stage): only grade "0" with stage null or "0" may be
		// edited. Stage "1", grade "1" and grade "2" with an empty stage may not.
		adapter.setList(Arrays.asList(record("0", null), record("0", "0"), record("0", "1"), record("1", "0"), record("2", "")));
		boolean[] editable = {true, true, false, false, false};
		for (int i = 0; i < editable.length; i++) {
			// lookInfo opens a record's dialog, where the visibility of iv_right shows whether
			// editing is offered; back closes the dialog before the next record.
			adapter.lookInfo(i);
			phone.settle();
			assertEquals("record " + i, editable[i] ? View.VISIBLE : View.GONE, phone.view("iv_right").getVisibility());
			phone.back();
			assertNull(phone.dialog());
		}
	}

	@Test
	public void aRecycledRowShowsNoGradeIconForARecordWithoutGrade() {
		phone.launch();
		BuildingInfoAdapter adapter = new BuildingInfoAdapter(phone.activity());
		adapter.setList(Arrays.asList(record("1", "0"), record("", "0")));
		ListView list = new ListView(phone.activity());
		// The first row is built fresh for a graded record, then passed back as the recycled view
		// for a record with an empty grade, whose icon must be hidden rather than left visible.
		View row = adapter.getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_grade).getVisibility());
		assertEquals(View.GONE, adapter.getView(1, row, list).findViewById(R.id.iv_grade).getVisibility());
	}

	@Test
	public void editChecksNameAndPhoneBeforeSending() {
		openRecords();
		phone.tap("tv_my");
		phone.tap("linear_address", 0);
		phone.tap("iv_right");
		// A name of a single space counts as empty.
		phone.type("et_name", " ");
		phone.tap("tv_confirm");
		assertEquals("请输入客户姓名", phone.newToast());
		phone.type("et_name", "张伟");
		// A number of ten digits is refused, and the dialog stays open.
		phone.type("et_phone", "1370000001");
		phone.tap("tv_confirm");
		assertEquals("请输入正确的手机号码", phone.newToast());
		assertTrue(phone.dialog() instanceof RecommendUpDateDialog);
	}

	@Test
	public void parseGetThreeLevelCustRecordReadsEachFieldIntoItsPlace() {
		List<CustomerDetailsModel> list = JsonParseUtils.parseGetThreeLevelCustRecord("[{\"Id\":\"R9\",\"ConcreteAddressId\":\"CA9\","
				+ "\"HumanDownLevel\":\"1\",\"Status\":3,\"PropertyName\":\"翠湖花园\",\"HouseTypeName\":\"A户型\",\"Block\":\"3\","
				+ "\"Unit\":\"2\",\"Floor\":\"5\",\"Room\":\"501\",\"CustomerName\":\"张伟\",\"CustomerTel\":\"137****0011\","
				+ "\"Description\":\"周末\",\"TotalPrice\":186000,\"Fixed\":400,\"RatioPrice\":240.5},{\"Id\":\"R10\",\"Status\":null}]");
		assertEquals(2, list.size());
		CustomerDetailsModel m = list.get(0);
		// Each JSON field lands in its getter in order, and numbers such as Status 3, TotalPrice
		// 186000 and RatioPrice 240.5 come back as their text.
		assertEquals(Arrays.asList("R9", "CA9", "1", "3", "翠湖花园", "A户型", "3", "2", "5", "501", "张伟", "137****0011", "周末",
				"186000", "400", "240.5"), Arrays.asList(m.getRecordId(), m.getAddressId(), m.getGrade(), m.getStage(),
				m.getHousingName(), m.getHousingType(), m.getBuilding(), m.getUnit(), m.getFloor(), m.getRoom(), m.getName(),
				m.getPhone(), m.getRemark(), m.getCompactTotal(), m.getMoney(), m.getReward()));
		// A null Status and a missing HumanDownLevel both become empty strings.
		assertEquals("", list.get(1).getStage());
		assertEquals("", list.get(1).getGrade());
		// An empty body gives an empty list.
		assertEquals(0, JsonParseUtils.parseGetThreeLevelCustRecord("").size());
	}

	private void openRecords() {
		phone.launchSignedIn("oWX_wangjianguo", "RT_wangjianguo");
		phone.tap("iv_left");
		// Follows the same side-menu route as the member centre, where iv_nominate opens the
		// records.
		phone.pick("lv_mean", 2);
		phone.tap("iv_nominate");
		assertTrue(phone.activity() instanceof BuildingInfoActivity);
	}

	private void chooseEstate(String key, int row) {
		// linear opens the estate search; after the pick the recommend dialog is on top again.
		phone.tap("linear");
		phone.type("et_key", key);
		phone.tap("iv_search");
		phone.pick("lv_date", row);
		assertTrue(phone.dialog() instanceof RecommendDialog);
	}

	private void chooseType(int row) {
		phone.tap("sp_type");
		phone.pick("lv_date", row);
	}

	private void fillAddress(String block, String unit, String floor, String room) {
		phone.type("et_building", block);
		phone.type("et_unit", unit);
		phone.type("et_floor", floor);
		phone.type("et_room", room);
	}

	private void sendExpecting(String toast) {
		phone.tap("tv_confirm");
		assertEquals(toast, phone.newToast());
		// A refused send keeps the dialog open, so the next field can be typed.
		assertTrue(phone.dialog() instanceof RecommendDialog);
	}

	/** The house-type spinner's label: the second view with the id sp, after the estate row's. */
	private String houseType() {
		return ((TextView) phone.view("sp", 1)).getText().toString();
	}

	private int rowCount() {
		return ((ListView) phone.view("lv_date")).getAdapter().getCount();
	}

	/** Every row of the list as the user sees it when scrolling: address and stage. */
	private List<String> rows() {
		ListView list = (ListView) phone.view("lv_date");
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds a fresh view per row, with no recycled view, so rows off screen are rendered
			// too.
			View row = list.getAdapter().getView(i, null, list);
			out.add(((TextView) row.findViewById(R.id.tv_address)).getText() + " "
					+ ((TextView) row.findViewById(R.id.tv_stage)).getText());
		}
		return out;
	}

	private static CustomerDetailsModel record(String grade, String stage) {
		CustomerDetailsModel m = new CustomerDetailsModel();
		m.setGrade(grade);
		m.setStage(stage);
		return m;
	}
}
