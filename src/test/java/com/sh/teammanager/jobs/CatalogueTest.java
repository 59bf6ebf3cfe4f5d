/*
 * Drives the package catalogue through an AppDriver, with StubServer answering, and checks the
 * list, the key search, the filter panels, the detail dialogs and the query bodies the server
 * received. Most tests sign in, open MealActivity from the main screen's linear_meal and then act
 * on it. queries() recovers request bodies from what the driver printed, while names() and
 * rowText() read the list's adapter. One test calls ProjectConnection directly and inspects the
 * query it sent. Another feeds JSON strings straight to the JsonParseUtils parsers, with no screen
 * at all.
 */
package com.sh.teammanager.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.sh.teammanager.AppDriver;
import com.sh.teammanager.R;
import com.sh.teammanager.activitys.MainActivity;
import com.sh.teammanager.activitys.MealActivity;
import com.sh.teammanager.connections.ProjectConnection;
import com.sh.teammanager.dialogs.MealInfoDialog;
import com.sh.teammanager.dialogs.MealMoreDialog;
import com.sh.teammanager.dialogs.OneImageDialog;
import com.sh.teammanager.dialogs.QRCodeDialog;
import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.MealModel;
import com.sh.teammanager.models.MealSearchModel;
import com.sh.teammanager.models.SearchModel;
import com.sh.teammanager.utils.JsonParseUtils;
import com.sh.teammanager.values.HttpConnectUrl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;
import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 7 and 8: the package search with its filters, and the package details. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

	/**
	 * JUnit 4 builds a new instance for each test method, so every test gets a fresh driver and
	 * its own printed log.
	 */
	private final AppDriver phone = new AppDriver();
	@Before
	public void server() {
		// Runs before each test, so the server is already listening when a test launches the app.
		StubServer.start();
	}

	/** The bodies of the package queries the server got, oldest first. */
	private List<JSONObject> queries() throws Exception {
		// The result is in printed order, so callers take the last element as the latest query and
		// compare sizes to tell whether a new query went out.
		List<JSONObject> out = new ArrayList<>();
		for (String line : phone.printed().split("\n")) {
			// Only lines that carry the marker count. indexOf('{', i) finds the brace at the end
			// of the marker, so the rest of the line is parsed as one JSON object. A line with
			// trailing text after the object would make the parse fail.
			int i = line.indexOf("GetDecorationPacksForMarketApp {");
			if (i >= 0) {
				out.add(new JSONObject(line.substring(line.indexOf('{', i))));
			}
		}
		return out;
	}

	/** The package names the list shows, in order. */
	private List<String> names() {
		// The list's adapter can hold entries besides packages. rowText adds one to the row, so
		// position 0 is not the first package.
		ListAdapter a = ((ListView) phone.view("lv_date")).getAdapter();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < a.getCount(); i++) {
			// Items that are not MealModel are skipped, so only package names are counted and
			// returned.
			if (a.getItem(i) instanceof MealModel) {
				out.add(((MealModel) a.getItem(i)).getMealName());
			}
		}
		return out;
	}

	/** The text a row of the list shows in the view with that id, the row built as the list builds it. */
	private String rowText(int row, int id) {
		ListView list = (ListView) phone.view("lv_date");
		// Builds a fresh row view with getView and a null convertView, so rows that are not on
		// screen can be read too. row + 1 skips the list's first position.
		return ((TextView) list.getAdapter().getView(row + 1, null, list).findViewById(id)).getText().toString();
	}

	/** Flicks up the list until its foot shows, and once more there. */
	private void swipeToTheFoot() {
		ListView list = (ListView) phone.view("lv_date");
		// Swipes at most twelve times, so a list that never reaches its foot cannot loop forever.
		for (int i = 0; i < 12 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			phone.swipe("lv_date");
		}
		// The last swipe lands with the foot already visible. This is the gesture that could ask
		// for another page, and the callers check that no new query follows.
		phone.swipe("lv_date");
	}

	/**
	 * A shared entry point for the tests: it signs in with the given openId and refresh token,
	 * taps the package entry and asserts the package screen opened.
	 */
	private void openCatalogue(String openId, String refreshToken) {
		phone.launchSignedIn(openId, refreshToken);
		phone.tap("linear_meal");
		assertTrue(phone.activity() instanceof MealActivity);
	}

	@Test
	public void theCatalogueIsFreedWhenThePackagesCannotBeFetched() throws Exception {
		phone.launchSignedIn("oWX_wangjianguo", "RT_wangjianguo");
		// The lambda runs while the project port does not answer, so the first package fetch
		// fails. The check is that the screen still opens and no dialog is left on top.
		AppDriver.whileServerDown(StubServer.PROJECT_PORT, () -> {
			phone.tap("linear_meal");
			assertTrue(phone.activity() instanceof MealActivity);
			assertNull(phone.dialog());
		});
	}

	/**
	 * Reads the text of the index-th view with that id, zero-based. Several views share an id such
	 * as tv_item or iv_item.
	 */
	private String text(String id, int index) {
		return ((TextView) phone.view(id, index)).getText().toString();
	}

	/**
	 * Serves as proof that an image loaded. Passing a view that is not an ImageView throws
	 * ClassCastException.
	 */
	private static boolean drawn(View v) {
		return ((ImageView) v).getDrawable() != null;
	}

	@Test
	public void catalogueOpensFromTheMainScreenPagesAndFindsByKey() {
		openCatalogue("oWX_wangjianguo", "RT_wangjianguo");
		// The first page shows six packages.
		assertEquals(6, names().size());
		assertEquals("通用·轻奢美式全案", phone.text("tv_meal_name"));
		assertEquals(View.VISIBLE, phone.view("tv_series_name").getVisibility());
		// The total is area times unit price: 145.00 × 1,650.00 = 239,250.00.
		assertEquals("(建筑面积 145.00/㎡   ￥239,250.00)￥1,650.00/㎡", phone.text("tv_build"));
		assertTrue(drawn(phone.view("iv_meal_image")));
		// More pages load as the list is swiped. Eleven is the full set, and the loop stops as
		// soon as it is reached.
		for (int i = 0; i < 12 && names().size() < 11; i++) {
			phone.swipe("lv_date");
		}
		assertEquals(11, names().size());
		assertEquals("阳光城·精装小户型", names().get(10));
		phone.type("et_key", "新中式");
		phone.tap("tv_search_now");
		assertEquals(Arrays.asList("翠湖·新中式四居", "金桂苑·新中式两居"), names());
		assertEquals("臻品系列    翠湖花园", rowText(0, R.id.tv_series_name));
		// This row shows area and total joined by "、" with no unit price, unlike the unit-price
		// layout of the next row.
		assertEquals("(建筑面积 143.00/㎡、￥268,000.00)", rowText(0, R.id.tv_build));
		// Here too area times price gives the total: 70.00 × 1,450.00 = 101,500.00.
		assertEquals("(使用面积 70.00/㎡   ￥101,500.00)￥1,450.00/㎡", rowText(1, R.id.tv_use));
	}

	@Test
	public void detailsShowTheZoomableCoverTheSpaceImagesAndTheGroupedItems() {
		openCatalogue("oWX_wangjianguo", "RT_wangjianguo");
		phone.tap("iv_meal_image");
		assertTrue(phone.dialog() instanceof OneImageDialog);
		PhotoView cover = (PhotoView) phone.view("iv_image");
		assertTrue(drawn(cover) && cover.canZoom());
		phone.back();
		phone.tap("tv_space");
		assertTrue(phone.dialog() instanceof MealInfoDialog);
		assertEquals("通透采光，浅色墙面配木纹地板", phone.text("tv_describe"));
		// Index 2 is the third space tab. Tapping it swaps the description shown in tv_describe.
		phone.tap("iv_item", 2);
		assertEquals("餐厅", text("iv_item", 2));
		assertEquals("岛台与餐桌一体", phone.text("tv_describe"));
		ViewGroup images = (ViewGroup) phone.view("lv_iamegs");
		assertEquals(2, ((ListView) images).getCount());
		assertTrue(drawn(images.getChildAt(0).findViewById(R.id.iv_item)));
		phone.back();
		phone.tap("tv_more");
		assertTrue(phone.dialog() instanceof MealMoreDialog);
		ExpandableListView items = (ExpandableListView) phone.view("elv_date");
		ExpandableListAdapter a = items.getExpandableListAdapter();
		assertEquals(4, a.getGroupCount());
		assertEquals("主材", phone.text("tv_name"));
		assertEquals("【客厅】", phone.text("tv_space"));
		assertEquals("800×800 通体大理石瓷砖", phone.text("tv_info"));
		// Group 0 holds five items. The last group, index 3, is expanded, and its first child is
		// read through the adapter.
		assertEquals(5, a.getChildrenCount(0));
		assertEquals("隐藏式灯带", ((MealModel) a.getChild(3, 0)).getInfo());
		assertTrue(items.isGroupExpanded(3));
	}

	@Test
	public void loadMoreStopsAtAShortPageAndAKeyWithoutPackagesBringsThreeRecommended() throws Exception {
		openCatalogue("oWX_wangjianguo", "RT_wangjianguo");
		for (int i = 0; i < 12 && names().size() < 11; i++) {
			phone.swipe("lv_date");
		}
		// The page index rises by one per page, so "2" in the latest query means only two pages
		// were fetched. With six on the first page, the second brought five, 6 + 5 = 11. That page
		// was short, so a swipe at the foot must send nothing more.
		int asked = queries().size();
		assertEquals("2", queries().get(asked - 1).getString("pageIndex"));
		swipeToTheFoot();
		assertEquals(asked, queries().size());
		phone.type("et_key", "不存在的套餐");
		phone.tap("tv_search_now");
		// A key that matches no package still fills the list, with three recommended packages, and
		// linear_remark becomes visible.
		assertEquals(Arrays.asList("通用·极简旧房翻新", "阳光城·精装小户型", "金桂苑·现代三居"), names());
		assertEquals(View.VISIBLE, phone.view("linear_remark").getVisibility());
		asked = queries().size();
		// The recommended list also sends no further query at its foot.
		swipeToTheFoot();
		assertEquals(asked, queries().size());
		phone.tap("iv_text_clear");
		assertEquals("", phone.text("et_key"));
		// Searching with the key cleared restores the first page of six and hides the remark
		// again.
		phone.tap("tv_search_now");
		assertEquals(View.GONE, phone.view("linear_remark").getVisibility());
		assertEquals(6, names().size());
	}

	@Test
	public void filterPanelsNarrowByEstateHouseTypeStyleAndAreaAndBackDiscards() {
		openCatalogue("oWX_wangjianguo", "RT_wangjianguo");
		phone.tap("iv_search");
		ListView types = (ListView) phone.view("lv_house_type");
		// The house-type list stays empty until an estate is picked; picking estate row 1 gives it
		// four types.
		assertEquals(0, types.getCount());
		phone.pick("lv_house_name", 1);
		assertEquals(4, types.getCount());
		assertEquals("C户型 四室两厅 143㎡", ((SearchModel) types.getItemAtPosition(3)).getValue());
		int orange = types.getResources().getColor(R.color.colorOrange);
		phone.pick("lv_house_type", 2);
		// tv_item indices count across the whole panel. "不限" sits at index 8, and the picked
		// house-type row 2 is the one at index 10 shown in orange, while index 8 is not.
		assertEquals("不限", text("tv_item", 8));
		assertFalse(orange == ((TextView) phone.view("tv_item", 8)).getCurrentTextColor());
		assertEquals(orange, ((TextView) phone.view("tv_item", 10)).getCurrentTextColor());
		// tv_right confirms the panel and queries with the chosen estate and house type.
		phone.tap("tv_right");
		assertEquals(Arrays.asList("翠湖·北欧三居"), names());

		// Reopened, the estate comes back with its house types; a style picked and then backed out of
		phone.tap("iv_search");
		phone.pick("lv_house_type", 1);
		// The three-argument pick takes the view index before the row, as Phone passes it, so this
		// picks row 1 of the second lv_date list.
		phone.pick("lv_date", 1);
		phone.pick("lv_date", 1, 1);
		// Back closes the panel without confirming. The list keeps the previous result, so the
		// picks are discarded.
		phone.back();
		assertNull(phone.dialog());
		assertEquals(Arrays.asList("翠湖·北欧三居"), names());

		// Another estate drops the house type of the first; building area 70 to 90
		phone.tap("iv_search");
		phone.pick("lv_house_name", 2);
		phone.pick("lv_date", 2);
		// tv_build switches the area filter to building area before the range is picked from the
		// second lv_date list.
		phone.tap("tv_build");
		phone.pick("lv_date", 1, 3);
		phone.tap("tv_right");
		assertEquals(Arrays.asList("阳光城·北欧两居"), names());

		// Every estate, and the packages of none, in the style 美式
		phone.tap("iv_search");
		// Estate row 0 covers every estate. The later picks pick a style and change the area
		// choices, so packages without an estate are included.
		phone.pick("lv_house_name", 0);
		phone.pick("lv_date", 2);
		phone.pick("lv_date", 1, 0);
		phone.pick("lv_date", 1);
		phone.pick("lv_date", 1, 4);
		phone.tap("tv_right");
		assertEquals(Arrays.asList("通用·轻奢美式全案", "滨江壹号·美式三居"), names());
	}

	@Test
	public void searchAllThenFiltersAndLeavingCarriesTheFiltersToTheMainScreen() {
		openCatalogue("oWX_zhouhaifeng", "RT_zhouhaifeng");
		assertEquals(Arrays.asList("翠湖·新中式四居", "翠湖·北欧三居", "翠湖·现代简约两居"), names());
		phone.type("et_key", "北欧");
		phone.tap("tv_search_now");
		assertEquals(Arrays.asList("翠湖·北欧三居"), names());
		// tv_search_all repeats the key search across all estates and adds the other estate's
		// match.
		phone.tap("tv_search_all");
		assertEquals(Arrays.asList("阳光城·北欧两居", "翠湖·北欧三居"), names());
		phone.tap("iv_right");
		assertTrue(phone.dialog() instanceof QRCodeDialog);
		assertNotNull(((ImageView) phone.view("iv_qr_code")).getDrawable());
		// v_back closes the QR dialog.
		phone.tap("v_back");
		assertNull(phone.dialog());
		// A confirmed filter queries with the filters again, not the all-builds search
		phone.tap("iv_search");
		phone.pick("lv_house_name", 1);
		// After a search across all estates, confirming a filter queries with the filters again.
		// So estate 1 narrows the result back to one package, and estate 0 widens it to both.
		phone.tap("tv_right");
		assertEquals(Arrays.asList("翠湖·北欧三居"), names());
		phone.tap("iv_search");
		phone.pick("lv_house_name", 0);
		phone.tap("tv_right");
		assertEquals(Arrays.asList("阳光城·北欧两居", "翠湖·北欧三居"), names());
		phone.back();
		// Leaving the package screen returns to the main screen. The estate switch there is now
		// checked.
		assertTrue(phone.activity() instanceof MainActivity);
		assertTrue(((Switch) phone.view("switch_search")).isChecked());
	}

	@Test
	public void theQueryCarriesTheModelsFiltersSortAndPage() throws Exception {
		MealSearchModel m = new MealSearchModel();
		// A blank key is left out of the query, as are house type and area.
		m.setKeyWord(" ");
		m.biuldIds.addAll(Arrays.asList("P001", "P002"));
		m.setStyleId("ST2");
		for (String id : new String[] {"S1", "S2"}) {
			SearchModel s = new SearchModel();
			s.setKey(id);
			// Only checked series are sent, so packSeriesIds holds S1 alone.
			s.setCheck(id.equals("S1"));
			m.seriesList.add(s);
		}
		m.setMinArea("70");
		// With the maximum area empty, no minSquare goes out even though the minimum is 70.
		m.setMaxArea("");
		final List<Object> got = new ArrayList<>();
		ProjectConnection pc = new ProjectConnection();
		pc.setOnDataBackListener(new OnDataBackListener() {
			public void onSuccess(int mode, Object result) {
				got.add(result);
			}

			public void onFailure(Object result) {
				got.add(result);
			}
		});
		// The second argument is the page size and the third the page index, matching pageSize 3
		// and pageIndex 2 in the later call.
		pc.GetDecorationPacksForMarketApp(m, 6, 1, 0);
		// The reads follow settle, which the assertions rely on so the request and its callback
		// have finished before queries() and got are read.
		phone.settle();
		List<JSONObject> asked = queries();
		JSONObject q = asked.get(asked.size() - 1);
		assertFalse(q.has("keywords") || q.has("houseTypeId") || q.has("minSquare"));
		assertFalse(q.getBoolean("containsNoProperty"));
		// containsNoProperty is false while allBuild is unset, and true once setAllBuild(true) is
		// called.
		assertEquals("[\"P001\",\"P002\"]", q.getJSONArray("propertys").toString());
		assertEquals("[\"ST2\"]", q.getJSONArray("styleNos").toString());
		assertEquals("[\"S1\"]", q.getJSONArray("packSeriesIds").toString());
		assertEquals("PackKind", q.getJSONArray("sort").getJSONObject(0).getString("Key"));
		// The regular query sorts with four entries, starting with PackKind. The recommend query
		// below starts with Sales.
		assertEquals(4, q.getJSONArray("sort").length());
		assertEquals(Arrays.asList("阳光城·北欧两居"), Arrays.asList(((List<MealModel>) got.get(0)).get(0).getMealName()));

		m.setMaxArea("90");
		// Once the maximum is 90 and setBiuld(true) is called, both bounds are sent and
		// isBuildSuqare is true.
		m.setBiuld(true);
		m.setAllBuild(true);
		pc.GetDecorationPacksForMarketAppRecommend(m, 3, 2, 1);
		phone.settle();
		asked = queries();
		q = asked.get(asked.size() - 1);
		assertTrue(q.getBoolean("containsNoProperty") && q.getBoolean("isBuildSuqare"));
		assertEquals("70 90 2 3", q.getString("minSquare") + " " + q.getString("maxSquare") + " " + q.getString("pageIndex") + " " + q.getString("pageSize"));
		assertEquals("Sales", q.getJSONArray("sort").getJSONObject(0).getString("Key"));
		// The recommend call's page 2 of size 3 comes back as an empty list, not a failure.
		assertTrue(((List<?>) got.get(1)).isEmpty());
	}

	@Test
	public void parsersFlattenNestedPacksAndReadLabelsAndSpaceImages() {
		// The outer array holds arrays of packs. The parser flattens them, so [[A],[B]] yields two
		// packs in order.
		List<MealModel> packs = JsonParseUtils.parseGetDecorationPacksForMarketApp("[[{'Id':'A','Cover':'pack/a.png',"
				+ "'PackSeries':['简约','轻奢'],'PackSerieInfos':[{'Key':'简约','Value':'实用'},{'Key':'轻奢','Value':'精工'}],"
				+ "'SpaceInfos':[{'Key':'1','Value':'客厅'},{'Key':'2','Value':'主卧'}],'Propertys':[{'Key':'P1','Value':'翠湖'},{'Key':'P2','Value':'阳光'}]}],"
				+ "[{'Id':'B'}]]");
		assertEquals(2, packs.size());
		assertEquals("B", packs.get(1).getMealId());
		MealModel a = packs.get(0);
		// The cover path gets IMAGE_URL as a prefix.
		assertEquals(HttpConnectUrl.IMAGE_URL + "pack/a.png", a.iamge.getUrl());
		// Series, spaces and estates are joined with "，". Series infos become key：value pairs
		// joined with "；".
		assertEquals("简约，轻奢|简约：实用；轻奢：精工|客厅，主卧|翠湖，阳光",
				a.getSeriesName() + "|" + a.getSeriesInfo() + "|" + a.getSpace() + "|" + a.getHouseName());

		MealSearchModel labels = JsonParseUtils.parseGetDecorationPackLables("{'OperatorPropertys':[{'Key':'P1','Value':'甲'},"
				+ "{'Key':'P2','Value':'乙'},{'Key':'P3','Value':'丙'}],'FilePropertyIds':['P3'],"
				+ "'PHouseTypes':[{'Key':'P1','Value':[{'Key':'H1','Value':'两居'}]}],'PackSeries':[{'m_Item1':'S1','m_Item2':'简约','m_Item3':'实用'}]}");
		// The ids in FilePropertyIds move to the front and are marked isMyBuild. The remaining
		// estates keep their order.
		assertEquals("P3 P1 P2", labels.biuldList.get(0).getKey() + " " + labels.biuldList.get(1).getKey() + " " + labels.biuldList.get(2).getKey());
		assertTrue(labels.biuldList.get(0).isMyBuild() && !labels.biuldList.get(1).isMyBuild());
		// PHouseTypes is keyed by estate, and each estate nests its own house types in searchList.
		assertEquals("P1 H1 两居", labels.houseTypeList.get(0).getKey() + " " + labels.houseTypeList.get(0).searchList.get(0).getKey()
				+ " " + labels.houseTypeList.get(0).searchList.get(0).getValue());
		// m_Item1, m_Item2 and m_Item3 map to key, value and remark.
		assertEquals("S1 简约 实用", labels.seriesList.get(0).getKey() + " " + labels.seriesList.get(0).getValue() + " " + labels.seriesList.get(0).getRemark());
		assertTrue(labels.isProperty());

		MealModel spaces = JsonParseUtils.parseGetPackSpaceImageInfos("[{'PackSpaceId':'1','PackSpaceName':'客厅','PackSchemeSpaceInfo':"
				+ "[{'PackSpaceId':'1','Description':'亮','Images':['a.png','b.png']}]},{'PackSpaceId':'2','PackSpaceName':'主卧','PackSchemeSpaceInfo':[]}]");
		// Each space yields one entry, even one without scheme info, which leaves an empty image
		// list. Image paths get the IMAGE_URL prefix.
		assertEquals(2, spaces.iamgeList.size());
		assertEquals("主卧", spaces.spaceList.get(1).getSpaceName());
		assertEquals("1", spaces.iamgeList.get(0).getSpaceId());
		assertEquals(Arrays.asList(HttpConnectUrl.IMAGE_URL + "a.png", HttpConnectUrl.IMAGE_URL + "b.png"), spaces.iamgeList.get(0).images);
		assertTrue(spaces.iamgeList.get(1).images.isEmpty());
	}
}
