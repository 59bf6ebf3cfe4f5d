// Stand-in for the app's servers: the project API (POST /ProjectApi/v1/<Service>/<Method>) of StubServer.
package stubserver;

import static stubserver.StubServer.array;
import static stubserver.StubServer.bool;
import static stubserver.StubServer.items;
import static stubserver.StubServer.list;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;
import static stubserver.StubServer.round2;
import static stubserver.StubServer.s;
import static stubserver.StubServer.strings;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Each method reads the request fields that the app's connections send and answers in the envelope. */
final class ProjectApi {
    /** Customer record stages: 0 not come, 1 came to the shop, 2 signed, 3 under way, 6 settled. */
    static final String[] STAGES = {"0", "1", "2", "3", "6"};
    static final long CODE_LIFETIME_MS = Duration.ofMinutes(10).toMillis();

    private final StubServer srv;

    ProjectApi(StubServer srv) {
        this.srv = srv;
    }

    private JSONObject data() {
        return srv.data;
    }

    /** The answer for "Service/Method", or null for an unknown endpoint. */
    Object call(String endpoint, JSONObject r, String host) throws JSONException {
        switch (endpoint) {
            case "MarketService/GetProperties": return getProperties(r);
            case "MarketService/GetHouseTypesByProperty": return getHouseTypes(r);
            case "MarketAppService/GetDecorationPackLables": return getLabels(r);
            case "MarketAppService/GetDecorationPacksForMarketApp": return getPacks(r);
            case "MarketAppService/GetPackSpaceImageInfos": return getSpaceImages(r);
            case "MarketAppService/GetPackDetails": return getPackDetails(r);
            case "MarketAppService/CreateConcreteAddress": return createAddress(r);
            case "MarketAppService/ModifyConcreteAddress": return modifyAddress(r);
            case "MarketAppService/GetThreeLevelCustRecord": return getRecords(r);
            case "MarketAppService/GetCustRecordStatistics": return getStatistics(r);
            case "MarketAppService/IsAgreementCollaborator": return isCollaborator(r);
            case "GeneralManagerConfigService/GetWithdrawDepositSet": return withdrawSettings();
            case "FinanceService/WithdrawCash": return withdraw(r);
            case "FinanceService/GetChannelCommissionRecordsByOpenId": return payouts(r);
            case "HumanService/LoginForWeChat": return loginForWeChat(r);
            case "HumanService/GetUpperLevelMobileByUnionId": return inviterPhone(r);
            case "MessageService/SendVerificationCodeForLogin": return sendCode(r);
            case "HumanService/LoginAndBindingWechatWithMobileNumber": return bindPhone(r);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ estates and packages

    private JSONObject getProperties(JSONObject r) throws JSONException {
        String key = s(r, "keywords").trim().toLowerCase(Locale.ROOT);
        JSONArray out = new JSONArray();
        for (JSONObject p : items(data().optJSONArray("properties"))) {
            if (key.isEmpty() || (s(p, "name") + " " + s(p, "address")).toLowerCase(Locale.ROOT).contains(key)) {
                out.put(new JSONObject().put("PropertyId", s(p, "id")).put("PropertyName", s(p, "name")).put("Address", s(p, "address")));
            }
        }
        return ok(out);
    }

    private JSONObject getHouseTypes(JSONObject r) throws JSONException {
        JSONObject p = srv.find("properties", "id", s(r, "propertyId"));
        if (p == null) return refuse("楼盘不存在");
        JSONArray out = new JSONArray();
        for (JSONObject h : items(p.optJSONArray("houseTypes"))) {
            out.put(new JSONObject().put("HouseId", s(h, "id")).put("HouseName", s(h, "name")));
        }
        return ok(out);
    }

    private boolean isProperty(JSONObject user) {
        return "2".equals(s(user, "type"));
    }

    private JSONObject getLabels(JSONObject r) throws JSONException {
        JSONObject user = srv.find("users", "id", s(r, "operatorId"));
        if (user == null) return refuse("用户不存在，请重新登录");
        JSONArray props = new JSONArray(), types = new JSONArray();
        for (JSONObject p : items(data().optJSONArray("properties"))) {
            props.put(new JSONObject().put("Key", s(p, "id")).put("Value", s(p, "name")));
            JSONArray ht = new JSONArray();
            for (JSONObject h : items(p.optJSONArray("houseTypes"))) ht.put(new JSONObject().put("Key", s(h, "id")).put("Value", s(h, "name")));
            types.put(new JSONObject().put("Key", s(p, "id")).put("Value", ht));
        }
        JSONArray series = new JSONArray(), styles = new JSONArray();
        for (JSONObject x : items(data().optJSONArray("series"))) {
            series.put(new JSONObject().put("m_Item1", s(x, "id")).put("m_Item2", s(x, "name")).put("m_Item3", s(x, "remark")));
        }
        for (JSONObject x : items(data().optJSONArray("styles"))) styles.put(new JSONObject().put("Key", s(x, "id")).put("Value", s(x, "name")));
        return ok(new JSONObject().put("OperatorPropertys", props)
                .put("FilePropertyIds", array(strings(user.optJSONArray("properties"))))
                .put("PHouseTypes", types).put("PackSeries", series).put("Styles", styles).put("IsProperty", isProperty(user)));
    }

    private JSONObject getPacks(JSONObject r) throws JSONException {
        final String key = s(r, "keywords").trim().toLowerCase(Locale.ROOT);
        boolean noProperty = bool(r, "containsNoProperty", false);
        List<String> propIds = list(r, "propertys"), styleIds = list(r, "styleNos"), seriesIds = list(r, "packSeriesIds");
        String houseType = s(r, "houseTypeId").trim();
        boolean byArea = !s(r, "minSquare").trim().isEmpty() && !s(r, "maxSquare").trim().isEmpty();
        boolean buildArea = bool(r, "isBuildSuqare", false);
        double min = num(r, "minSquare"), max = num(r, "maxSquare");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : items(data().optJSONArray("packs"))) {
            List<String> props = strings(p.optJSONArray("properties"));
            if (!propIds.isEmpty() ? !(intersects(props, propIds) || (noProperty && props.isEmpty()))
                    : !(noProperty || !props.isEmpty())) continue;
            if (!houseType.isEmpty() && !strings(p.optJSONArray("houseTypes")).contains(houseType)) continue;
            if (!styleIds.isEmpty() && !styleIds.contains(s(p, "style"))) continue;
            if (!seriesIds.isEmpty() && !intersects(strings(p.optJSONArray("series")), seriesIds)) continue;
            if (byArea) {
                double area = num(p, buildArea ? "buildArea" : "useArea");
                if (!(area >= min && area <= max)) continue;
            }
            if (!key.isEmpty() && !searchText(p).contains(key)) continue;
            found.add(p);
        }
        // Each sort entry is {Key: field, Value: ascending?}; the first entry decides first.
        Comparator<JSONObject> order = null;
        for (JSONObject sort : items(sortArray(r))) {
            final String field = s(sort, "Key");
            Comparator<JSONObject> c;
            switch (field) {
                case "PackKind": c = Comparator.comparingDouble(p -> num(p, "kind")); break;
                case "PackType": c = Comparator.comparingDouble(p -> num(p, "type")); break;
                case "Sales": c = Comparator.comparingDouble(p -> num(p, "sales")); break;
                case "AddedTime": c = Comparator.comparing(p -> s(p, "added")); break;
                case "Keywords": c = Comparator.comparingInt(p -> key.isEmpty() ? 0 : (s(p, "name").toLowerCase(Locale.ROOT).contains(key) ? 1 : 0)); break;
                default: continue;
            }
            if (!bool(sort, "Value", false)) c = c.reversed();
            order = order == null ? c : order.thenComparing(c);
        }
        if (order != null) found.sort(order);
        int size = (int) Math.max(1, num(r, "pageSize") > 0 ? num(r, "pageSize") : 99999);
        int index = (int) Math.max(1, num(r, "pageIndex") > 0 ? num(r, "pageIndex") : 1);
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i < found.size() && i < index * size; i++) page.put(packJson(found.get(i)));
        return ok(new JSONArray().put(page));
    }

