/*
 * Builds JSON request bodies for the project's server endpoints and turns their replies into model
 * objects handed to one OnDataBackListener. Each public method fills a fresh JSONObject and posts
 * it with the inherited doPost; the activity-data method instead does a GET through the HttpUtils
 * singleton. Each call passes an anonymous Handler that receives the reply and branches on
 * msg.what. On success it runs the matching JsonParseUtils parser and calls bc.onSuccess with a
 * numeric code; on error it forwards the reply text to bc.onFailure. The listener field bc is the
 * only state shared across requests, so it has to be set before replies arrive.
 */
package com.sh.teammanager.connections;

import android.os.Handler;
import android.os.Message;

import com.sh.teammanager.interfaces.OnDataBackListener;
import com.sh.teammanager.models.CustomerDetailsModel;
import com.sh.teammanager.models.ImageModel;
import com.sh.teammanager.models.MealModel;
import com.sh.teammanager.models.MealSearchModel;
import com.sh.teammanager.models.SearchModel;
import com.sh.teammanager.models.UserInfoModel;
import com.sh.teammanager.parents.HttpHelper;
import com.sh.teammanager.utils.HttpUtils;
import com.sh.teammanager.utils.JsonParseUtils;
import com.sh.teammanager.utils.JsonUtil;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.utils.StringUtils;
import com.sh.teammanager.values.HttpConnectUrl;
import com.sh.teammanager.values.StaticValues;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each request method returns before its reply comes back; results reach the caller only through
 * the listener's onSuccess code and payload or through onFailure text.
 */
public class ProjectConnection extends HttpHelper {

    @Override
    public void setOnDataBackListener(OnDataBackListener bc) {
        // Stores the listener in the inherited bc field. Every handler below reads bc when its
        // reply arrives, not when the request starts, so swapping listeners between a call and its
        // reply sends that reply to the new listener.
        this.bc = bc;
    }

