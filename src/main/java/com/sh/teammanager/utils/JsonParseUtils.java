/*
 * Converts the server's JSON replies into the app's model objects, one static method per reply
 * type, with every field read through JsonUtil and most values kept as strings. A reply is first
 * read as an envelope by parseInfo, and the other methods take a JSON string as their argument.
 * Nested arrays are read the same way throughout: the field is fetched as a string with
 * getJsonString and then parsed again with getJsonArray. Some methods flatten arrays of arrays
 * into one list, join sub-values into a display string, or sort entries into buckets by a key. No
 * method keeps state between calls.
 */
package com.sh.teammanager.utils;

import com.sh.teammanager.models.CustomerDetailsModel;
import com.sh.teammanager.models.HouseSpreadModel;
import com.sh.teammanager.models.ImageModel;
import com.sh.teammanager.models.JsonParseModel;
import com.sh.teammanager.models.LoginModel;
import com.sh.teammanager.models.MealModel;
import com.sh.teammanager.models.MealSearchModel;
import com.sh.teammanager.models.MoneyInfoModel;
import com.sh.teammanager.models.NewsModel;
import com.sh.teammanager.models.SearchModel;
import com.sh.teammanager.models.SpaceModel;
import com.sh.teammanager.models.UpgradeModel;
import com.sh.teammanager.models.UserInfoModel;
import com.sh.teammanager.values.StaticSign;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless holder of static parsers; each call builds fresh models from its argument and shares
 * nothing with other calls.
 */
public class JsonParseUtils {
	//最外层的json信息
	public static JsonParseModel parseInfo(String result) {
		JsonParseModel model = new JsonParseModel();
		JSONObject json = JsonUtil.getJson(result);
		model.state = JsonUtil.getJsonInt(json, "State");
		model.data = JsonUtil.getJsonString(json, "Data");
		model.msg = JsonUtil.getJsonString(json, "Message");
		model.exception = JsonUtil.getJsonString(json, "Exception");
		return model;
	}
	//解析获取的HumanId和用户名
	public static LoginModel parseUserInfo(String result){
		LoginModel model = new LoginModel();
		JSONObject json = JsonUtil.getJson(result);
		model.setUserId(JsonUtil.getJsonString(json, "HumanId"));
		model.setUserName(JsonUtil.getJsonString(json, "Name"));
		return model;
	}
	
	//解析升级信息
	public static UpgradeModel parseUpgradeInfo(String result){
		UpgradeModel model = new UpgradeModel();
		JSONObject json = JsonUtil.getJson(result);
		model.appname = JsonUtil.getJsonString(json, "appname");
		model.serverVersion = JsonUtil.getJsonString(json, "serverVersion");
		model.updateurl = JsonUtil.getJsonString(json, "updateurl");
		model.upgradeinfo = JsonUtil.getJsonString(json, "upgradeinfo");
		return model;
	}
	/**
	 * Expects a top-level array of property objects and returns one model per element, in array
	 * order, filling only the id, name and address.
	 */
	public static List<CustomerDetailsModel> parseGetProperties(String result){
		List<CustomerDetailsModel> list = new ArrayList<CustomerDetailsModel>();
		JSONArray jsonArray = JsonUtil.getJsonArray(result);
		// Every element is cast to JSONObject, so an element of any other kind throws a
		// ClassCastException.
		for (int i = 0; i < jsonArray.length(); i++) {
			CustomerDetailsModel model = new CustomerDetailsModel();
			JSONObject json = (JSONObject) JsonUtil.getJsonArrayItem(jsonArray, i);
			model.setHousingNameId(JsonUtil.getJsonString(json, "PropertyId"));
			model.setHousingName(JsonUtil.getJsonString(json, "PropertyName"));
			model.setAddress(JsonUtil.getJsonString(json, "Address"));
			list.add(model);
		}
		return list;
	}
	