    private static JSONArray sortArray(JSONObject r) {
        Object v = r.opt("sort");
        try {
            if (v instanceof String) return new JSONArray((String) v);
        } catch (JSONException ignored) {
            // no usable sort
        }
        return v instanceof JSONArray ? (JSONArray) v : new JSONArray();
    }

    private static boolean intersects(List<String> a, List<String> b) {
        for (String x : a) if (b.contains(x)) return true;
        return false;
    }

    private String searchText(JSONObject p) {
        StringBuilder sb = new StringBuilder(s(p, "name")).append(' ').append(s(p, "description"));
        JSONObject style = srv.find("styles", "id", s(p, "style"));
        sb.append(' ').append(s(style, "name"));
        for (String id : strings(p.optJSONArray("series"))) sb.append(' ').append(s(srv.find("series", "id", id), "name"));
        for (String id : strings(p.optJSONArray("properties"))) sb.append(' ').append(s(srv.find("properties", "id", id), "name"));
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    private JSONObject packJson(JSONObject p) throws JSONException {
        JSONObject o = new JSONObject().put("Id", s(p, "id")).put("Name", s(p, "name")).put("Cover", s(p, "cover"))
                .put("CoverDescription", s(p, "description")).put("PricingType", s(p, "pricingType"));
        double ua = num(p, "useArea"), ba = num(p, "buildArea");
        if ("1".equals(s(p, "pricingType"))) {
            o.put("IsActual", ua > 0).put("Square", ua).put("TotalPrice", num(p, "useTotal"))
                    .put("IsBuilding", ba > 0).put("BuildingSquare", ba).put("BuildingTotalPrice", num(p, "buildTotal"));
        } else {
            double up = num(p, "usePrice"), bp = num(p, "buildPrice");
            o.put("IsUnitActual", up > 0).put("UnitSquare", ua).put("UnitPrice", up).put("UnitTotalPrice", round2(ua * up))
                    .put("IsUnitBuilding", bp > 0).put("UnitBuildingSquare", ba).put("BuildingUnitPrice", bp)
                    .put("UnitBuildingTotalPrice", round2(ba * bp));
        }
        JSONArray spaces = new JSONArray(), seriesNames = new JSONArray(), seriesInfo = new JSONArray(), props = new JSONArray();
        for (JSONObject sp : items(p.optJSONArray("spaces"))) spaces.put(new JSONObject().put("Key", s(sp, "id")).put("Value", s(sp, "name")));
        for (String id : strings(p.optJSONArray("series"))) {
            JSONObject x = srv.find("series", "id", id);
            if (x == null) continue;
            seriesNames.put(s(x, "name"));
            seriesInfo.put(new JSONObject().put("Key", s(x, "name")).put("Value", s(x, "remark")));
        }
        for (String id : strings(p.optJSONArray("properties"))) {
            props.put(new JSONObject().put("Key", id).put("Value", s(srv.find("properties", "id", id), "name")));
        }
        JSONObject style = srv.find("styles", "id", s(p, "style"));
        return o.put("SpaceInfos", spaces).put("PackSeries", seriesNames).put("PackSerieInfos", seriesInfo).put("Propertys", props)
                .put("StyleNo", s(p, "style")).put("StyleName", s(style, "name")).put("Sales", num(p, "sales"))
                .put("AddedTime", s(p, "added"));
    }

    private JSONObject getSpaceImages(JSONObject r) throws JSONException {
        JSONObject p = srv.find("packs", "id", s(r, "packId"));
        if (p == null) return refuse("套餐不存在");
        JSONArray out = new JSONArray();
        for (JSONObject sp : items(p.optJSONArray("spaces"))) {
            JSONObject scheme = new JSONObject().put("PackSpaceId", s(sp, "id")).put("Description", s(sp, "description"))
                    .put("Images", array(strings(sp.optJSONArray("images"))));
            out.put(new JSONObject().put("PackSpaceId", s(sp, "id")).put("PackSpaceName", s(sp, "name"))
                    .put("PackSchemeSpaceInfo", new JSONArray().put(scheme)));
        }
        return ok(out);
    }

    /** One group per SKU/craft group name, in order of first appearance; each holds its SKUs, then its crafts. */
    private JSONObject getPackDetails(JSONObject r) throws JSONException {
        JSONObject p = srv.find("packs", "id", s(r, "packId"));
        if (p == null) return refuse("套餐不存在");
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        String[][] kinds = {{"skus", "SkuInfos"}, {"crafts", "CraftInfos"}};
        for (String[] kind : kinds) {
            for (JSONObject it : items(p.optJSONArray(kind[0]))) {
                String g = s(it, "group");
                if (!groups.containsKey(g)) {
                    groups.put(g, new JSONObject().put("Name", g).put("SkuInfos", new JSONArray()).put("CraftInfos", new JSONArray()));
                }
                groups.get(g).getJSONArray(kind[1]).put(new JSONObject().put("Name", s(it, "name")).put("SpaceName", s(it, "space")));
            }
        }
        return ok(array(groups.values()));
    }

    // ------------------------------------------------------------------ customer records

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean phoneOk(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    private JSONObject createAddress(JSONObject r) throws JSONException {
        JSONObject user = srv.find("users", "id", s(r, "operatorId"));
        if (user == null) return refuse("用户不存在，请重新登录");
        JSONObject prop = srv.find("properties", "id", s(r, "propertyId"));
        if (prop == null) return refuse("请选择楼盘");
        String houseType = s(r, "houseTypeId");
        boolean typeOk = false;
        for (JSONObject h : items(prop.optJSONArray("houseTypes"))) typeOk |= s(h, "id").equals(houseType);
        if (!typeOk) return refuse("请选择该楼盘的户型");
        String name = s(r, "customerName").trim(), phone = s(r, "customerPhone").trim();
        if (name.isEmpty()) return refuse("请输入客户姓名");
        if (!phoneOk(phone)) return refuse("客户电话有误");
        String block = s(r, "block").trim(), unit = s(r, "unit").trim(), floor = s(r, "floor").trim(), room = s(r, "room").trim();
        if (block.isEmpty() || unit.isEmpty() || floor.isEmpty() || room.isEmpty()) return refuse("请填写完整的楼栋、单元、楼层和房号");
        for (JSONObject x : items(data().optJSONArray("records"))) {
            if (s(x, "property").equals(s(prop, "id")) && s(x, "block").equals(block) && s(x, "unit").equals(unit)
                    && s(x, "floor").equals(floor) && s(x, "room").equals(room)) {
                return refuse("该地址已被推荐过：" + s(prop, "name") + block + "栋" + unit + "单元" + floor + "楼" + room + "室");
            }
        }
        int n = data().getJSONArray("records").length() + 1;
        while (srv.find("records", "id", String.format("R%03d", n)) != null) n++;
        JSONObject rec = new JSONObject().put("id", String.format("R%03d", n)).put("addressId", String.format("CA%03d", n))
                .put("operator", s(user, "id")).put("property", s(prop, "id")).put("houseType", houseType)
                .put("block", block).put("unit", unit).put("floor", floor).put("room", room)
                .put("customerName", name).put("customerTel", phone).put("description", s(r, "description").trim())
                .put("status", 0).put("totalPrice", 0).put("fixed", 0).put("ratio", 0).put("addTime", StubServer.now());
        data().getJSONArray("records").put(rec);
        return ok(recordJson(rec, 0));
    }

    private JSONObject modifyAddress(JSONObject r) throws JSONException {
        JSONObject rec = srv.find("records", "id", s(r, "recordId"));
        if (rec == null || (!blank(s(r, "concreteAddressId")) && !s(rec, "addressId").equals(s(r, "concreteAddressId")))) {
            return refuse("推荐记录不存在");
        }
        if (!s(rec, "operator").equals(s(r, "operatorId"))) return refuse("只能修改本人推荐的记录");
        if (!"0".equals(s(rec, "status"))) return refuse("客户已到店，不能再修改");
        String name = s(r, "customerName").trim(), phone = s(r, "customerPhone").trim();
        if (name.isEmpty()) return refuse("请输入客户姓名");
        if (!phoneOk(phone)) return refuse("客户电话有误");
        rec.put("customerName", name).put("customerTel", phone).put("description", s(r, "description").trim());
        return ok(recordJson(rec, 0));
    }

    /** The user's downline by level: 0 the user, 1 those the user invited, 2 those they invited. */
    private List<List<String>> downline(String userId) {
        List<List<String>> levels = new ArrayList<>();
        levels.add(Collections.singletonList(userId));
        for (int l = 1; l <= 2; l++) {
            List<String> next = new ArrayList<>();
            for (JSONObject u : items(data().optJSONArray("users"))) {
                if (levels.get(l - 1).contains(s(u, "upper")) && !s(u, "id").equals(userId)) next.add(s(u, "id"));
            }
            levels.add(next);
        }
        return levels;
    }

    private double share(int level) {
        JSONArray a = data().optJSONArray("levelShares");
        return a == null ? (level == 0 ? 1 : 0) : a.optDouble(level, 0);
    }

    private JSONObject recordJson(JSONObject rec, int level) throws JSONException {
        JSONObject prop = srv.find("properties", "id", s(rec, "property"));
        String typeName = "";
        for (JSONObject h : items(prop == null ? null : prop.optJSONArray("houseTypes"))) {
            if (s(h, "id").equals(s(rec, "houseType"))) typeName = s(h, "name");
        }
        String tel = s(rec, "customerTel");
        if (level > 0 && tel.length() == 11) tel = tel.substring(0, 3) + "****" + tel.substring(7);
        JSONObject op = srv.find("users", "id", s(rec, "operator"));
        return new JSONObject().put("Id", s(rec, "id")).put("ConcreteAddressId", s(rec, "addressId"))
                .put("HumanDownLevel", String.valueOf(level)).put("Status", s(rec, "status"))
                .put("PropertyId", s(rec, "property")).put("PropertyName", s(prop, "name"))
                .put("HouseTypeId", s(rec, "houseType")).put("HouseTypeName", typeName)
                .put("Block", s(rec, "block")).put("Unit", s(rec, "unit")).put("Floor", s(rec, "floor")).put("Room", s(rec, "room"))
                .put("CustomerName", s(rec, "customerName")).put("CustomerTel", tel).put("Description", s(rec, "description"))
                .put("TotalPrice", num(rec, "totalPrice"))
                .put("Fixed", round2(num(rec, "fixed") * share(level))).put("RatioPrice", round2(num(rec, "ratio") * share(level)))
                .put("OperatorId", s(rec, "operator")).put("OperatorName", s(op, "name")).put("AddTime", s(rec, "addTime"));
    }

    private JSONObject getRecords(JSONObject r) throws JSONException {
        String userId = s(r, "operatorId");
        if (srv.find("users", "id", userId) == null) return refuse("用户不存在，请重新登录");
        String level = s(r, "level").trim();
        String key = s(r, "keywords").trim();
        List<List<String>> levels = downline(userId);
        List<JSONObject> out = new ArrayList<>();
        for (int l = 0; l < levels.size(); l++) {
            if (!level.isEmpty() && !level.equals(String.valueOf(l))) continue;
            for (JSONObject rec : items(data().optJSONArray("records"))) {
                if (!levels.get(l).contains(s(rec, "operator"))) continue;
                JSONObject j = recordJson(rec, l);
                String text = s(j, "PropertyName") + s(j, "Block") + "栋" + s(j, "Unit") + "单元" + s(j, "Floor") + "楼"
                        + s(j, "Room") + "室" + s(j, "CustomerName");
                if (!key.isEmpty() && !text.contains(key)) continue;
                out.add(j);
            }
        }
        out.sort(Comparator.comparing((JSONObject j) -> s(j, "AddTime")).reversed());
        return ok(array(out));
    }

    // ------------------------------------------------------------------ commissions and withdrawals

    private static boolean pending(JSONObject rec) {
        String st = s(rec, "status");
        return st.equals("2") || st.equals("3");
    }

    private static boolean settled(JSONObject rec) {
        return s(rec, "status").equals("6");
    }

    private double propertyFee(JSONObject rec) {
        JSONObject fee = data().optJSONObject("propertyFee");
        return round2(num(rec, "totalPrice") * (fee == null ? 0 : fee.optDouble("rate", 0)));
    }

    private double drawn(String userId) {
        double sum = 0;
        for (JSONObject w : items(data().optJSONArray("withdrawals"))) {
            if (s(w, "user").equals(userId) && !w.optBoolean("failed", false)) sum += num(w, "amount");
        }
        return sum;
    }

    /** Money figures of a user: [settled, pending three-level, pending property fee]. */
    private double[] money(String userId) {
        List<List<String>> levels = downline(userId);
        double settled = 0, pendingLevels = 0, pendingProperty = 0;
        for (int l = 0; l < levels.size(); l++) {
            for (JSONObject rec : items(data().optJSONArray("records"))) {
                if (!levels.get(l).contains(s(rec, "operator"))) continue;
                double c = (num(rec, "fixed") + num(rec, "ratio")) * share(l);
                if (settled(rec)) settled += c;
                else if (pending(rec)) pendingLevels += c;
            }
        }
        List<String> own = strings(srv.find("users", "id", userId).optJSONArray("properties"));
        for (JSONObject rec : items(data().optJSONArray("records"))) {
            if (!own.contains(s(rec, "property"))) continue;
            if (settled(rec)) settled += propertyFee(rec);
            else if (pending(rec)) pendingProperty += propertyFee(rec);
        }
        return new double[]{round2(settled), round2(pendingLevels), round2(pendingProperty)};
    }

    private JSONObject getStatistics(JSONObject r) throws JSONException {
        JSONObject user = srv.find("users", "id", s(r, "operatorId"));
        if (user == null) user = srv.find("users", "openid", s(r, "openId"));
        if (user == null) return refuse("用户不存在，请重新登录");
        String userId = s(user, "id");
        List<List<String>> levels = downline(userId);
        double[] m = money(userId);
        double drawn = drawn(userId);
        JSONObject o = new JSONObject().put("PromotionFee", m[0]).put("NoSendFee", round2(m[1] + m[2]))
                .put("NoSendThreeLevelFee", m[1]).put("NoSendPropertyFee", m[2])
                .put("DrawedFee", round2(drawn)).put("CanDrawFee", round2(Math.max(0, m[0] - drawn)));
        String[] names = {"My", "OneLevel", "TwoLevel"};
        for (int l = 0; l < 3; l++) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String st : STAGES) counts.put(st, 0);
            Set<String> recommenders = new LinkedHashSet<>();
            int total = 0;
            for (JSONObject rec : items(data().optJSONArray("records"))) {
                if (!levels.get(l).contains(s(rec, "operator"))) continue;
                total++;
                recommenders.add(s(rec, "operator"));
                counts.put(s(rec, "status"), counts.containsKey(s(rec, "status")) ? counts.get(s(rec, "status")) + 1 : 1);
            }
            JSONArray byStatus = new JSONArray();
            for (Map.Entry<String, Integer> e : counts.entrySet()) byStatus.put(new JSONObject().put("Key", e.getKey()).put("Value", e.getValue()));
            o.put(names[l] + "RecordCount", total).put(names[l] + "RecordStatusCount", byStatus);
            if (l > 0) o.put(names[l] + "Count", levels.get(l).size()).put(names[l] + "CustCount", recommenders.size());
        }
        // Estates the user is a partner of: the property fee waiting (2, 3) and in all (2, 3, 6).
        JSONArray waiting = new JSONArray(), all = new JSONArray();
        for (String pid : strings(user.optJSONArray("properties"))) {
            JSONObject prop = srv.find("properties", "id", pid);
            int nWait = 0, nAll = 0;
            double feeWait = 0, feeAll = 0;
            for (JSONObject rec : items(data().optJSONArray("records"))) {
                if (!pid.equals(s(rec, "property")) || !(pending(rec) || settled(rec))) continue;
                nAll++;
                feeAll += propertyFee(rec);
                if (pending(rec)) {
                    nWait++;
                    feeWait += propertyFee(rec);
                }
            }
            all.put(new JSONObject().put("m_Item1", s(prop, "name")).put("m_Item2", nAll).put("m_Item3", round2(feeAll)));
            if (nWait > 0) waiting.put(new JSONObject().put("m_Item1", s(prop, "name")).put("m_Item2", nWait).put("m_Item3", round2(feeWait)));
        }
        return ok(o.put("NoSendPropertyDetials", waiting).put("PropertyDetials", all));
    }