    //小区查询
    public void GetProperties(String keyWord) {
        JSONObject json = JsonUtil.getJson();
        // trim() is called directly on the keyword, so callers must pass a non-null string.
        // Leading and trailing spaces never reach the server, e.g. " Park " is sent as "Park".
        JsonUtil.putJosnString(json, "keywords", keyWord.trim());
        // new Handler() with no arguments binds to the Looper of the calling thread. These methods
        // therefore need a thread that has one, such as the main thread, and handleMessage then
        // runs on that thread.
        doPost(HttpConnectUrl.GET_PROPERTIES, json.toString(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String obj = msg.obj.toString();
                // Only the two status codes are handled; a message with any other what value falls
                // through the switch and the listener hears nothing.
                switch (msg.what) {
                    case StaticValues.NET_SUCEESS:
                        List<CustomerDetailsModel> list = JsonParseUtils.parseGetProperties(obj);
                        // Code 0 is shared with several other methods here, so a listener used for
                        // more than one of them tells the replies apart by payload type rather
                        // than by code.
                        bc.onSuccess(0, list);
                        break;
                    case StaticValues.NET_ERROR:
                        bc.onFailure(obj);
                        break;
                }
                // Handler's own handleMessage does nothing, so this call only keeps the base
                // behaviour in the chain after dispatch.
                super.handleMessage(msg);
            }
        });

    }

    //户型查询
    public void GetHouseTypesByProperty(String buildId) {
        JSONObject json = JsonUtil.getJson();
        JsonUtil.putJosnString(json, "propertyId", buildId);
        doPost(HttpConnectUrl.GET_HOUSE_TYPES_BY_PROPERTY, json.toString(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String obj = msg.obj.toString();
                switch (msg.what) {
                    case StaticValues.NET_SUCEESS:
                        // Parsed by its own parser into the same CustomerDetailsModel list type as
                        // the property search, and also delivered with code 0.
                        List<CustomerDetailsModel> list = JsonParseUtils.parseGetHouseTypesByProperty(obj);
                        bc.onSuccess(0, list);
                        break;
                    case StaticValues.NET_ERROR:
                        bc.onFailure(obj);
                        break;
                }
                super.handleMessage(msg);
            }
        });

    }

    //推荐客户
    public void CreateConcreteAddress(CustomerDetailsModel model, String userId, String userName) {
        JSONObject json = JsonUtil.getJson();
        // Copies the address, house type, remark and customer fields of the model one-to-one into
        // the request; the operator id and name come from the separate arguments.
        JsonUtil.putJosnString(json, "propertyId", model.getHousingNameId());
        JsonUtil.putJosnString(json, "propertyName", model.getHousingName());
        JsonUtil.putJosnString(json, "propertyAddress", model.getAddress());
        JsonUtil.putJosnString(json, "block", model.getBuilding());
        JsonUtil.putJosnString(json, "unit", model.getUnit());
        JsonUtil.putJosnString(json, "floor", model.getFloor());
        JsonUtil.putJosnString(json, "room", model.getRoom());
        JsonUtil.putJosnString(json, "houseTypeId", model.getHousingTypeId());
        JsonUtil.putJosnString(json, "houseTypeName", model.getHousingType());
        JsonUtil.putJosnString(json, "description", model.getRemark());
        JsonUtil.putJosnString(json, "customerName", model.getName());
        JsonUtil.putJosnString(json, "customerPhone", model.getPhone());
        JsonUtil.putJosnString(json, "operatorId", userId);
        JsonUtil.putJosnString(json, "operatorName", userName);
        doPost(HttpConnectUrl.CREATE_CONCRETE_ADDRESS, json.toString(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String obj = msg.obj.toString();
                switch (msg.what) {
                    case StaticValues.NET_SUCEESS:
                        // The reply body is not parsed. Success always yields the fixed message
                        // string with code 1, which separates it from the modify call's code 0.
                        bc.onSuccess(1, "推荐成功");
                        break;
                    case StaticValues.NET_ERROR:
                        bc.onFailure(obj);
                        break;
                }
                super.handleMessage(msg);
            }

        });
    }

    //修改推荐
    public void ModifyConcreteAddress(CustomerDetailsModel model, String userId, String userName) {
        JSONObject json = JsonUtil.getJson();
        // Only record id, concrete address id, remark and customer contact are sent; building,
        // unit, floor, room and house type are not part of a modification.
        JsonUtil.putJosnString(json, "recordId", model.getRecordId());
        JsonUtil.putJosnString(json, "concreteAddressId", model.getAddressId());
        JsonUtil.putJosnString(json, "description", model.getRemark());
        JsonUtil.putJosnString(json, "customerName", model.getName());
        JsonUtil.putJosnString(json, "customerPhone", model.getPhone());
        JsonUtil.putJosnString(json, "operatorId", userId);
        JsonUtil.putJosnString(json, "operatorName", userName);
        doPost(HttpConnectUrl.MODIFY_CONCRETE_ADDRESS, json.toString(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String obj = msg.obj.toString();
                switch (msg.what) {
                    case StaticValues.NET_SUCEESS:
                        // As with creation, the reply body is ignored and a fixed message is
                        // delivered, here with code 0.
                        bc.onSuccess(0, "修改成功");
                        break;
                    case StaticValues.NET_ERROR:
                        bc.onFailure(obj);
                        break;
                }
                super.handleMessage(msg);
            }

        });
    }

    //获取小区分销关系
    public void GetThreeLevelCustRecord(String commisionLevel, String keywords, String userId) {
        JSONObject json = JsonUtil.getJson();
        // The level key is left out entirely when commisionLevel is empty, rather than being sent
        // with an empty value.
        if (!StringUtils.isEmpty(commisionLevel)) JsonUtil.putJosnString(json, "level", commisionLevel);
        JsonUtil.putJosnString(json, "keywords", keywords, "");
        JsonUtil.putJosnString(json, "operatorId", userId);
        doPost(HttpConnectUrl.GET_THREE_LEVEL_CUST_RECORD, json.toString(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String obj = msg.obj.toString();
                switch (msg.what) {
                    case StaticValues.NET_SUCEESS:
                        // The reply is parsed into a CustomerDetailsModel list, the same type as
                        // the property and house-type searches, all with code 0.
                        List<CustomerDetailsModel> list = JsonParseUtils.parseGetThreeLevelCustRecord(obj);
                        bc.onSuccess(0, list);
                        break;
                    case StaticValues.NET_ERROR:
                        bc.onFailure(obj);
                        break;
                }
                super.handleMessage(msg);
            }

        });
    }

    // 客户记录统计
    public void GetCustRecordStatistics(String userId,String openId) {
        JSONObject json = JsonUtil.getJson();
        JsonUtil.putJosnString(json, "operatorId", userId);
        // Both identifiers go out in the same body; the parsed reply comes back as a single
        // UserInfoModel, not a list.
        JsonUtil.putJosnString(json, "openId", openId);
        doPost(HttpConnectUrl.GET_CUST_RECORDS_TATISTICS, json.toString(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String obj = msg.obj.toString();
                switch (msg.what) {
                    case StaticValues.NET_SUCEESS:
                        UserInfoModel model = JsonParseUtils.parseGetCustRecordStatistics(obj);
                        bc.onSuccess(0, model);
                        break;
                    case StaticValues.NET_ERROR:
                        bc.onFailure(obj);
                        break;
                }
                super.handleMessage(msg);
            }

        });
    }

    //套餐標簽
    public void GetDecorationPackLables(String userId) {
        JSONObject json = JsonUtil.getJson();
        JsonUtil.putJosnString(json, "operatorId", userId);
        doPost(HttpConnectUrl.GET_DECORATION_PACK_LABLES, json.toString(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String obj = msg.obj.toString();
                switch (msg.what) {
                    case StaticValues.NET_SUCEESS:
                        // The labels are parsed into a MealSearchModel, the same type the pack
                        // search methods below take as their filter.
                        MealSearchModel model = JsonParseUtils.parseGetDecorationPackLables(obj);
                        bc.onSuccess(0, model);
                        break;
                    case StaticValues.NET_ERROR:
                        bc.onFailure(obj);
                        break;
                }
                super.handleMessage(msg);
            }

        });
    }

    //推荐套餐
    public void GetDecorationPacksForMarketApp(MealSearchModel model, int psize, int pindex, int sortViewType) {
        // Filter fields are read straight from the model. biuldIds and seriesList are iterated
        // without null checks, so both must be non-null lists, even when empty.
        JSONObject json = JsonUtil.getJson();
        // keywords is added only when non-empty, while containsNoProperty is always sent with the
        // model's flag.
        if (!StringUtils.isEmpty(model.getKeyWord())) JsonUtil.putJosnString(json, "keywords", model.getKeyWord());
        JsonUtil.putJsonBoolean(json, "containsNoProperty", model.isAllBuild());
        // propertys is sent only when at least one id is selected; with ids "a" and "b" the body
        // gains "propertys":["a","b"].
        if (model.biuldIds.size() > 0) {
            JSONArray array = JsonUtil.getJsonArray();
            for (String id : model.biuldIds) {
                array.put(id);
            }
            JsonUtil.putJosnString(json, "propertys", array);
        }

        if (!StringUtils.isEmpty(model.getHouseTypeId()))
            JsonUtil.putJosnString(json, "houseTypeId", model.getHouseTypeId());
        // A single style id is still wrapped in a one-element array under styleNos.
        if (!StringUtils.isEmpty(model.getStyleId())) {
            JSONArray array = JsonUtil.getJsonArray();
            array.put(model.getStyleId());
            JsonUtil.putJosnString(json, "styleNos", array);
        }
        // Only checked series contribute their keys, and isSeries records whether any did, so an
        // empty packSeriesIds array is never sent. For three series with only the second checked,
        // the array holds just that series' key.
        JSONArray seriArray = JsonUtil.getJsonArray();
        boolean isSeries = false;
        for (SearchModel m : model.seriesList) {
            if (m.isCheck()) {
                seriArray.put(m.getKey());
                isSeries = true;
            }
        }
        if (isSeries) JsonUtil.putJosnString(json, "packSeriesIds", seriArray);

        // The area range is sent only when both ends are present. With a min but no max, neither
        // bound nor the isBuildSuqare flag is added.
        if (!StringUtils.isEmpty(model.getMinArea()) && !StringUtils.isEmpty(model.getMaxArea())) {
            JsonUtil.putJsonBoolean(json, "isBuildSuqare", model.isBiuld());
            JsonUtil.putJosnString(json, "minSquare", model.getMinArea());
            JsonUtil.putJosnString(json, "maxSquare", model.getMaxArea());
        }

        // sortViewType 0 builds a multi-key sort and 1 sorts by Sales alone; any other value sends
        // no sort key at all.
        if (sortViewType == 0) {
            JSONArray sortArr = JsonUtil.getJsonArray();

            JSONObject jsonObjectTime = JsonUtil.getJson();
            JsonUtil.putJosnString(jsonObjectTime, "Key", "PackKind");//排序字段
            JsonUtil.putJsonBoolean(jsonObjectTime, "Value", false);//状态
            sortArr.put(jsonObjectTime);

            JSONObject jsonObjectTime0 = JsonUtil.getJson();
            JsonUtil.putJosnString(jsonObjectTime0, "Key", "PackType");//排序字段
            JsonUtil.putJsonBoolean(jsonObjectTime0, "Value", false);//状态
            sortArr.put(jsonObjectTime0);

            JSONObject jsonObjectTime00 = JsonUtil.getJson();
            JsonUtil.putJosnString(jsonObjectTime00, "Key", "Keywords");//排序字段
            JsonUtil.putJsonBoolean(jsonObjectTime00, "Value", false);//状态
            sortArr.put(jsonObjectTime00);

            JsonUtil.putJosnString(json, "sort", sortArr);

            // AddedTime is appended after the first put. The second put below stores the array
            // once it holds all four entries, in the order PackKind, PackType, Keywords,
            // AddedTime.
            JSONObject jsonObjectTime1 = JsonUtil.getJson();
            JsonUtil.putJosnString(jsonObjectTime1, "Key", "AddedTime");//排序字段
            JsonUtil.putJsonBoolean(jsonObjectTime1, "Value", false);//状态
            sortArr.put(jsonObjectTime1);

            JsonUtil.putJosnString(json, "sort", sortArr);

        } else if (1 == sortViewType) {
            JSONArray sortArr = JsonUtil.getJsonArray();
            JSONObject jsonObjectTime = JsonUtil.getJson();
            JsonUtil.putJosnString(jsonObjectTime, "Key", "Sales");//排序字段
            JsonUtil.putJosnString(jsonObjectTime, "Value", false);//状态
            sortArr.put(jsonObjectTime);

            JsonUtil.putJosnString(json, "sort", sortArr);
        }
        // hasPackSeries is always true, whether or not any series was checked.
        JsonUtil.putJsonBoolean(json, "hasPackSeries", true);
        // Paging values are sent as strings built from the ints, e.g. pindex 2 and psize 20 become
        // "2" and "20".
        JsonUtil.putJosnString(json, "pageIndex", pindex + "", "1");
        JsonUtil.putJosnString(json, "pageSize", psize + "", "99999");

        doPost(HttpConnectUrl.GET_DECORATION_PACKS_FOR_MARKET_APP, json.toString(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String obj = msg.obj.toString();
                switch (msg.what) {
                    case StaticValues.NET_SUCEESS:
                        List<MealModel> list = JsonParseUtils.parseGetDecorationPacksForMarketApp(obj);
                        // Code 1 marks this plain pack list. The recommend variant below posts to
                        // the same endpoint and delivers code 2, so a shared listener can tell the
                        // two result lists apart.
                        bc.onSuccess(1, list);
                        break;
                    case StaticValues.NET_ERROR:
                        bc.onFailure(obj);
                        break;
                }
                super.handleMessage(msg);
            }

        });
    }

    //推荐套餐
    public void GetDecorationPacksForMarketAppRecommend(MealSearchModel model, int psize, int pindex, int sortViewType) {
        // Builds the same body as GetDecorationPacksForMarketApp, with the same preconditions on
        // the model; the only differences are the PackKind sort value and the success code.
        JSONObject json = JsonUtil.getJson();
        if (!StringUtils.isEmpty(model.getKeyWord())) JsonUtil.putJosnString(json, "keywords", model.getKeyWord());
        JsonUtil.putJsonBoolean(json, "containsNoProperty", model.isAllBuild());
        if (model.biuldIds.size() > 0) {
            JSONArray array = JsonUtil.getJsonArray();
            for (String id : model.biuldIds) {
                array.put(id);
            }
            JsonUtil.putJosnString(json, "propertys", array);
        }

        if (!StringUtils.isEmpty(model.getHouseTypeId()))
            JsonUtil.putJosnString(json, "houseTypeId", model.getHouseTypeId());
        if (!StringUtils.isEmpty(model.getStyleId())) {
            JSONArray array = JsonUtil.getJsonArray();
            array.put(model.getStyleId());
            JsonUtil.putJosnString(json, "styleNos", array);
        }
        JSONArray seriArray = JsonUtil.getJsonArray();
        boolean isSeries = false;
        for (SearchModel m : model.seriesList) {
            if (m.isCheck()) {
                seriArray.put(m.getKey());
                isSeries = true;
            }
        }
        if (isSeries) JsonUtil.putJosnString(json, "packSeriesIds", seriArray);

        if (!StringUtils.isEmpty(model.getMinArea()) && !StringUtils.isEmpty(model.getMaxArea())) {
            JsonUtil.putJsonBoolean(json, "isBuildSuqare", model.isBiuld());
            JsonUtil.putJosnString(json, "minSquare", model.getMinArea());
            JsonUtil.putJosnString(json, "maxSquare", model.getMaxArea());
        }

        if (sortViewType == 0) {
            JSONArray sortArr = JsonUtil.getJsonArray();

            JSONObject jsonObjectTime = JsonUtil.getJson();
            JsonUtil.putJosnString(jsonObjectTime, "Key", "PackKind");//排序字段
            // PackKind carries true here, while the plain search sends false for it; every other
            // sort entry matches.
            JsonUtil.putJsonBoolean(jsonObjectTime, "Value", true);//状态
            sortArr.put(jsonObjectTime);

            JSONObject jsonObjectTime0 = JsonUtil.getJson();
            JsonUtil.putJosnString(jsonObjectTime0, "Key", "PackType");//排序字段
            JsonUtil.putJsonBoolean(jsonObjectTime0, "Value", false);//状态
            sortArr.put(jsonObjectTime0);

            JSONObject jsonObjectTime00 = JsonUtil.getJson();
            JsonUtil.putJosnString(jsonObjectTime00, "Key", "Keywords");//排序字段
            JsonUtil.putJsonBoolean(jsonObjectTime00, "Value", false);//状态
            sortArr.put(jsonObjectTime00);

            JsonUtil.putJosnString(json, "sort", sortArr);

            JSONObject jsonObjectTime1 = JsonUtil.getJson();
            JsonUtil.putJosnString(jsonObjectTime1, "Key", "AddedTime");//排序字段
            JsonUtil.putJsonBoolean(jsonObjectTime1, "Value", false);//状态
            sortArr.put(jsonObjectTime1);

            JsonUtil.putJosnString(json, "sort", sortArr);

        } else if (1 == sortViewType) {
            JSONArray sortArr = JsonUtil.getJsonArray();
            JSONObject jsonObjectTime = JsonUtil.getJson();
            JsonUtil.putJosnString(jsonObjectTime, "Key", "Sales");//排序字段
            JsonUtil.putJosnString(jsonObjectTime, "Value", false);//状态
            sortArr.put(jsonObjectTime);

            JsonUtil.putJosnString(json, "sort", sortArr);
        }
        JsonUtil.putJsonBoolean(json, "hasPackSeries", true);
        JsonUtil.putJosnString(json, "pageIndex", pindex + "", "1");
        JsonUtil.putJosnString(json, "pageSize", psize + "", "99999");

        // Same endpoint as the plain pack search; only the request's PackKind flag and the
        // delivered code differ.
        doPost(HttpConnectUrl.GET_DECORATION_PACKS_FOR_MARKET_APP, json.toString(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String obj = msg.obj.toString();
                switch (msg.what) {
                    case StaticValues.NET_SUCEESS:
                        List<MealModel> list = JsonParseUtils.parseGetDecorationPacksForMarketApp(obj);
                        bc.onSuccess(2, list);
                        break;
                    case StaticValues.NET_ERROR:
                        bc.onFailure(obj);
                        break;
                }
                super.handleMessage(msg);
            }

        });
    }

    //套餐图片列表
    public void GetPackSpaceImageInfos(String packId) {
        JSONObject json = JsonUtil.getJson();
        JsonUtil.putJosnString(json, "packId", packId);
        doPost(HttpConnectUrl.GET_PACK_SPACE_IMAGE_INFOS, json.toString(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String obj = msg.obj.toString();
                switch (msg.what) {
                    case StaticValues.NET_SUCEESS:
                        // Image info for a pack is parsed into one MealModel, while GetPackDetails
                        // for the same packId yields a list of MealModel; both use code 0.
                        MealModel model = JsonParseUtils.parseGetPackSpaceImageInfos(obj);
                        bc.onSuccess(0, model);
                        break;
                    case StaticValues.NET_ERROR:
                        bc.onFailure(obj);
                        break;
                }
                super.handleMessage(msg);
            }

        });
    }

    //套餐列表
    public void GetPackDetails(String packId) {
        JSONObject json = JsonUtil.getJson();
        JsonUtil.putJosnString(json, "packId", packId);
        doPost(HttpConnectUrl.GET_PACK_DETAILS, json.toString(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String obj = msg.obj.toString();
                switch (msg.what) {
                    case StaticValues.NET_SUCEESS:
                        List<MealModel> list = JsonParseUtils.parseGetPackDetails(obj);
                        bc.onSuccess(0, list);
                        break;
                    case StaticValues.NET_ERROR:
                        bc.onFailure(obj);
                        break;
                }
                super.handleMessage(msg);
            }

        });
    }

    //判断用户是否签约
    public void IsAgreementCollaborator(String userId) {
        JSONObject json = JsonUtil.getJson();
        // The user id is sent under the key collaboratorId.
        JsonUtil.putJosnString(json, "collaboratorId", userId);
        doPost(HttpConnectUrl.IS_AGREEMENT_COLLABORATOR, json.toString(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String obj = msg.obj.toString();
                switch (msg.what) {
                    case StaticValues.NET_SUCEESS:
                        // The raw reply text is passed on unparsed with code 1, so reading it is
                        // left to the listener.
                        bc.onSuccess(1, obj);
                        break;
                    case StaticValues.NET_ERROR:
                        bc.onFailure(obj);
                        break;
                }
                super.handleMessage(msg);
            }

        });
    }

    //获取活动
    public void GetNewActivityData(String url){
        // Unlike the other methods, this one takes a full URL and sends a GET with no body through
        // the HttpUtils singleton, logging both the URL and the reply.
        LogUtil.e("cl","url==>"+url);
        HttpUtils.getInstance().doGet(url, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String obj = msg.obj.toString();
                LogUtil.e("cl","obj==>"+obj);
                switch (msg.what) {
                    // Status codes here come from HttpUtils (GET_SUCCESS and GET_ERROR), not
                    // StaticValues, because the reply is produced by doGet rather than doPost.
                    case HttpUtils.GET_SUCCESS:
                        List<ImageModel> list = JsonParseUtils.parseGetNewActivityData(obj);
                        // Code 1001 is used only by this request, so the listener can single out
                        // the activity image list.
                        bc.onSuccess(1001,list);
                        break;
                    case HttpUtils.GET_ERROR:
                        bc.onFailure(obj);
                        break;
                }
                super.handleMessage(msg);
            }

        });
    }



}