	/**
	 * Same shape as parseGetProperties, but each element fills the house-type id and name of a
	 * CustomerDetailsModel instead of the property fields.
	 */
	public static List<CustomerDetailsModel> parseGetHouseTypesByProperty(String result){
		List<CustomerDetailsModel> list = new ArrayList<CustomerDetailsModel>();
		JSONArray jsonArray = JsonUtil.getJsonArray(result);
		for (int i = 0; i < jsonArray.length(); i++) {
			CustomerDetailsModel model = new CustomerDetailsModel();
			JSONObject json = (JSONObject) JsonUtil.getJsonArrayItem(jsonArray, i);
			model.setHousingTypeId(JsonUtil.getJsonString(json, "HouseId"));
			model.setHousingType(JsonUtil.getJsonString(json, "HouseName"));
			list.add(model);
		}
		return list;
	}

	
	/**
	 * Returns UnreadMessages from the last array element, because each pass overwrites message. An
	 * empty array returns "". For [{"UnreadMessages":"2"},{"UnreadMessages":"5"}] the result is
	 * "5".
	 */
	public static String parseCountPushAtc(String result){
		String message = "";
		JSONArray jsonArray = JsonUtil.getJsonArray(result);
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = (JSONObject) JsonUtil.getJsonArrayItem(jsonArray, i);
			message = JsonUtil.getJsonString(json, "UnreadMessages");
		}
		return message;
	}
	/**
	 * Builds one NewsModel per pushed article, in array order. App_AnswerFlag is stored as the
	 * state string and the element's Message as the remark.
	 */
	public static List<NewsModel> parseGetPushedAtc(String result){
		List<NewsModel> list = new ArrayList<NewsModel>();
		JSONArray jsonArray = JsonUtil.getJsonArray(result);
		for (int i = 0; i < jsonArray.length(); i++) {
			NewsModel model = new NewsModel();
			JSONObject json = (JSONObject) JsonUtil.getJsonArrayItem(jsonArray, i);
			model.setName(JsonUtil.getJsonString(json, "atctitle"));
			model.setNewsId(JsonUtil.getJsonString(json, "pushid"));
			model.setUrl(JsonUtil.getJsonString(json, "atcUrl"));
			model.setTime(JsonUtil.getJsonString(json, "pushtime"));
			model.setState(JsonUtil.getJsonString(json, "App_AnswerFlag"));
			model.setRemark(JsonUtil.getJsonString(json, "Message"));
			list.add(model);
		}
		return list;
	}
	
	/**
	 * Fills a LoginModel with the full user record: LoginId goes into the phone field,
	 * AndroidHumanType into the body type, and the two Directly fields into the upper-level id and
	 * name.
	 */
	public static LoginModel parseLoginAndBindingWechatWithMobileNumber(String result){
		LoginModel model = new LoginModel();
		JSONObject json = JsonUtil.getJson(result);
		model.setUserId(JsonUtil.getJsonString(json, "HumanId"));
		model.setUserName(JsonUtil.getJsonString(json, "Name"));
		model.setUserPhone(JsonUtil.getJsonString(json, "LoginId"));
		model.setUserBodyType(JsonUtil.getJsonString(json, "AndroidHumanType"));
		model.setUpperLeveId(JsonUtil.getJsonString(json, "DirectlyId"));
		model.setNumber(JsonUtil.getJsonString(json, "Number"));
		model.setAddTime(JsonUtil.getJsonString(json, "AddTime"));
		model.setUpperLeveName(JsonUtil.getJsonString(json, "DirectlyName"));
		return model;
	}
	
	/**
	 * Builds one ImageModel per element; a missing isCheck reads as false, so entries start
	 * unchecked unless the server says otherwise.
	 */
	public static List<ImageModel> parseGetNewActivityData(String result){
		List<ImageModel> list = new ArrayList<ImageModel>();
		JSONArray jsonArray = JsonUtil.getJsonArray(result);
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = (JSONObject) JsonUtil.getJsonArrayItem(jsonArray, i);
			ImageModel model = new ImageModel();
			model.setIamgeId(JsonUtil.getJsonString(json, "media_id"));
			model.setUrl(JsonUtil.getJsonString(json, "url"));
			model.setCheck(JsonUtil.getJsonBoolean(json, "isCheck", false));
			list.add(model);
		}
		return list;
	}
	
	/**
	 * The reply is an array of arrays, and every inner record is flattened into one list in
	 * outer-then-inner order. For [[a,b],[c]] the list is a, b, c.
	 */
	public static List<MoneyInfoModel> parseGetChannelCommissionRecordsByOpenId(String result){
		List<MoneyInfoModel> list = new ArrayList<MoneyInfoModel>();
		JSONArray jsonArray = JsonUtil.getJsonArray(result);
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONArray recordArray = (JSONArray) JsonUtil.getJsonArrayItem(jsonArray, i);
			for (int j = 0; j < recordArray.length(); j++) {
				JSONObject json = (JSONObject) JsonUtil.getJsonArrayItem(recordArray, j);
				MoneyInfoModel model = new MoneyInfoModel();
				model.setTime(JsonUtil.getJsonString(json, "PayTime"));
				model.setPrice(JsonUtil.getJsonString(json, "Amount"));
				// IsFail defaults to true, so a record with no flag counts as failed and shows its
				// FailReason string. Only an explicit false gives the fixed paid-out text.
				if (!JsonUtil.getJsonBoolean(json, "IsFail", true)) {
					model.setState("已经打款");
				}else{
					model.setState(JsonUtil.getJsonString(json, "FailReason"));
				}
				list.add(model);
			}
		}
		
		return list;
	}
	
	/**
	 * Maps one flat customer record per element. Status goes to stage, Block/Unit/Floor/Room give
	 * the address parts, TotalPrice/RatioPrice/Fixed give the three amounts, and Id becomes the
	 * record id.
	 */
	public static List<CustomerDetailsModel> parseGetThreeLevelCustRecord(String result){
		List<CustomerDetailsModel> list = new ArrayList<CustomerDetailsModel>();
		JSONArray jsonArray = JsonUtil.getJsonArray(result);
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = (JSONObject) JsonUtil.getJsonArrayItem(jsonArray, i);
			CustomerDetailsModel model = new CustomerDetailsModel();
			model.setGrade(JsonUtil.getJsonString(json, "HumanDownLevel"));			
			model.setStage(JsonUtil.getJsonString(json, "Status"));
			model.setBuilding(JsonUtil.getJsonString(json, "Block"));
			model.setUnit(JsonUtil.getJsonString(json, "Unit"));
			model.setFloor(JsonUtil.getJsonString(json, "Floor"));
			model.setRoom(JsonUtil.getJsonString(json, "Room"));
			model.setCompactTotal(JsonUtil.getJsonString(json, "TotalPrice"));
			model.setReward(JsonUtil.getJsonString(json, "RatioPrice"));
			model.setMoney(JsonUtil.getJsonString(json, "Fixed"));
			model.setRecordId(JsonUtil.getJsonString(json, "Id"));
			model.setName(JsonUtil.getJsonString(json, "CustomerName"));
			model.setPhone(JsonUtil.getJsonString(json, "CustomerTel"));
			model.setAddressId(JsonUtil.getJsonString(json, "ConcreteAddressId"));
			model.setRemark(JsonUtil.getJsonString(json, "Description"));
			model.setHousingName(JsonUtil.getJsonString(json, "PropertyName"));
			model.setHousingType(JsonUtil.getJsonString(json, "HouseTypeName"));
			list.add(model);
		}
		return list;
	}
	
	/**
	 * Like the commission records, the reply is an array of arrays, flattened into one MealModel
	 * list. Scalar fields are copied, and four sub-arrays are joined into display strings.
	 */
	public static List<MealModel> parseGetDecorationPacksForMarketApp(String result){
		
		List<MealModel> list = new ArrayList<MealModel>();
		JSONArray jsonArray = JsonUtil.getJsonArray(result);
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONArray packArray = (JSONArray) JsonUtil.getJsonArrayItem(jsonArray, i);
			for (int j = 0; j < packArray.length(); j++) {
				JSONObject json = (JSONObject) JsonUtil.getJsonArrayItem(packArray, j);
				MealModel model = new MealModel();
				model.setMealId(JsonUtil.getJsonString(json, "Id"));
				// The cover path goes through ImageUtils.getUrl, and the result is written into
				// the model's own iamge object rather than a new ImageModel.
				model.iamge.setUrl(ImageUtils.getUrl(JsonUtil.getJsonString(json, "Cover")));
				model.setMealName((JsonUtil.getJsonString(json, "Name")));
				model.setDescribe((JsonUtil.getJsonString(json, "CoverDescription")));
				model.setPricingType(JsonUtil.getJsonString(json, "PricingType"));
				// The four Is* flags select which area/total pricing pairs apply. Each defaults to
				// false when missing, so an absent flag turns its pairing off.
				model.setAllUse(JsonUtil.getJsonBoolean(json, "IsActual", false));
				model.setAllUseArea(JsonUtil.getJsonString(json,"Square"));
				model.setAllUseTotal(JsonUtil.getJsonString(json,"TotalPrice"));
				model.setAllBuild(JsonUtil.getJsonBoolean(json, "IsBuilding", false));
				model.setAllBuildArea(JsonUtil.getJsonString(json, "BuildingSquare"));
				model.setAllBuildTotal(JsonUtil.getJsonString(json, "BuildingTotalPrice"));
				model.setUse(JsonUtil.getJsonBoolean(json, "IsUnitActual", false));
				model.setUseArea(JsonUtil.getJsonString(json, "UnitSquare"));
				model.setUseTotal(JsonUtil.getJsonString(json, "UnitTotalPrice"));
				model.setUsePrice(JsonUtil.getJsonString(json, "UnitPrice"));
				model.setBuild(JsonUtil.getJsonBoolean(json, "IsUnitBuilding", false));
				model.setBuildArea(JsonUtil.getJsonString(json, "UnitBuildingSquare"));
				model.setBuildTotal(JsonUtil.getJsonString(json, "UnitBuildingTotalPrice"));
				model.setBuildPrice(JsonUtil.getJsonString(json, "BuildingUnitPrice"));
				// Joins each space's Value with a full-width comma. The k == 0 branch keeps a
				// separator off the front, so [{Value:"A"},{Value:"B"}] gives "A，B" and an empty
				// array gives "".
				JSONArray spaceArray = JsonUtil.getJsonArray(JsonUtil.getJsonString(json, "SpaceInfos"));
				StringBuilder sb1 = new StringBuilder();
				for (int k = 0; k < spaceArray.length(); k++) {
					JSONObject spaceObj = (JSONObject) JsonUtil.getJsonArrayItem(spaceArray, k);
					if (k == 0) {
						sb1.append(JsonUtil.getJsonString(spaceObj, "Value"));
					}else {
						sb1.append("，" + JsonUtil.getJsonString(spaceObj, "Value"));
					}
				}
				model.setSpace(sb1.toString());
				// PackSeries holds plain strings, not objects. The cast to String needs every
				// element to be a string, and they are joined with the same full-width comma.
				JSONArray seriesArray = JsonUtil.getJsonArray(JsonUtil.getJsonString(json, "PackSeries"));
				StringBuilder sb2 = new StringBuilder();
				for (int k = 0; k < seriesArray.length(); k++) {
					String str =  (String) JsonUtil.getJsonArrayItem(seriesArray, k);
					if (k == 0) {
						sb2.append(str);
					}else {
						sb2.append("，" + str);
					}
				}
				model.setSeriesName(sb2.toString());
				// Series info is rendered as Key：Value pairs separated by full-width semicolons.
				// For [{Key:"K1",Value:"1"},{Key:"K2",Value:"2"}] the result is "K1：1；K2：2".
				JSONArray seriesInfo = JsonUtil.getJsonArray(JsonUtil.getJsonString(json, "PackSerieInfos"));
				LogUtil.e("cl", "seriesInfo=====>"+seriesInfo);
				StringBuilder sb3 = new StringBuilder();
				for (int k = 0; k < seriesInfo.length(); k++) {
					JSONObject obj = (JSONObject) JsonUtil.getJsonArrayItem(seriesInfo, k);
					LogUtil.e("cl", "seriesInfoItem=====>"+obj);
					if (k == 0) {
						sb3.append(JsonUtil.getJsonString(obj, "Key") + "："+ JsonUtil.getJsonString(obj, "Value"));
					}else {
						sb3.append("；"+ JsonUtil.getJsonString(obj, "Key") + "："+ JsonUtil.getJsonString(obj, "Value"));
					}
				}
				LogUtil.e("cl", "seriesInfoStr=====>"+sb3.toString());

				model.setSeriesInfo(sb3.toString());
				// The values of the related properties are joined the same way as spaces and
				// stored as the house name.
				JSONArray propertyArray = JsonUtil.getJsonArray(JsonUtil.getJsonString(json, "Propertys"));
				StringBuilder sb4 = new StringBuilder();
				for (int k = 0; k < propertyArray.length(); k++) {
					JSONObject obj = (JSONObject) JsonUtil.getJsonArrayItem(propertyArray, k);
					if (k == 0) {
						sb4.append(JsonUtil.getJsonString(obj, "Value"));
					}else {
						sb4.append("，" + JsonUtil.getJsonString(obj, "Value"));
					}
				}
				model.setHouseName(sb4.toString());
				list.add(model);
			}
		}
		
		return list;
	}
	
	/**
	 * Fills one statistics model from a single object: the scalar fee and count fields first, then
	 * three status breakdowns and two commission lists.
	 */
	public static UserInfoModel parseGetCustRecordStatistics(String result){
		JSONObject json = JsonUtil.getJson(result);
		UserInfoModel model =  new UserInfoModel();
		model.setSpreadTotal(JsonUtil.getJsonString(json, "PromotionFee"));
		model.setWaitTotal(JsonUtil.getJsonString(json, "NoSendFee"));
		model.setSureExtract(JsonUtil.getJsonString(json, "CanDrawFee"));
		model.setAlreadyExtract(JsonUtil.getJsonString(json, "DrawedFee"));
		model.setHousePrice(JsonUtil.getJsonString(json, "NoSendPropertyFee"));
		model.setSpreadPrice(JsonUtil.getJsonString(json, "NoSendThreeLevelFee"));
		model.setLevelOneSpreadSize(JsonUtil.getJsonString(json, "OneLevelCustCount"));
		model.setLevelTwoSpreadSize(JsonUtil.getJsonString(json, "TwoLevelCustCount"));
		model.setLevelOneInviterSize(JsonUtil.getJsonString(json, "OneLevelCount"));
		model.setLevelTwoInviterSize(JsonUtil.getJsonString(json, "TwoLevelCount"));
		model.setLevelTopSpreadCount(JsonUtil.getJsonString(json, "MyRecordCount"));
		model.setLevelOneSpreadCount(JsonUtil.getJsonString(json, "OneLevelRecordCount"));
		model.setLevelTwoSpreadCount(JsonUtil.getJsonString(json, "TwoLevelRecordCount"));
		//处理数据最上层信息
		JSONArray myRecordStatus = JsonUtil.getJsonArray(JsonUtil.getJsonString(json, "MyRecordStatusCount"));
		// Each entry's Key is matched against the five stage constants, and the Value goes to the
		// matching counter on gradeTop. A key matching no constant is skipped. If a key repeats,
		// the later value wins.
		for (int i = 0; i < myRecordStatus.length(); i++) {
			JSONObject temp = (JSONObject) JsonUtil.getJsonArrayItem(myRecordStatus, i);
			String key = JsonUtil.getJsonString(temp, "Key");
			String value = JsonUtil.getJsonString(temp, "Value");
			if (StaticSign.STAGE_NEGOTIATING.equals(key)) {
				model.gradeTop.setCome(value);
			}else if (StaticSign.STAGE_CONTRACT.equals(key)) {
				model.gradeTop.setSign(value);
			}else if (StaticSign.STAGE_CONSTRUCT.equals(key)) {
				model.gradeTop.setDuring(value);
			}else if (StaticSign.STAGE_FINALACCOUNTS.equals(key)) {
				model.gradeTop.setSettlement(value);
			}else if (StaticSign.STAGE_ENTRY.equals(key)) {
				model.gradeTop.setNoCome(value);
			}
		} 
		//处理一级推荐信息
		JSONArray onelevelRecordStatus = JsonUtil.getJsonArray(JsonUtil.getJsonString(json, "OneLevelRecordStatusCount"));
		// Same key matching as the loop above, but the counters go to gradeOne.
		for (int i = 0; i < onelevelRecordStatus.length(); i++) {
			JSONObject temp = (JSONObject) JsonUtil.getJsonArrayItem(onelevelRecordStatus, i);
			String key = JsonUtil.getJsonString(temp, "Key");
			String value = JsonUtil.getJsonString(temp, "Value");
			if (StaticSign.STAGE_NEGOTIATING.equals(key)) {
				model.gradeOne.setCome(value);
			}else if (StaticSign.STAGE_CONTRACT.equals(key)) {
				model.gradeOne.setSign(value);
			}else if (StaticSign.STAGE_CONSTRUCT.equals(key)) {
				model.gradeOne.setDuring(value);
			}else if (StaticSign.STAGE_FINALACCOUNTS.equals(key)) {
				model.gradeOne.setSettlement(value);
			}else if (StaticSign.STAGE_ENTRY.equals(key)) {
				model.gradeOne.setNoCome(value);
			}
		} 
		//处理二级推荐信息
		JSONArray twoLevelRecordStatus = JsonUtil.getJsonArray(JsonUtil.getJsonString(json, "TwoLevelRecordStatusCount"));
		// Same key matching again, with the counters going to gradeTwo.
		for (int i = 0; i < twoLevelRecordStatus.length(); i++) {
			JSONObject temp = (JSONObject) JsonUtil.getJsonArrayItem(twoLevelRecordStatus, i);
			String key = JsonUtil.getJsonString(temp, "Key");
			String value = JsonUtil.getJsonString(temp, "Value");
			if (StaticSign.STAGE_NEGOTIATING.equals(key)) {
				model.gradeTwo.setCome(value);
			}else if (StaticSign.STAGE_CONTRACT.equals(key)) {
				model.gradeTwo.setSign(value);
			}else if (StaticSign.STAGE_CONSTRUCT.equals(key)) {
				model.gradeTwo.setDuring(value);
			}else if (StaticSign.STAGE_FINALACCOUNTS.equals(key)) {
				model.gradeTwo.setSettlement(value);
			}else if (StaticSign.STAGE_ENTRY.equals(key)) {
				model.gradeTwo.setNoCome(value);
			}
		} 
		//处理待发放佣金列表
		JSONArray noSendPropertys = JsonUtil.getJsonArray(JsonUtil.getJsonString(json, "NoSendPropertyDetials"));
		// Each entry is a three-item tuple: m_Item1 is the house name, m_Item2 the effective size
		// and m_Item3 the total. The entries are appended to waitHousList in array order.
		for (int i = 0; i < noSendPropertys.length(); i++) {
			JSONObject temp = (JSONObject) JsonUtil.getJsonArrayItem(noSendPropertys, i);
			HouseSpreadModel spreadModel = new HouseSpreadModel();
			spreadModel.setHouseName(JsonUtil.getJsonString(temp, "m_Item1"));
			spreadModel.setEffectiveSize(JsonUtil.getJsonString(temp, "m_Item2"));
			spreadModel.setTotal(JsonUtil.getJsonString(temp, "m_Item3"));
			model.waitHousList.add(spreadModel);
		}
		//处理全部佣金列表
		JSONArray propertys = JsonUtil.getJsonArray(JsonUtil.getJsonString(json, "PropertyDetials"));
		// Same tuple mapping as above, but the entries go to allHousList.
		for (int i = 0; i < propertys.length(); i++) {
			JSONObject temp = (JSONObject) JsonUtil.getJsonArrayItem(propertys, i);
			HouseSpreadModel spreadModel = new HouseSpreadModel();
			spreadModel.setHouseName(JsonUtil.getJsonString(temp, "m_Item1"));
			spreadModel.setEffectiveSize(JsonUtil.getJsonString(temp, "m_Item2"));
			spreadModel.setTotal(JsonUtil.getJsonString(temp, "m_Item3"));
			model.allHousList.add(spreadModel);
		}
		return model;
	}
	
	/**
	 * Returns one MealModel whose spaceList and iamgeList both grow by one per array element.
	 * Index i in both lists therefore refers to the same space.
	 */
	public static MealModel parseGetPackSpaceImageInfos(String result){
		MealModel model = new MealModel();
		JSONArray jsonArray = JsonUtil.getJsonArray(result);
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = (JSONObject) JsonUtil.getJsonArrayItem(jsonArray, i); 
			SpaceModel spaceModel = new SpaceModel();
			spaceModel.setSpaceId(JsonUtil.getJsonString(json, "PackSpaceId"));
			spaceModel.setSpaceName(JsonUtil.getJsonString(json, "PackSpaceName"));
			model.spaceList.add(spaceModel);
			JSONArray singleArray = JsonUtil.getJsonArray(JsonUtil.getJsonString(json, "PackSchemeSpaceInfo"));
			ImageModel imageModel = new ImageModel();
			// Only the first PackSchemeSpaceInfo entry is read. When the array is empty, an empty
			// ImageModel is still added below, so the two lists stay the same length.
			if (singleArray.length() > 0) {
				JSONObject jsonImage = (JSONObject) JsonUtil.getJsonArrayItem(singleArray, 0);
				imageModel.setSpaceId(JsonUtil.getJsonString(jsonImage, "PackSpaceId"));
				imageModel.setDescribe(JsonUtil.getJsonString(jsonImage, "Description"));
				JSONArray urlArray = JsonUtil.getJsonArray(JsonUtil.getJsonString(jsonImage, "Images"));
				// Every image path goes through ImageUtils.getUrl, and elements must be strings
				// for the cast to work.
				for (int j = 0; j < urlArray.length(); j++) {
					String temp = (String) JsonUtil.getJsonArrayItem(urlArray, j);
					imageModel.images.add(ImageUtils.getUrl(temp));
				}
			}
			model.iamgeList.add(imageModel);
		}
		return model;
	}
	
	/**
	 * Returns one MealModel per pack. Its infoList holds small MealModels, each with a name and a
	 * space name, taken from the pack's SKU entries first and then its craft entries.
	 */
	public static List<MealModel> parseGetPackDetails(String result){
		List<MealModel> list = new ArrayList<MealModel>();
		JSONArray jsonArray = JsonUtil.getJsonArray(result);
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = (JSONObject) JsonUtil.getJsonArrayItem(jsonArray, i);
			MealModel model = new MealModel();
			JSONArray skuArray = JsonUtil.getJsonArray(JsonUtil.getJsonString(json, "SkuInfos"));
			JSONArray craftArray = JsonUtil.getJsonArray(JsonUtil.getJsonString(json, "CraftInfos"));
			model.setMealName(JsonUtil.getJsonString(json, "Name"));
			for (int j = 0; j < skuArray.length(); j++) {
				JSONObject temp = (JSONObject) JsonUtil.getJsonArrayItem(skuArray, j);
				MealModel model1 = new MealModel();
				model1.setInfo(JsonUtil.getJsonString(temp, "Name"));
				model1.setSpace(JsonUtil.getJsonString(temp, "SpaceName"));
				model.infoList.add(model1);
			}
			for (int k = 0; k < craftArray.length(); k++) {
				JSONObject temp = (JSONObject) JsonUtil.getJsonArrayItem(craftArray, k);
				MealModel model1 = new MealModel();
				model1.setInfo(JsonUtil.getJsonString(temp, "Name"));
				model1.setSpace(JsonUtil.getJsonString(temp, "SpaceName"));
				model.infoList.add(model1);
			}
			list.add(model);
		}
		return list;
	}
	
	/**
	 * Builds the filter options. Properties whose Key appears in FilePropertyIds are marked as own
	 * builds and put first in biuldList; house types, series and styles fill their own lists.
	 */
	public static MealSearchModel parseGetDecorationPackLables(String result){
		MealSearchModel model = new MealSearchModel();
		JSONObject jsonObject = JsonUtil.getJson(result);
		List<SearchModel> allList = new ArrayList<SearchModel>();
		JSONArray allArray = JsonUtil.getJsonArray(JsonUtil.getJsonString(jsonObject, "OperatorPropertys"));
		for (int i = 0; i < allArray.length(); i++) {
			JSONObject jsonObject2 = (JSONObject) JsonUtil.getJsonArrayItem(allArray, i);
			SearchModel sm = new SearchModel();
			sm.setKey(JsonUtil.getJsonString(jsonObject2, "Key"));
			sm.setValue(JsonUtil.getJsonString(jsonObject2, "Value"));
			allList.add(sm);
		}
		List<String> myBuildList = new ArrayList<String>();
		JSONArray buildArray = JsonUtil.getJsonArray(JsonUtil.getJsonString(jsonObject, "FilePropertyIds"));
		for (int i = 0; i < buildArray.length(); i++) {
			String str = (String) JsonUtil.getJsonArrayItem(buildArray, i);
			myBuildList.add(str);
		}
		
		// Marked properties are added in allList order, not FilePropertyIds order. If an id
		// appears twice in FilePropertyIds, the same entry is added twice.
		for(SearchModel sm : allList){
			for (String str : myBuildList) {
				if (sm.getKey().equals(str)) {
					sm.setMyBuild(true);
					model.biuldList.add(sm);
					LogUtil.e("cl", "xieyiloupan====>"+sm.getValue());
					LogUtil.e("cl", "sm.getKey().equals(str)====>"+sm.getKey().equals(str));
				}
			}
		}
		
		// Adds the unmarked properties after the marked ones. For keys [1,2,3] with ids [3],
		// biuldList ends up as 3, 1, 2.
		for (SearchModel sm : allList) {
			if (!sm.isMyBuild()) {
				model.biuldList.add(sm);
			}
		}
		
		// Each house-type group holds a Key and a nested Value array of key/value pairs, which
		// become the group's searchList.
		JSONArray houseTypeArray = JsonUtil.getJsonArray(JsonUtil.getJsonString(jsonObject, "PHouseTypes"));
		for (int i = 0; i < houseTypeArray.length(); i++) {
			JSONObject jsonObject2 = (JSONObject) JsonUtil.getJsonArrayItem(houseTypeArray, i);
			SearchModel sm = new SearchModel();
			sm.setKey(JsonUtil.getJsonString(jsonObject2, "Key"));
			JSONArray array = JsonUtil.getJsonArray(JsonUtil.getJsonString(jsonObject2, "Value"));
			for (int j = 0; j < array.length(); j++) {
				JSONObject jsonObject_houseType = (JSONObject) JsonUtil.getJsonArrayItem(array, j);
				SearchModel sm1 = new  SearchModel();
				sm1.setKey(JsonUtil.getJsonString(jsonObject_houseType, "Key"));
				sm1.setValue(JsonUtil.getJsonString(jsonObject_houseType, "Value"));
				sm.searchList.add(sm1);
			}
			model.houseTypeList.add(sm);
		}
		
		// Series come as three-item tuples: m_Item1 is the key, m_Item2 the value and m_Item3 the
		// remark.
		JSONArray seriesArray = JsonUtil.getJsonArray(JsonUtil.getJsonString(jsonObject, "PackSeries"));
		for (int i = 0; i < seriesArray.length(); i++) {
			JSONObject jsonObject2 = (JSONObject) JsonUtil.getJsonArrayItem(seriesArray, i);
			SearchModel sm = new SearchModel();
			sm.setKey(JsonUtil.getJsonString(jsonObject2, "m_Item1"));
			sm.setValue(JsonUtil.getJsonString(jsonObject2, "m_Item2"));
			sm.setRemark(JsonUtil.getJsonString(jsonObject2, "m_Item3"));
			model.seriesList.add(sm);
		}
		
		JSONArray styleArray = JsonUtil.getJsonArray(JsonUtil.getJsonString(jsonObject, "Styles"));
		for (int i = 0; i < styleArray.length(); i++) {
			JSONObject jsonObject2 = (JSONObject) JsonUtil.getJsonArrayItem(styleArray, i);
			SearchModel sm = new SearchModel();
			sm.setKey(JsonUtil.getJsonString(jsonObject2, "Key"));
			sm.setValue(JsonUtil.getJsonString(jsonObject2, "Value"));
			model.styleList.add(sm);
		}
		
		// IsProperty defaults to true when the field is missing.
		model.setProperty(JsonUtil.getJsonBoolean(jsonObject, "IsProperty", true));
		return model;
	}
	
	/**
	 * Returns the lowercase "message" field of the withdrawal reply; the outer wrapper in
	 * parseInfo uses "Message" instead.
	 */
	public static String parseWithdrawCash(String result){
		JSONObject json = JsonUtil.getJson(result);
		return JsonUtil.getJsonString(json,"message");
	}
	
	/**
	 * Reads the withdrawal settings: Times goes into the size field and Amount into todayPrice,
	 * both as strings.
	 */
	public static MoneyInfoModel parseGetWithdrawDepositSet(String result){
		JSONObject json = JsonUtil.getJson(result);
		MoneyInfoModel model = new MoneyInfoModel();
		model.setSize(JsonUtil.getJsonString(json, "Times"));
		model.setTodayPrice(JsonUtil.getJsonString(json, "Amount"));
		return model;
	}

}