    private JSONObject isCollaborator(JSONObject r) throws JSONException {
        JSONObject user = srv.find("users", "id", s(r, "collaboratorId"));
        if (user == null) user = srv.find("users", "openid", s(r, "collaboratorId"));
        if (user == null) return refuse("用户不存在，请重新登录");
        return ok(user.optBoolean("collaborator", false));
    }

    private JSONObject withdrawSettings() throws JSONException {
        JSONObject set = data().optJSONObject("withdrawSettings");
        return ok(new JSONObject().put("Times", set == null ? 0 : set.optInt("times")).put("Amount", set == null ? 0 : set.optDouble("amount", 0)));
    }

    private JSONObject withdraw(JSONObject r) throws JSONException {
        JSONObject user = srv.find("users", "id", s(r, "operatorId"));
        if (user == null) user = srv.find("users", "openid", s(r, "openId"));
        if (user == null) return refuse("用户不存在，请重新登录");
        if (blank(s(user, "openid")) || !s(user, "openid").equals(s(r, "openId"))) return refuse("请使用本人绑定的微信提现");
        double amount = num(r, "amount");
        if (Double.isNaN(amount) || amount <= 0) return refuse("提现金额有误");
        if (amount < 1) return refuse("提现金额不可小于1元");
        if (round2(amount) != amount) return refuse("提现金额最多保留两位小数");
        String userId = s(user, "id");
        double canDraw = round2(Math.max(0, money(userId)[0] - drawn(userId)));
        if (amount > canDraw) return refuse("提现金额不可大于可提现总额 ￥" + yuan(canDraw));
        JSONObject set = data().optJSONObject("withdrawSettings");
        int times = set == null ? 0 : set.optInt("times");
        double daily = set == null ? 0 : set.optDouble("amount", 0);
        String today = LocalDate.now().toString();
        int countToday = 0;
        double sumToday = 0;
        for (JSONObject w : items(data().optJSONArray("withdrawals"))) {
            if (s(w, "user").equals(userId) && !w.optBoolean("failed", false) && s(w, "time").startsWith(today)) {
                countToday++;
                sumToday += num(w, "amount");
            }
        }
        if (times > 0 && countToday >= times) return refuse("今日提现次数已用完（每日" + times + "次）");
        if (daily > 0 && sumToday + amount > daily) {
            return refuse("超过当日可提现额度，今日还可提现 ￥" + yuan(Math.max(0, daily - sumToday)));
        }
        int n = data().getJSONArray("withdrawals").length() + 1;
        // In this stub a withdrawal only appends an entry to the data's withdrawals list and no
        // money is moved, even though the reply says the sum reached the user's WeChat balance.
        data().getJSONArray("withdrawals").put(new JSONObject().put("id", String.format("W%03d", n)).put("user", userId)
                .put("amount", round2(amount)).put("time", StubServer.now()).put("failed", false).put("reason", ""));
        return ok(new JSONObject().put("message", "提现成功，￥" + yuan(amount) + " 已转入微信零钱"));
    }

    private static String yuan(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private JSONObject payouts(JSONObject r) throws JSONException {
        JSONObject user = srv.find("users", "openid", s(r, "openId"));
        if (user == null) return refuse("没有找到该微信用户");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject w : items(data().optJSONArray("withdrawals"))) if (s(w, "user").equals(s(user, "id"))) mine.add(w);
        mine.sort(Comparator.comparing((JSONObject w) -> s(w, "time")).thenComparing(w -> s(w, "id")).reversed());
        int size = (int) (num(r, "pageSize") > 0 ? num(r, "pageSize") : 99999);
        int index = (int) (num(r, "pageIndex") > 0 ? num(r, "pageIndex") : 1);
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i >= 0 && i < mine.size() && i < (long) index * size; i++) {
            JSONObject w = mine.get(i);
            boolean failed = w.optBoolean("failed", false);
            page.put(new JSONObject().put("Id", s(w, "id")).put("PayTime", s(w, "time")).put("Amount", num(w, "amount"))
                    .put("IsFail", failed).put("FailReason", failed ? s(w, "reason") : ""));
        }
        return ok(new JSONArray().put(page));
    }

    // ------------------------------------------------------------------ sign-in and binding

    private JSONObject userJson(JSONObject u) throws JSONException {
        JSONObject upper = srv.find("users", "id", s(u, "upper"));
        JSONObject w = srv.find("wechat", "openid", s(u, "openid"));
        return new JSONObject().put("HumanId", s(u, "id")).put("Name", s(u, "name")).put("LoginId", s(u, "phone"))
                .put("AndroidHumanType", s(u, "type")).put("Number", s(u, "number")).put("AddTime", s(u, "addTime"))
                .put("DirectlyId", s(upper, "id")).put("DirectlyName", s(upper, "name")).put("DirectlyMobile", s(upper, "phone"))
                .put("OpenId", s(u, "openid")).put("NickName", s(w, "nickname"));
    }

    private JSONObject loginForWeChat(JSONObject r) throws JSONException {
        String openId = s(r, "openId").trim();
        if (openId.isEmpty()) return refuse("缺少微信openId");
        JSONObject u = srv.find("users", "openid", openId);
        return ok(u == null ? "" : userJson(u));
    }

    private String inviterOf(String unionId) {
        for (JSONObject inv : items(data().optJSONArray("invitations"))) {
            if (!unionId.isEmpty() && unionId.equals(s(inv, "unionid"))) return s(srv.find("users", "id", s(inv, "inviter")), "phone");
        }
        return "";
    }

    private JSONObject inviterPhone(JSONObject r) throws JSONException {
        return ok(inviterOf(s(r, "unionId").trim()));
    }

    private JSONObject sendCode(JSONObject r) throws JSONException {
        String phone = s(r, "phone").trim();
        if (!phoneOk(phone)) return refuse("手机号码格式不正确");
        String code = String.format("%06d", StubServer.RANDOM.nextInt(1000000));
        List<String[]> sent = srv.smsCodes.get(phone);
        if (sent == null) srv.smsCodes.put(phone, sent = new ArrayList<>());
        sent.add(new String[]{code, String.valueOf(System.currentTimeMillis())});
        // In this stub the verification code is only printed to the server's standard output and
        // no SMS is sent, so a client under test has to read the code from that output.
        System.out.println("[server] SMS to " + phone + ": " + code);
        return ok("验证码已发送");
    }

    private JSONObject bindPhone(JSONObject r) throws JSONException {
        String phone = s(r, "mobileNumber").trim(), code = s(r, "verificationCode").trim(), openId = s(r, "openId").trim();
        String name = s(r, "name").trim(), inviterPhone = s(r, "upperLeveMobile").trim();
        if (!phoneOk(phone)) return refuse("手机号码格式不正确");
        if (openId.isEmpty()) return refuse("缺少微信信息，请重新微信登录");
        List<String[]> sent = srv.smsCodes.get(phone);
        if (sent == null || sent.isEmpty()) return refuse("请先获取验证码");
        String[] last = sent.get(sent.size() - 1);
        if (!last[0].equals(code)) {
            for (String[] old : sent) if (old[0].equals(code)) return refuse("验证码已失效，请输入最新收到的验证码");
            return refuse("验证码错误");
        }
        if (System.currentTimeMillis() - Long.parseLong(last[1]) > CODE_LIFETIME_MS) return refuse("验证码已过期，请重新获取");
        JSONObject bound = srv.find("users", "openid", openId);
        JSONObject user = srv.find("users", "phone", phone);
        if (bound != null && bound != user) return refuse("该微信已绑定手机号 " + s(bound, "phone"));
        if (user != null && !blank(s(user, "openid")) && !s(user, "openid").equals(openId)) return refuse("该手机号已绑定其他微信");
        JSONObject inviter = null;
        if (!inviterPhone.isEmpty()) {
            if (!phoneOk(inviterPhone)) return refuse("邀请人电话有误");
            if (inviterPhone.equals(phone)) return refuse("邀请人不能是自己");
            inviter = srv.find("users", "phone", inviterPhone);
            if (inviter == null) return refuse("邀请人 " + inviterPhone + " 还不是会员");
        } else {
            JSONObject w = srv.find("wechat", "openid", openId);
            inviter = srv.find("users", "phone", inviterOf(s(w, "unionid")));
        }
        if (user == null) {
            if (name.isEmpty()) return refuse("请输入用户姓名");
            int n = data().getJSONArray("users").length() + 1;
            while (srv.find("users", "id", String.format("U%03d", n)) != null) n++;
            user = new JSONObject().put("id", String.format("U%03d", n)).put("name", name).put("phone", phone).put("type", "3")
                    .put("number", String.format("ZJB%05d", n)).put("addTime", LocalDate.now().toString())
                    .put("upper", inviter == null ? "" : s(inviter, "id")).put("collaborator", false).put("properties", new JSONArray());
            data().getJSONArray("users").put(user);
        } else if (blank(s(user, "upper")) && inviter != null && !s(inviter, "id").equals(s(user, "id"))) {
            user.put("upper", s(inviter, "id"));
        }
        user.put("openid", openId);
        if (srv.find("wechat", "openid", openId) == null) {
            data().getJSONArray("wechat").put(new JSONObject().put("openid", openId).put("unionid", "")
                    .put("nickname", s(r, "nickname")).put("sex", "0".equals(s(r, "sex")) ? 1 : 2).put("headimg", ""));
        }
        sent.clear();
        return ok(userJson(user));
    }
}
