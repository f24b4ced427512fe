/*
 * Stand-in for the app's backend (see StubServer): the in-memory state, seeded from
 * server-data.json, and what each path of net.ApiService does with it. Not thread-safe by
 * itself; StubServer calls it under one lock.
 */
package com.lx.bluecollar.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

final class Backend {

    /** BaseResponseInfo codes. */
    static final String OK = "0";
    static final String BAD_REQUEST = "400";
    static final String NOT_LOGGED_IN = "401";
    static final String NOT_FOUND = "404";
    /** Login: the SMS code is not the one last issued for the phone (or none was issued). */
    static final String WRONG_SMS_CODE = "1001";
    /** Supplement: the registration token is unknown or was issued for another phone. */
    static final String BAD_REGISTER_TOKEN = "1002";

    static final String MSG_PHONE_EMPTY = "请输入手机号";
    static final String MSG_PHONE_INVALID = "请输入正确的手机号";
    static final String MSG_CODE_EMPTY = "请输入验证码";
    static final String MSG_CODE_WRONG = "验证码错误，请重新输入";

    static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    /** A BaseResponseInfo answer (API host), or a plain HTTP status when status != 200. */
    static final class Answer {
        final int status;
        final String code;
        final String msg;
        final JsonElement content;

        private Answer(int status, String code, String msg, JsonElement content) {
            this.status = status;
            this.code = code;
            this.msg = msg;
            this.content = content;
        }

        static Answer ok(JsonElement content) {
            return new Answer(200, OK, "成功", content);
        }

        static Answer fail(String code, String msg) {
            return new Answer(200, code, msg, null);
        }

        static Answer http(int status) {
            return new Answer(status, null, null, null);
        }
    }

    private final JsonObject state;
    private final long startMillis;
    /** token -> user id */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    /** phone -> the SMS code last issued for it (used up by a login with it) */
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** phone -> every SMS code issued for it, oldest first */
    private final Map<String, List<String>> sentSmsCodes = new LinkedHashMap<>();
    /** registration token (a new user's login) -> phone */
    private final Map<String, String> registrations = new LinkedHashMap<>();
    private final java.util.Random random = new java.security.SecureRandom();

    Backend(JsonObject seed, long startMillis) {
        this.state = seed;
        this.startMillis = startMillis;
    }

    JsonObject state() {
        return state;
    }

    Map<String, String> tokens() {
        return tokens;
    }

    // ---------------------------------------------------------------- tokens

    String issueToken(String phone) {
        JsonObject user = find(arr("users"), "phone", phone);
        if (user == null) {
            throw new IllegalArgumentException("no user with phone " + phone);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "id"));
        return token;
    }

    /** The SMS code last sent to the phone, or null (none sent since the last login with one). */
    String pendingSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Every SMS code sent to the phone, oldest first (empty when none). */
    List<String> sentSmsCodes(String phone) {
        List<String> codes = sentSmsCodes.get(phone);
        return codes == null ? new ArrayList<>() : new ArrayList<>(codes);
    }

    Map<String, String> registrations() {
        return registrations;
    }

    private JsonObject userFor(String token) {
        if (token == null) {
            return null;
        }
        String userId = tokens.get(token);
        return userId == null ? null : find(arr("users"), "id", userId);
    }

    // ---------------------------------------------------------------- API host

    /** Paths of the API host (without "/api/") and the HTTP method each takes. */
    private static final Map<String, String> API_ROUTES = new LinkedHashMap<>();

    static {
        String[] gets = {"user/check-login", "ad/config", "city/list", "message/summary", "home/menus",
                "user/favorites", "position/suggestions", "member/free-vip", "position/recent",
                "position/filter-conditions", "position/list", "user/agent", "user/info", "baitiao/order",
                "user/withdrawable", "store/list", "position/banner"};
        for (String path : gets) {
            API_ROUTES.put(path, "GET");
        }
        for (String path : new String[]{"position/detail", "position/detail-by-number", "position/danmakus",
                "position/share-info", "position/favorite", "position/reserve-addresses"}) {
            API_ROUTES.put(path, "GET");
        }
        API_ROUTES.put("message/read", "POST");
        API_ROUTES.put("position/favorite/toggle", "POST");
        API_ROUTES.put("position/apply", "POST");
        API_ROUTES.put("user/sms-code", "POST");
        API_ROUTES.put("user/login", "POST");
        API_ROUTES.put("user/supplement", "POST");

        API_ROUTES.put("position/reserve-times", "GET");
        API_ROUTES.put("position/reserve", "POST");
        API_ROUTES.put("reservation/list", "GET");
        API_ROUTES.put("reservation/cancel", "POST");

        API_ROUTES.put("user/applications", "GET");
        API_ROUTES.put("share/report", "POST");
        API_ROUTES.put("event/upload", "POST");

        API_ROUTES.put("user/withdrawable/withdraw", "POST");
        API_ROUTES.put("user/logout", "POST");
        API_ROUTES.put("member/privileges", "GET");
    }

    Answer api(String method, String path, Params params, String token) {
        String wanted = API_ROUTES.get(path);
        if (wanted == null) {
            return Answer.http(404);
        }
        if (!wanted.equals(method)) {
            return Answer.http(405);
        }
        if (path.startsWith("daka/") || path.equals("location/save")) {
            return daka(path, params, userFor(token));
        }
        switch (path) {
            case "ad/config":
                return Answer.ok(adConfig(params));
            case "position/reserve-times":
                return reserveTimes(params.first("positionId"), params.first("placeName"));
            case "city/list":
                return Answer.ok(cities());
            case "home/menus":
                return Answer.ok(homeMenus());
            case "position/suggestions":
                return Answer.ok(copy(arr("suggestions")));
            case "position/recent":
                return Answer.ok(new JsonPrimitive(hasRecentJobs()));
            case "position/filter-conditions":
                return filterConditions(params.first("city"));
            case "position/list":
                return Answer.ok(jobList(params));
            case "store/list":
                return Answer.ok(copy(arr("stores")));
            case "position/detail":
                return jobDetail(find(arr("jobs"), "id", params.first("id")));
            case "position/detail-by-number":
                return jobDetail(jobByNumber(params.first("number")));
            case "position/danmakus":
                return Answer.ok(copy(arr("danmakus")));
            case "position/reserve-addresses":
                return reserveAddresses(params.first("positionId"));
            case "position/banner":
                return Answer.ok(copy(find(arr("positionBanners"), "type", params.first("type"))));
            case "user/sms-code":
                return sendSmsCode(params.first("mobile"));
            case "user/login":
                return login(params.first("mobile"), params.first("code"));
            case "user/supplement":
                return supplement(params);
            case "event/upload":
                return uploadEvent(userFor(token), params.first("event"));
            case "position/hot-searches": case "position/search-summary": case "position/search": case "position/recommend":
                return search(path, params);
            case "home/agent":
                return homeAgent(userFor(token));
            default:
                break;
        }
        // the rest are the user's own data
        JsonObject user = userFor(token);
        if (user == null) {
            return Answer.fail(NOT_LOGGED_IN, "请先登录");
        }
        switch (path) {
            case "user/check-login":
                return Answer.ok(new JsonPrimitive(true));
            case "message/summary":
                return Answer.ok(messageSummary(str(user, "id")));
            case "message/read":
                return readMessage(str(user, "id"), params.first("id"));
            case "message/list":
                return Answer.ok(messageList(str(user, "id"), params));
            case "user/favorites":
                return Answer.ok(page(favorites(user), params));
            case "member/free-vip":
                return Answer.ok(freeVip(user));
            case "user/agent":
                return Answer.ok(agentOf(user));
            case "user/info":
                return Answer.ok(publicUser(user));
            case "baitiao/order":
                return Answer.ok(baitiaoOrder(user));
            case "user/withdrawable":
                return Answer.ok(withdrawable(user));
            case "user/withdrawable/withdraw":
                return withdrawReward(user, params.first("amount"));
            case "user/logout":
                tokens.remove(token);
                return Answer.ok(new JsonPrimitive(true));
            case "member/privileges":
                return Answer.ok(privileges(params.first("level")));
            case "position/favorite":
                return Answer.ok(new JsonPrimitive(strings(user, "favoriteJobIds").contains(params.first("id"))));
            case "position/favorite/toggle":
                return toggleFavorite(user, params.first("id"));
            case "position/apply":
                return apply(user, params.first("id"));
            case "position/reserve":
                return reserve(user, params.first("positionId"), params.first("placeName"),
                        parseLong(params.first("reserveTime"), -1));
            case "position/share-info":
                return shareInfo(params.first("id"));
            case "user/agent/change-days":
                return Answer.ok(new JsonPrimitive(agentChangeDays(user)));
            case "user/agent/change":
                return changeAgent(user, params.first("reason"));
            case "wage/agreement/sign":
                return signAgreement(user, params.first("contractType"));
            case "reservation/list":
                return Answer.ok(reservations(user, params));
            case "reservation/cancel":
                return cancelReservation(user, params.first("id"));
            case "user/applications":
                return Answer.ok(page(applications(user), params));
            case "share/report":
                return reportShare(user, params.first("type"));
            case "invite/info":
                return Answer.ok(invitationInfo(user));
            case "invite":
                return invite(user, params.first("name"), params.first("number"));
            case "invite/friends":
                return inviteFriends(user, params.body);
            case "work/records":
                return Answer.ok(page(workRecords(user), params));
            case "work/experience/check":
                return Answer.ok(new JsonPrimitive(workExperienceComplete(user)));
            case "file/upload":
                return upload(user, params.uploads.isEmpty() ? base64Files(params.body) : params.uploads);
            case "work/experience":
                return submitWorkExperience(user, params.first("applyId"), params.first("path"));
            case "user/real-name": case "baitiao/verify": case "payment/order": case "payment/pay":
            case "payment/unpaid-count": case "baitiao/repay":
                return payment(user, path, params);
            case "account/balance": case "account/bills": case "account/withdraw": case "account/reward-withdraw":
            case "account/confirm-payment": case "bankcard/banks": case "bankcard/sms-code":
            case "bankcard/bind":
                return money(user, path, params);
            case "bankcard/unbind":
                return unbindCard(user, params.first("id"));
            case "wage/index": case "wage/records": case "wage/salary-card": case "wage/salary-card/verify": case "bankcard/list":
            case "user/hour-wages": case "user/entry-rewards": case "user/daily-returns":
                return wage(user, path, params);
            default:
                return Answer.http(404);
        }
    }

    // ---------------------------------------------------------------- static (H5 / assets) host

    /** A bare bean for a static config path (without the "/h5/" or "/assets/" prefix), or null. */
    JsonElement staticConfig(String path) {
        switch (path) {
            case "config/launch-ad":
                return launchAd();
            case "config/platform":
                return copy(state.get("platformConfig"));
            case "config/floating-menu":
                return floatingMenu();
            case "config/job":
                JsonObject jobConfig = new JsonObject();
                jobConfig.add("sortTypes", copy(arr("sortTypes")));
                return jobConfig;
            case "config/version":
                return copy(state.get("version"));
            case "config/share":
                return copy(state.get("shareInfo"));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- start and main screen

    private JsonElement cities() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("cities")) {
            JsonObject city = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("id", str(city, "id"));
            c.addProperty("name", str(city, "name"));
            c.addProperty("pinyin", str(city, "pinyin"));
            out.add(c);
        }
        return out;
    }

    /** The first ad whose date window holds the "date" param (epoch ms; now when missing). */
    private JsonElement adConfig(Params params) {
        long date = parseLong(params.first("date"), System.currentTimeMillis());
        JsonObject ad = activeAt(arr("adConfigs"), date);
        JsonObject out = new JsonObject();
        out.addProperty("id", ad == null ? "" : str(ad, "id"));
        out.addProperty("imageUrl", ad == null ? "" : str(ad, "imageUrl"));
        out.addProperty("imageLink", ad == null ? "" : str(ad, "imageLink"));
        return out;
    }

    private JsonElement launchAd() {
        JsonObject ad = activeAt(arr("launchAds"), System.currentTimeMillis());
        JsonObject out = new JsonObject();
        out.addProperty("id", ad == null ? "" : str(ad, "id"));
        out.addProperty("imageUrl", ad == null ? "" : str(ad, "imageUrl"));
        out.addProperty("link", ad == null ? "" : str(ad, "link"));
        return out;
    }

    private JsonObject activeAt(JsonArray items, long when) {
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            long from = item.has("startDate") ? dayStart(str(item, "startDate")) : Long.MIN_VALUE;
            long to = item.has("endDate") ? dayStart(str(item, "endDate")) + DAY_MILLIS - 1 : Long.MAX_VALUE;
            if (when >= from && when <= to) {
                return item;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- home tab

    private JsonElement homeMenus() {
        JsonObject out = new JsonObject();
        out.add("menus", copy(arr("homeMenus")));
        return out;
    }

    /** Menus whose campaign has ended keep their place but lose their link. */
    private JsonElement floatingMenu() {
        long now = System.currentTimeMillis();
        JsonArray menus = new JsonArray();
        for (JsonElement e : arr("floatingMenus")) {
            JsonObject menu = e.getAsJsonObject().deepCopy();
            if (menu.has("endDate") && dayStart(str(menu, "endDate")) + DAY_MILLIS <= now) {
                menu.addProperty("imageLink", "");
            }
            menu.remove("endDate");
            menus.add(menu);
        }
        JsonObject out = new JsonObject();
        out.add("menus", menus);
        return out;
    }

    private boolean hasRecentJobs() {
        long since = System.currentTimeMillis() - 3 * DAY_MILLIS;
        for (JsonElement e : arr("jobs")) {
            JsonObject job = e.getAsJsonObject();
            if (isOpen(job) && publishTime(job) >= since) {
                return true;
            }
        }
        return false;
    }

    private Answer filterConditions(String cityParam) {
        JsonObject city = cityBy(cityParam);
        if (city == null) {
            return Answer.fail(NOT_FOUND, "暂不支持该城市");
        }
        JsonObject out = new JsonObject();
        out.add("welfares", copy(arr("welfares")));
        out.add("features", copy(arr("features")));
        JsonElement areas = state.getAsJsonObject("areas").get(str(city, "id"));
        out.add("area", areas == null ? new JsonArray() : copy(areas));
        return Answer.ok(out);
    }

    /** A city by id, or by name as the app matches it (either name contains the other). */
    private JsonObject cityBy(String idOrName) {
        if (idOrName == null || idOrName.trim().isEmpty()) {
            return null;
        }
        String key = idOrName.trim();
        JsonObject byId = find(arr("cities"), "id", key);
        if (byId != null) {
            return byId;
        }
        for (JsonElement e : arr("cities")) {
            String name = str(e.getAsJsonObject(), "name");
            if (name.contains(key) || key.contains(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Jobs of a city ("0" or none: all cities), of a type ("filter" or none: any), matching a
     * keyword, having at least one of the chosen welfares, at least one of the chosen features and
     * lying in one of the chosen areas; sorted by a sort type code; one page of them.
     */
    private JsonElement jobList(Params params) {
        String cityId = params.first("cityId");
        String type = params.first("type");
        String keyword = params.first("keyword");
        Set<String> welfares = codes(params.first("welfares"));
        Set<String> features = codes(params.first("features"));
        Set<String> areas = codes(params.first("areas"));

        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : arr("jobs")) {
            JsonObject job = e.getAsJsonObject();
            if (!isOpen(job)) {
                continue;
            }
            if (cityId != null && !cityId.isEmpty() && !"0".equals(cityId) && !cityId.equals(str(job, "cityId"))) {
                continue;
            }
            if (type != null && !type.isEmpty() && !"filter".equals(type) && !strings(job, "types").contains(type)) {
                continue;
            }
            if (keyword != null && !keyword.trim().isEmpty() && !matchesKeyword(job, keyword.trim())) {
                continue;
            }
            if (!welfares.isEmpty() && Collections.disjoint(welfares, strings(job, "welfares"))) {
                continue;
            }
            if (!features.isEmpty() && Collections.disjoint(features, strings(job, "features"))) {
                continue;
            }
            if (!areas.isEmpty() && !areas.contains(str(job, "areaCode"))) {
                continue;
            }
            hits.add(job);
        }
        Comparator<JsonObject> order = sortOrder(params.first("sort"));
        if (order != null) {
            hits.sort(order); // stable: equal jobs keep seed order
        }
        int page = Math.max(1, (int) parseLong(params.first("page"), 1));
        int size = Math.min(100, Math.max(1, (int) parseLong(params.first("size"), 10)));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) {
            out.add(jobOut(hits.get(i)));
        }
        return out;
    }

    private Comparator<JsonObject> sortOrder(String sort) {
        if (sort == null) {
            return null;
        }
        switch (sort) {
            case "salary":
                return Comparator.comparingInt((JsonObject j) -> intOf(j, "maxSalary")).reversed()
                        .thenComparing(Comparator.comparingInt((JsonObject j) -> intOf(j, "minSalary")).reversed());
            case "newest":
                return Comparator.comparingLong(this::publishTime).reversed();
            case "popular":
                return Comparator.comparingInt((JsonObject j) -> intOf(j, "applyCount")).reversed();
            default:
                return null;
        }
    }

    private boolean matchesKeyword(JsonObject job, String keyword) {
        return str(job, "positionName").contains(keyword) || str(job, "companyName").contains(keyword)
                || str(job, "companyShortName").contains(keyword);
    }

    private boolean isOpen(JsonObject job) {
        return !job.has("status") || intOf(job, "status") == 1;
    }

    private long publishTime(JsonObject job) {
        return startMillis - intOf(job, "publishedDaysAgo") * DAY_MILLIS;
    }

    /** A job as the app's JobDetailInfo reads it: the defaults, the job's fields, derived texts. */
    JsonObject jobOut(JsonObject job) {
        JsonObject out = state.getAsJsonObject("jobDefaults").deepCopy();
        for (Map.Entry<String, JsonElement> field : job.entrySet()) {
            out.add(field.getKey(), field.getValue().deepCopy());
        }
        JsonObject city = find(arr("cities"), "id", str(job, "cityId"));
        if (city != null) {
            out.addProperty("city", str(city, "name"));
            out.addProperty("province", str(city, "province"));
            JsonElement areas = state.getAsJsonObject("areas").get(str(city, "id"));
            JsonObject area = areas == null ? null : find(areas.getAsJsonArray(), "code", str(job, "areaCode"));
            if (area != null) {
                out.addProperty("district", str(area, "name"));
                out.addProperty("area", str(area, "name"));
            }
        }
        if (str(out, "address").isEmpty()) {
            out.addProperty("address", str(out, "city") + str(out, "district") + str(out, "companyShortName") + "招聘点");
        }
        if (str(out, "salaryDesc").isEmpty()) {
            out.addProperty("salaryDesc", intOf(out, "minSalary") + "-" + intOf(out, "maxSalary") + "元/月");
        }
        JsonArray tags = new JsonArray();
        for (String code : strings(job, "welfares")) {
            JsonObject welfare = find(arr("welfares"), "code", code);
            if (welfare != null) {
                JsonObject tag = new JsonObject();
                tag.addProperty("value", str(welfare, "name"));
                tag.addProperty("highlight", "w-award".equals(code));
                tags.add(tag);
            }
        }
        out.add("tags", tags);
        out.addProperty("publishTime", publishTime(job));
        out.addProperty("serialNumber", "BC" + str(job, "id").toUpperCase(Locale.ROOT));
        // filter data stays on the server
        out.remove("welfares");
        out.remove("features");
        out.remove("types");
        out.remove("publishedDaysAgo");
        return out;
    }

    // ---------------------------------------------------------------- job detail

    private Answer jobDetail(JsonObject job) {
        return job == null ? Answer.fail(NOT_FOUND, "职位不存在") : Answer.ok(jobOut(job));
    }

    /** The job whose serial number ("BC" + upper-case id) is given. */
    private JsonObject jobByNumber(String number) {
        for (JsonElement e : arr("jobs")) {
            JsonObject job = e.getAsJsonObject();
            if (("BC" + str(job, "id").toUpperCase(Locale.ROOT)).equals(number)) {
                return job;
            }
        }
        return null;
    }

    private Answer toggleFavorite(JsonObject user, String jobId) {
        if (find(arr("jobs"), "id", jobId) == null) {
            return Answer.fail(NOT_FOUND, "职位不存在");
        }
        JsonArray ids = user.has("favoriteJobIds") ? user.getAsJsonArray("favoriteJobIds") : new JsonArray();
        user.add("favoriteJobIds", ids);
        if (!ids.remove(new JsonPrimitive(jobId))) {
            ids.add(jobId);
        }
        return Answer.ok(new JsonPrimitive(true));
    }

    /**
     * Applies the user for an open job, once. A job whose wage agreement the user has not signed
     * answers signRequired and records nothing; once signed, the application goes on.
     */
    private Answer apply(JsonObject user, String jobId) {
        JsonObject job = find(arr("jobs"), "id", jobId);
        if (job == null || !isOpen(job)) {
            return Answer.fail("1", "该职位已下架");
        }
        boolean signRequired = bool(job, "signRequired")
                && !strings(user, "signedContracts").contains(str(job, "contractType"));
        JsonObject out = new JsonObject();
        out.addProperty("signRequired", signRequired);
        out.addProperty("contractType", str(job, "contractType"));
        out.addProperty("contractUrl", str(job, "contractUrl"));
        if (signRequired) {
            return Answer.ok(out);
        }
        JsonArray applied = user.has("appliedJobIds") ? user.getAsJsonArray("appliedJobIds") : new JsonArray();
        user.add("appliedJobIds", applied);
        if (applied.contains(new JsonPrimitive(jobId))) {
            return Answer.fail("2", "你已报名该职位，请查看预约");
        }
        applied.add(jobId);
        job.addProperty("applyCount", intOf(job, "applyCount") + 1);
        JsonObject times = user.has("applyTimes") ? user.getAsJsonObject("applyTimes") : new JsonObject();
        user.add("applyTimes", times);
        times.addProperty(jobId, System.currentTimeMillis());
        return Answer.ok(out);
    }

    private Answer shareInfo(String jobId) {
        JsonObject job = find(arr("jobs"), "id", jobId);
        if (job == null) {
            return Answer.fail(NOT_FOUND, "职位不存在");
        }
        JsonObject out = new JsonObject();
        out.addProperty("type", "job");
        out.addProperty("pageId", "job-detail:" + jobId);
        out.addProperty("title", str(job, "companyShortName") + " " + str(job, "positionName"));
        out.addProperty("content", intOf(job, "minSalary") + "-" + intOf(job, "maxSalary") + "元/月");
        out.addProperty("url", "{base}h5/page/job-" + jobId);
        return Answer.ok(out);
    }

    /** The interview addresses of the job's city. */
    private Answer reserveAddresses(String jobId) {
        JsonObject job = find(arr("jobs"), "id", jobId);
        if (job == null) {
            return Answer.fail(NOT_FOUND, "职位不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("reserveAddresses")) {
            if (str(e.getAsJsonObject(), "cityId").equals(str(job, "cityId"))) {
                out.add(e.deepCopy());
            }
        }
        return Answer.ok(out);
    }

    private JsonElement favorites(JsonObject user) {
        JsonArray out = new JsonArray();
        for (String id : strings(user, "favoriteJobIds")) {
            JsonObject job = find(arr("jobs"), "id", id);
            if (job != null) {
                out.add(jobOut(job));
            }
        }
        return out;
    }

    private JsonElement freeVip(JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("supported", !bool(user, "freeVipTaken"));
        out.addProperty("imageUrl", str(state.getAsJsonObject("freeVip"), "imageUrl"));
        return out;
    }

    // ---------------------------------------------------------------- messages

    private JsonElement messageSummary(String userId) {
        int total = 0;
        JsonArray items = new JsonArray();
        for (int type = 0; type <= 2; type++) {
            int unread = 0;
            JsonObject latest = null;
            for (JsonElement e : arr("messages")) {
                JsonObject msg = e.getAsJsonObject();
                if (!userId.equals(str(msg, "userId")) || intOf(msg, "type") != type) {
                    continue;
                }
                if (!bool(msg, "read")) {
                    unread++;
                }
                if (latest == null || dateTime(str(msg, "datetime")) > dateTime(str(latest, "datetime"))) {
                    latest = msg;
                }
            }
            total += unread;
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.addProperty("unreadCount", unread);
            item.addProperty("title", latest == null ? "" : str(latest, "title"));
            item.addProperty("datetime", latest == null ? 0 : dateTime(str(latest, "datetime")));
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("unreadCount", total);
        out.add("items", items);
        return out;
    }

    private Answer readMessage(String userId, String idParam) {
        long id = parseLong(idParam, Long.MIN_VALUE);
        if (id == Long.MIN_VALUE) {
            return Answer.fail(BAD_REQUEST, "缺少消息编号");
        }
        for (JsonElement e : arr("messages")) {
            JsonObject msg = e.getAsJsonObject();
            if (msg.get("id").getAsLong() == id && userId.equals(str(msg, "userId"))) {
                msg.addProperty("read", true);
                return Answer.ok(new JsonPrimitive(true));
            }
        }
        return Answer.fail(NOT_FOUND, "消息不存在");
    }

    // ---------------------------------------------------------------- login

    /** A phone number as the app checks it: 11 digits starting with 1. */
    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static Answer checkPhone(String phone) {
        if (phone == null || phone.trim().isEmpty()) {
            return Answer.fail(BAD_REQUEST, MSG_PHONE_EMPTY);
        }
        return isPhone(phone) ? null : Answer.fail(BAD_REQUEST, MSG_PHONE_INVALID);
    }

    /** Sends (here: remembers) a new six-digit code for the phone; it replaces any earlier one. */
    private Answer sendSmsCode(String phone) {
        Answer bad = checkPhone(phone);
        if (bad != null) {
            return bad;
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        // No SMS is sent here; the code is only kept, for login and for pendingSmsCode. A real
        // backend delivers it to the phone.
        smsCodes.put(phone, code);
        sentSmsCodes.computeIfAbsent(phone, k -> new ArrayList<>()).add(code);
        return Answer.ok(null);
    }

    /**
     * Logs in with the code last sent to the phone; a code is good for one login. A known user gets
     * an access token ({accessToken, registerToken: ""}); a phone with no user yet gets a
     * registration token ({accessToken: "", registerToken}) to send with the new user's details.
     */
    private Answer login(String phone, String code) {
        Answer bad = checkPhone(phone);
        if (bad != null) {
            return bad;
        }
        if (code == null || code.trim().isEmpty()) {
            return Answer.fail(BAD_REQUEST, MSG_CODE_EMPTY);
        }
        String issued = smsCodes.get(phone);
        if (issued == null || !issued.equals(code.trim())) {
            return Answer.fail(WRONG_SMS_CODE, MSG_CODE_WRONG);
        }
        smsCodes.remove(phone);
        JsonObject out = new JsonObject();
        if (find(arr("users"), "phone", phone) != null) {
            out.addProperty("accessToken", issueToken(phone));
            out.addProperty("registerToken", "");
        } else {
            String registerToken = UUID.randomUUID().toString().replace("-", "");
            registrations.put(registerToken, phone);
            out.addProperty("accessToken", "");
            out.addProperty("registerToken", registerToken);
        }
        return Answer.ok(out);
    }

    /**
     * A new user's details (telephone, token = the registration token, name, sex "1" male / "2"
     * female, optional 18-character idCard): creates the user and answers its access token.
     */
    private Answer supplement(Params params) {
        String phone = params.first("telephone");
        String registerToken = params.first("token");
        String name = params.first("name") == null ? "" : params.first("name").trim();
        String sex = params.first("sex");
        String idCard = params.first("idCard") == null ? "" : params.first("idCard").trim();
        if (registerToken == null || phone == null || !phone.equals(registrations.get(registerToken))) {
            return Answer.fail(BAD_REGISTER_TOKEN, "登录已过期，请重新登录");
        }
        if (name.length() < 2) {
            return Answer.fail(BAD_REQUEST, "请输入姓名");
        }
        if (!"1".equals(sex) && !"2".equals(sex)) {
            return Answer.fail(BAD_REQUEST, "请选择性别");
        }
        if (!idCard.isEmpty() && idCard.length() != 18) {
            return Answer.fail(BAD_REQUEST, "请输入正确的身份证号");
        }
        registrations.remove(registerToken);
        if (find(arr("users"), "phone", phone) == null) {
            JsonObject user = new JsonObject();
            user.addProperty("id", newUserId());
            user.addProperty("phone", phone);
            user.addProperty("realName", name);
            user.addProperty("idCard", idCard);
            user.addProperty("realNameStatus", 0);
            user.addProperty("hasIdPicture", false);
            user.addProperty("sex", Integer.parseInt(sex));
            user.addProperty("memberLevel", "普通会员");
            user.addProperty("invite", false);
            user.addProperty("agentId", "");
            user.add("favoriteJobIds", new JsonArray());
            user.addProperty("balance", "0.00");
            user.addProperty("freeVipTaken", false);
            JsonObject baitiao = new JsonObject();
            baitiao.addProperty("status", 0);
            user.add("baitiao", baitiao);
            if (!state.has("users")) {
                state.add("users", new JsonArray());
            }
            arr("users").add(user);
        }
        JsonObject out = new JsonObject();
        out.addProperty("accessToken", issueToken(phone));
        out.addProperty("registerToken", "");
        return Answer.ok(out);
    }

    private String newUserId() {
        int n = arr("users").size() + 1;
        while (find(arr("users"), "id", "u" + n) != null) {
            n++;
        }
        return "u" + n;
    }

    // ---------------------------------------------------------------- user centre

    private JsonElement publicUser(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "phone", "realName", "idCard", "realNameStatus", "hasIdPicture",
                "sex", "memberLevel", "invite"}) {
            if (user.has(key)) {
                out.add(key, user.get(key).deepCopy());
            }
        }
        return out;
    }

    /** The user's agent, or no content when the user has none. */
    private JsonElement agentOf(JsonObject user) {
        JsonObject agent = find(arr("agents"), "id", str(user, "agentId"));
        if (agent == null) {
            return null;
        }
        JsonObject out = agent.deepCopy();
        out.addProperty("startDate", dayStart(str(agent, "startDate")));
        return out;
    }

    private JsonElement baitiaoOrder(JsonObject user) {
        JsonObject baitiao = user.has("baitiao") ? user.getAsJsonObject("baitiao") : new JsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("id", str(baitiao, "unpaidOrderId"));
        out.addProperty("amount", str(baitiao, "unpaidAmount"));
        out.addProperty("status", intOf(baitiao, "status"));
        return out;
    }

    /** The user's reward not yet withdrawn (the "rewards" entry of the user; none: nothing). */
    private JsonElement withdrawable(JsonObject user) {
        double amount = rewardOf(user);
        JsonObject out = new JsonObject();
        out.addProperty("withdrawable", amount > 0);
        out.addProperty("amount", String.format(Locale.ROOT, "%.2f", amount));
        return out;
    }

    private double rewardOf(JsonObject user) {
        JsonObject reward = find(arr("rewards"), "userId", str(user, "id"));
        try {
            return reward == null ? 0 : Double.parseDouble(str(reward, "amount"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Pays out this amount (yuan) of the user's reward: the reward goes down by it and the payout
     * is added to the entry's withdrawals. Answers the reward left.
     */
    private Answer withdrawReward(JsonObject user, String amountText) {
        double amount;
        try {
            amount = Double.parseDouble(amountText);
        } catch (NumberFormatException | NullPointerException e) {
            return Answer.fail(BAD_REQUEST, "请输入提现金额");
        }
        double left = rewardOf(user);
        if (amount <= 0 || amount > left + 0.001) {
            return Answer.fail("1", "可提现奖励不足");
        }
        JsonObject reward = find(arr("rewards"), "userId", str(user, "id"));
        reward.addProperty("amount", String.format(Locale.ROOT, "%.2f", left - amount));
        JsonArray withdrawals = reward.has("withdrawals") ? reward.getAsJsonArray("withdrawals") : new JsonArray();
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("amount", String.format(Locale.ROOT, "%.2f", amount));
        withdrawal.addProperty("time", System.currentTimeMillis());
        withdrawals.add(withdrawal);
        reward.add("withdrawals", withdrawals);
        return Answer.ok(withdrawable(user));
    }

    /** The privileges of a member level, in the seed's order. */
    private JsonElement privileges(String level) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("memberPrivileges")) {
            if (str(e.getAsJsonObject(), "level").equals(level)) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    JsonArray arr(String name) {
        JsonElement e = state.get(name);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    static JsonObject find(JsonArray items, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (value.equals(str(item, key))) {
                return item;
            }
        }
        return null;
    }

    static JsonElement copy(JsonElement e) {
        return e == null ? null : e.deepCopy();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(item.getAsString());
            }
        }
        return out;
    }

    /** Tag codes as the app sends them: separated by commas (spaces, brackets and quotes ignored). */
    static Set<String> codes(String param) {
        Set<String> out = new HashSet<>();
        if (param == null) {
            return out;
        }
        for (String part : param.replaceAll("[\\[\\]\"']", " ").split("[,;|\\s]+")) {
            if (!part.isEmpty()) {
                out.add(part);
            }
        }
        return out;
    }

    static long parseLong(String s, long fallback) {
        if (s == null) {
            return fallback;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** "yyyy-MM-dd" at 00:00 Asia/Shanghai, in epoch ms. */
    static long dayStart(String date) {
        return parse("yyyy-MM-dd", date);
    }

    /** "yyyy-MM-dd HH:mm:ss" Asia/Shanghai, in epoch ms. */
    static long dateTime(String date) {
        return parse("yyyy-MM-dd HH:mm:ss", date);
    }

    private static long parse(String pattern, String date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setTimeZone(ZONE);
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad date in server data: " + date, e);
        }
    }

    /** Query and form parameters of one request. */
    static final class Params {
        private final Map<String, List<String>> values;
        /** The request body as text ("" when none), and the files of a multipart body. */
        final String body;
        final List<Upload> uploads;

        Params(Map<String, List<String>> values) {
            this(values, "", new ArrayList<>());
        }

        Params(Map<String, List<String>> values, String body, List<Upload> uploads) {
            this.values = values;
            this.body = body;
            this.uploads = uploads;
        }

        String first(String name) {
            List<String> list = values.get(name);
            return list == null || list.isEmpty() ? null : list.get(0);
        }
    }

    // ---------------------------------------------------------------- my agent, wage agreement

    static final int AGENT_CHANGE_WAIT_DAYS = 30;

    static {
        API_ROUTES.put("user/agent/change-days", "GET");
        API_ROUTES.put("user/agent/change", "POST");
        API_ROUTES.put("wage/agreement/sign", "POST");
    }

    /** Days left before the user may change agent again (0: now). */
    private int agentChangeDays(JsonObject user) {
        JsonArray changes = user.has("agentChanges") ? user.getAsJsonArray("agentChanges") : new JsonArray();
        if (changes.size() == 0) {
            return 0;
        }
        long last = changes.get(changes.size() - 1).getAsJsonObject().get("time").getAsLong();
        long left = last + AGENT_CHANGE_WAIT_DAYS * DAY_MILLIS - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + DAY_MILLIS - 1) / DAY_MILLIS);
    }

    /** Gives the user the next agent, recording the reason; once per waiting period. */
    private Answer changeAgent(JsonObject user, String reason) {
        if (reason == null || reason.trim().isEmpty()) {
            return Answer.fail(BAD_REQUEST, "请选择更换原因");
        }
        int days = agentChangeDays(user);
        if (days > 0) {
            return Answer.fail(BAD_REQUEST, "还剩" + days + "天才可更换小职姐");
        }
        JsonArray agents = arr("agents");
        JsonObject current = find(agents, "id", str(user, "agentId"));
        JsonObject next = agents.get((current == null ? 0 : indexOf(agents, current) + 1) % agents.size()).getAsJsonObject();
        JsonObject change = new JsonObject();
        change.addProperty("from", str(user, "agentId"));
        change.addProperty("to", str(next, "id"));
        change.addProperty("reason", reason);
        change.addProperty("time", System.currentTimeMillis());
        JsonArray changes = user.has("agentChanges") ? user.getAsJsonArray("agentChanges") : new JsonArray();
        changes.add(change);
        user.add("agentChanges", changes);
        user.addProperty("agentId", str(next, "id"));
        return Answer.ok(new JsonPrimitive(true));
    }

    private static int indexOf(JsonArray items, JsonObject item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /** Records the user's signature of a wage contract type that the server knows. */
    private Answer signAgreement(JsonObject user, String contractType) {
        if (find(arr("wageContracts"), "type", contractType) == null) {
            return Answer.fail(NOT_FOUND, "协议不存在");
        }
        JsonArray signed = user.has("signedContracts") ? user.getAsJsonArray("signedContracts") : new JsonArray();
        user.add("signedContracts", signed);
        if (!signed.contains(new JsonPrimitive(contractType))) {
            signed.add(contractType);
        }
        return Answer.ok(new JsonPrimitive(true));
    }

    // ---------------------------------------------------------------- interview reservations

    /** The job's interview address (in its city) with that address text, or null. */
    private JsonObject reservePlace(JsonObject job, String placeName) {
        for (JsonElement e : arr("reserveAddresses")) {
            JsonObject place = e.getAsJsonObject();
            if (str(place, "cityId").equals(str(job, "cityId")) && str(place, "address").equals(placeName)) {
                return place;
            }
        }
        return null;
    }

    /** Interview times at a place: the schedule's hours on each of the next days (Asia/Shanghai), epoch ms. */
    private List<Long> interviewTimes() {
        JsonObject schedule = state.getAsJsonObject("interviewSchedule");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        day.setTimeZone(ZONE);
        long today = dayStart(day.format(new java.util.Date()));
        List<Long> out = new ArrayList<>();
        for (int d = 1; d <= intOf(schedule, "days"); d++) {
            for (JsonElement hour : schedule.getAsJsonArray("hours")) {
                String[] hm = hour.getAsString().split(":");
                out.add(today + d * 86_400_000L + (Integer.parseInt(hm[0]) * 60L + Integer.parseInt(hm[1])) * 60_000L);
            }
        }
        return out;
    }

    private Answer reserveTimes(String jobId, String placeName) {
        JsonObject job = find(arr("jobs"), "id", jobId);
        if (job == null || reservePlace(job, placeName) == null) {
            return Answer.fail(NOT_FOUND, "该面试地点不存在");
        }
        JsonArray out = new JsonArray();
        interviewTimes().forEach(out::add);
        return Answer.ok(out);
    }

    /** Stores the user's reservation of a job at an offered place and time; one per job ("2" refuses another). */
    private Answer reserve(JsonObject user, String jobId, String placeName, long time) {
        JsonObject job = find(arr("jobs"), "id", jobId);
        if (job == null || reservePlace(job, placeName) == null) {
            return Answer.fail(NOT_FOUND, "该面试地点不存在");
        }
        if (!interviewTimes().contains(time)) {
            return Answer.fail("1", "该面试时间不可预约");
        }
        JsonArray reservations = arr("reservations");
        state.add("reservations", reservations);
        for (JsonElement e : reservations) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "userId").equals(str(user, "id")) && str(r, "positionId").equals(jobId)) {
                return Answer.fail("2", "你已预约该职位的面试，请勿重复预约");
            }
        }
        // the seed's shape, which the app's reservation list reads
        JsonObject place = reservePlace(job, placeName);
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        minute.setTimeZone(ZONE);
        JsonObject r = new JsonObject();
        r.addProperty("id", "rv" + (reservations.size() + 1));
        r.addProperty("userId", str(user, "id"));
        r.addProperty("positionId", jobId);
        r.addProperty("name", str(place, "name"));
        r.addProperty("address", placeName);
        r.addProperty("latitude", str(place, "latitude"));
        r.addProperty("longitude", str(place, "longitude"));
        r.addProperty("reserveTime", minute.format(new java.util.Date(time)));
        r.addProperty("cancelled", false);
        r.addProperty("orderId", feeOrder(user, job, str(r, "id")));
        r.addProperty("orderPaymentStatus", 0);
        r.addProperty("returnPaymentStatus", 0);
        reservations.add(r);
        JsonObject out = new JsonObject();
        out.addProperty("id", str(r, "id"));
        out.addProperty("orderId", str(r, "orderId"));
        return Answer.ok(out);
    }

    // ---------------------------------------------------------------- my reservations

    /** The user's reservations, newest first, one page (page from 1, size), each with its job. */
    private JsonElement reservations(JsonObject user, Params params) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : arr("reservations")) {
            if (str(e.getAsJsonObject(), "userId").equals(str(user, "id"))) {
                mine.add(e.getAsJsonObject());
            }
        }
        Collections.reverse(mine);
        int size = (int) Math.max(1, parseLong(params.first("size"), 20));
        int from = (int) Math.max(0, (parseLong(params.first("page"), 1) - 1) * size);
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(mine.size(), from + size); i++) {
            JsonObject item = mine.get(i).deepCopy();
            JsonObject job = find(arr("jobs"), "id", str(item, "positionId"));
            if (job != null) {
                item.add("position", jobOut(job));
            }
            out.add(item);
        }
        return out;
    }

    /** Cancels one of the user's reservations; a cancelled one cannot be cancelled again. */
    private Answer cancelReservation(JsonObject user, String id) {
        JsonObject reservation = find(arr("reservations"), "id", id);
        if (reservation == null || !str(reservation, "userId").equals(str(user, "id"))) {
            return Answer.fail(NOT_FOUND, "预约不存在");
        }
        if (bool(reservation, "cancelled")) {
            return Answer.fail("1", "该预约已取消");
        }
        reservation.addProperty("cancelled", true);
        return Answer.ok(new JsonPrimitive(true));
    }

    // ---------------------------------------------------------------- company select, web page share

    /** The user's applications (the jobs of appliedJobIds, oldest first), each with its job. */
    private JsonElement applications(JsonObject user) {
        JsonArray out = new JsonArray();
        for (String jobId : strings(user, "appliedJobIds")) {
            JsonObject job = find(arr("jobs"), "id", jobId);
            if (job != null) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(user, "id") + "-" + jobId);
                JsonObject times = user.getAsJsonObject("applyTimes");
                item.addProperty("applyDate", times == null || !times.has(jobId) ? 0 : times.get(jobId).getAsLong());
                item.add("position", jobOut(job));
                out.add(item);
            }
        }
        return out;
    }

    /** Records the user's share of the shared type and answers what the share sends. */
    private Answer reportShare(JsonObject user, String type) {
        JsonObject info = state.getAsJsonObject("shareInfo");
        if (info == null || !str(info, "type").equals(type)) {
            return Answer.fail(NOT_FOUND, "该分享不存在");
        }
        JsonArray shares = user.has("shares") ? user.getAsJsonArray("shares") : new JsonArray();
        user.add("shares", shares);
        JsonObject share = new JsonObject();
        share.addProperty("type", type);
        share.addProperty("time", System.currentTimeMillis());
        shares.add(share);
        return Answer.ok(copy(info));
    }

    /** Stores a tracked event, with the user's id when logged in. */
    private Answer uploadEvent(JsonObject user, String event) {
        if (event == null || event.isEmpty()) {
            return Answer.fail(BAD_REQUEST, "event is empty");
        }
        JsonArray events = arr("events");
        state.add("events", events);
        JsonObject item = new JsonObject();
        item.addProperty("userId", user == null ? "" : str(user, "id"));
        item.addProperty("event", event);
        events.add(item);
        return Answer.ok(new JsonPrimitive(true));
    }

    // ---------------------------------------------------------------- job search

    static {
        for (String path : new String[]{"position/hot-searches", "position/search-summary", "position/search",
                "position/recommend"}) {
            API_ROUTES.put(path, "GET");
        }
    }

    private Answer search(String path, Params params) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonElement e : arr("jobs")) {
            if (isOpen(e.getAsJsonObject())) {
                open.add(e.getAsJsonObject());
            }
        }
        JsonArray out = new JsonArray();
        switch (path) {
            case "position/hot-searches": {
                // the names of the jobs most applied for, each once
                open.sort(Comparator.comparingInt((JsonObject j) -> intOf(j, "applyCount")).reversed());
                Set<String> names = new java.util.LinkedHashSet<>();
                for (JsonObject job : open) {
                    names.add(str(job, "positionName"));
                }
                names.stream().limit(10).forEach(out::add);
                return Answer.ok(out);
            }
            case "position/search-summary": {
                // job names (type "1", the first such job's id) and company names (type "2") holding the text
                String keyword = params.first("keyword") == null ? "" : params.first("keyword").trim();
                Set<String> seen = new HashSet<>();
                for (JsonObject job : open) {
                    if (keyword.isEmpty() || out.size() >= 10) {
                        break;
                    }
                    String[][] hits = {{str(job, "positionName"), "1", str(job, "id")},
                            {str(job, "companyName"), "2", ""}};
                    for (String[] hit : hits) {
                        boolean match = hit[0].contains(keyword)
                                || "2".equals(hit[1]) && str(job, "companyShortName").contains(keyword);
                        if (match && seen.add(hit[1] + hit[0])) {
                            JsonObject item = new JsonObject();
                            item.addProperty("name", hit[0]);
                            item.addProperty("type", hit[1]);
                            item.addProperty("positionId", hit[2]);
                            out.add(item);
                        }
                    }
                }
                return Answer.ok(out);
            }
            case "position/search": {
                // one page of 20 of the open jobs whose job or company name holds the keyword
                Map<String, List<String>> query = new LinkedHashMap<>();
                query.put("keyword", Collections.singletonList(params.first("keyword") == null ? "" : params.first("keyword")));
                query.put("page", Collections.singletonList(params.first("page") == null ? "1" : params.first("page")));
                query.put("size", Collections.singletonList("20"));
                return Answer.ok(jobList(new Params(query)));
            }
            default: {
                // recommended: the ten newest open jobs
                open.sort(sortOrder("newest"));
                open.stream().limit(10).forEach(job -> out.add(jobOut(job)));
                return Answer.ok(out);
            }
        }
    }

    // ---------------------------------------------------------------- messages by type, the home tab's agent

    static {
        API_ROUTES.put("message/list", "GET");
        API_ROUTES.put("home/agent", "GET");
    }

    /** The user's messages of a type, newest first, one page (page from 1, size), with their read flags. */
    private JsonElement messageList(String userId, Params params) {
        long type = parseLong(params.first("type"), -1);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : arr("messages")) {
            JsonObject msg = e.getAsJsonObject();
            if (userId.equals(str(msg, "userId")) && intOf(msg, "type") == type) {
                mine.add(msg);
            }
        }
        mine.sort((a, b) -> Long.compare(dateTime(str(b, "datetime")), dateTime(str(a, "datetime"))));
        int size = (int) Math.max(1, parseLong(params.first("size"), 20));
        int from = (int) Math.max(0, (parseLong(params.first("page"), 1) - 1) * size);
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(mine.size(), from + size); i++) {
            JsonObject item = mine.get(i).deepCopy();
            item.remove("userId");
            item.addProperty("datetime", dateTime(str(item, "datetime")));
            item.addProperty("read", bool(item, "read"));
            out.add(item);
        }
        return out;
    }

    /**
     * The service number (phone) of the user's agent; for a visitor or a user with none, of the
     * agent with the fewest users, who would take the next one.
     */
    private Answer homeAgent(JsonObject user) {
        JsonObject agent = user == null ? null : find(arr("agents"), "id", str(user, "agentId"));
        if (agent == null) {
            for (JsonElement e : arr("agents")) {
                if (agent == null || usersOf(e.getAsJsonObject()) < usersOf(agent)) {
                    agent = e.getAsJsonObject();
                }
            }
        }
        return agent == null ? Answer.fail(NOT_FOUND, "暂无可联系的小职姐") : Answer.ok(new JsonPrimitive(str(agent, "phone")));
    }

    private int usersOf(JsonObject agent) {
        int count = 0;
        for (JsonElement e : arr("users")) {
            if (str(e.getAsJsonObject(), "agentId").equals(str(agent, "id"))) {
                count++;
            }
        }
        return count;
    }

    // ---------------------------------------------------------------- invites, the user's lists, work records

    static {
        API_ROUTES.put("invite/info", "GET");
        API_ROUTES.put("invite", "POST");
        API_ROUTES.put("invite/friends", "POST");
        API_ROUTES.put("work/records", "GET");
        API_ROUTES.put("work/experience/check", "GET");
        API_ROUTES.put("file/upload", "POST");
        API_ROUTES.put("work/experience", "POST");
    }

    /** A file of a multipart body: its part name, file name and bytes. */
    static final class Upload {
        final String name;
        final String fileName;
        final byte[] data;

        Upload(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** Uploaded files by id (e.g. "f1.png"), kept in memory, and the id of the user who sent each. */
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final Map<String, String> uploadOwners = new LinkedHashMap<>();

    /** One page of the list when the request names a page (from 1, size 20 unless given), else all of it. */
    private static JsonArray page(JsonElement list, Params params) {
        JsonArray all = list.getAsJsonArray();
        if (params.first("page") == null) {
            return all;
        }
        int size = (int) Math.max(1, parseLong(params.first("size"), 20));
        int page = (int) Math.max(1, parseLong(params.first("page"), 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** A phone number as contacts hold it ("+86 138-0000-0000") in the form the server keeps. */
    static String mobile(String number) {
        String digits = number == null ? "" : number.replaceAll("[\\s-]", "");
        return digits.startsWith("+86") ? digits.substring(3) : digits;
    }

    private static JsonArray listOf(JsonObject user, String key) {
        JsonArray list = user.has(key) ? user.getAsJsonArray(key) : new JsonArray();
        user.add(key, list);
        return list;
    }

    /** How many friends the user has invited, and what inviting brings. */
    private JsonElement invitationInfo(JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("count", listOf(user, "invites").size());
        out.addProperty("rule", str(state.getAsJsonObject("invitation"), "rule"));
        return out;
    }

    /** Why the friend cannot be invited (no name, not a mobile number, invited already), or null. */
    private Answer inviteRefusal(JsonObject user, String name, String number) {
        if (name == null || name.trim().isEmpty()) {
            return Answer.fail(BAD_REQUEST, "请输入好友姓名");
        }
        String phone = mobile(number);
        if (!isPhone(phone)) {
            return Answer.fail(BAD_REQUEST, MSG_PHONE_INVALID);
        }
        if (phone.equals(str(user, "phone")) || find(listOf(user, "invites"), "number", phone) != null) {
            return Answer.fail("1", "该好友已邀请过");
        }
        return null;
    }

    private void addInvite(JsonObject user, String name, String number) {
        JsonObject invite = new JsonObject();
        invite.addProperty("name", name.trim());
        invite.addProperty("number", mobile(number));
        invite.addProperty("time", System.currentTimeMillis());
        listOf(user, "invites").add(invite);
    }

    /** Records the user's invitation of one friend (name and mobile number). */
    private Answer invite(JsonObject user, String name, String number) {
        Answer refusal = inviteRefusal(user, name, number);
        if (refusal != null) {
            return refusal;
        }
        addInvite(user, name, number);
        return Answer.ok(new JsonPrimitive(true));
    }

    /**
     * Invites the contacts of the JSON body ([{name, number}]) that can be invited; answers how
     * many were, or refuses when none could be.
     */
    private Answer inviteFriends(JsonObject user, String body) {
        JsonElement json;
        try {
            json = new com.google.gson.JsonParser().parse(body);
        } catch (RuntimeException notJson) {
            json = null;
        }
        if (json == null || !json.isJsonArray() || json.getAsJsonArray().size() == 0) {
            return Answer.fail(BAD_REQUEST, "请选择要邀请的好友");
        }
        int invited = 0;
        Answer refusal = null;
        for (JsonElement e : json.getAsJsonArray()) {
            JsonObject contact = e.getAsJsonObject();
            Answer why = inviteRefusal(user, str(contact, "name"), str(contact, "number"));
            if (why == null) {
                addInvite(user, str(contact, "name"), str(contact, "number"));
                invited++;
            } else {
                refusal = why;
            }
        }
        if (invited == 0) {
            return refusal;
        }
        int skipped = json.getAsJsonArray().size() - invited;
        JsonObject out = new JsonObject();
        out.addProperty("success", invited);
        out.addProperty("message", skipped == 0 ? "邀请短信已发送" : skipped + " 位好友已邀请过或号码有误");
        return Answer.ok(out);
    }

    /** The user's work records, newest first. */
    private JsonElement workRecords(JsonObject user) {
        JsonArray out = new JsonArray();
        JsonArray records = listOf(user, "workRecords");
        for (int i = records.size() - 1; i >= 0; i--) {
            out.add(records.get(i).deepCopy());
        }
        return out;
    }

    /** Whether every application of the user has its work record. */
    private boolean workExperienceComplete(JsonObject user) {
        for (String jobId : strings(user, "appliedJobIds")) {
            if (find(listOf(user, "workRecords"), "applyId", str(user, "id") + "-" + jobId) == null) {
                return false;
            }
        }
        return true;
    }

    /** Keeps the uploaded files for the user; answers each one's name and the URL it is served at. */
    private Answer upload(JsonObject user, List<Upload> files) {
        if (files.isEmpty()) {
            return Answer.fail(BAD_REQUEST, "请选择要上传的文件");
        }
        JsonArray out = new JsonArray();
        for (Upload file : files) {
            int dot = file.fileName.lastIndexOf('.');
            String id = "f" + (uploads.size() + 1) + (dot < 0 ? "" : file.fileName.substring(dot));
            uploads.put(id, file.data);
            uploadOwners.put(id, str(user, "id"));
            JsonObject item = new JsonObject();
            item.addProperty("name", file.fileName);
            item.addProperty("url", "{base}h5/upload/" + id);
            out.add(item);
        }
        return Answer.ok(out);
    }

    /** An uploaded file by id, or null. */
    byte[] uploadedFile(String id) {
        return uploads.get(id);
    }

    /**
     * The work record of one of the user's applications ("<user id>-<job id>"), with the badge
     * picture the user uploaded (its URL); a second one for the same application replaces it.
     */
    private Answer submitWorkExperience(JsonObject user, String applyId, String path) {
        String prefix = str(user, "id") + "-";
        String jobId = applyId != null && applyId.startsWith(prefix) ? applyId.substring(prefix.length()) : null;
        JsonObject job = find(arr("jobs"), "id", jobId);
        if (job == null || !strings(user, "appliedJobIds").contains(jobId)) {
            return Answer.fail(NOT_FOUND, "请选择入职企业");
        }
        String fileId = path == null || !path.contains("/upload/") ? null : path.substring(path.lastIndexOf('/') + 1);
        if (fileId == null || !str(user, "id").equals(uploadOwners.get(fileId))) {
            return Answer.fail(BAD_REQUEST, "请上传工牌照片");
        }
        JsonArray records = listOf(user, "workRecords");
        JsonObject record = find(records, "applyId", applyId);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("id", prefix + "w" + (records.size() + 1));
            records.add(record);
        }
        record.addProperty("applyId", applyId);
        record.addProperty("positionName", str(job, "positionName"));
        record.addProperty("companyName", str(job, "companyName"));
        record.addProperty("badge", "{base}h5/upload/" + fileId);
        record.addProperty("date", System.currentTimeMillis());
        return Answer.ok(new JsonPrimitive(true));
    }

    // ---------------------------------------------------------------- clock-in, uploads, location upload

    static {
        for (String path : new String[]{"daka/redbags", "daka/entry-position", "daka/badge-status", "daka/records"}) {
            API_ROUTES.put(path, "GET");
        }
        for (String path : new String[]{"daka/submit", "location/save"}) {
            API_ROUTES.put(path, "POST");
        }
    }

    private Answer daka(String path, Params params, JsonObject user) {
        if ("daka/redbags".equals(path)) {
            return Answer.ok(redbags());
        }
        if (user == null) {
            return Answer.fail(NOT_LOGGED_IN, "请先登录");
        }
        String userId = str(user, "id");
        switch (path) {
            case "daka/entry-position":
                return Answer.ok(new JsonPrimitive(entryCompany(userId)));
            case "daka/badge-status":
                // a work badge can be uploaded by a user who works for a company
                return Answer.ok(new JsonPrimitive(!entryCompany(userId).isEmpty()));
            case "daka/submit":
                return submitDaka(user, params);
            case "daka/records":
                return dakaRecords(userId, params.first("month"));
            default:
                return saveLocation(userId, params.first("address"), params.first("deviceId"));
        }
    }

    private String entryCompany(String userId) {
        JsonObject entries = state.getAsJsonObject("dakaEntries");
        return entries == null ? "" : str(entries, userId);
    }

    /** The newest ten clock-ins that came with a red packet, with the user's phone masked. */
    private JsonElement redbags() {
        List<JsonObject> withPacket = new ArrayList<>();
        for (JsonElement e : arr("dakaRecords")) {
            if (!str(e.getAsJsonObject(), "redPacket").isEmpty()) {
                withPacket.add(e.getAsJsonObject());
            }
        }
        withPacket.sort(Comparator.comparingLong((JsonObject r) -> dateTime(str(r, "time"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject record : withPacket.subList(0, Math.min(10, withPacket.size()))) {
            JsonObject user = find(arr("users"), "id", str(record, "userId"));
            String phone = user == null ? "" : str(user, "phone");
            JsonObject item = new JsonObject();
            item.addProperty("phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
            item.addProperty("amount", str(record, "redPacket"));
            item.addProperty("time", dateTime(str(record, "time")));
            out.add(item);
        }
        return out;
    }

    /** Whether the URL names a file this user uploaded. */
    private boolean isUploadOf(String userId, String url) {
        int at = url == null ? -1 : url.indexOf("h5/upload/");
        return at >= 0 && userId.equals(uploadOwners.get(url.substring(at + "h5/upload/".length())));
    }

    /**
     * A clock-in at a place with the two liveness images the user uploaded; the first on-work one
     * of a day (Asia/Shanghai) brings the red packet of the user's member level.
     */
    private Answer submitDaka(JsonObject user, Params params) {
        String userId = str(user, "id");
        String address = params.first("address");
        if (address == null || address.trim().isEmpty()) {
            return Answer.fail("1", "暂未获取到地理位置信息，请重新定位");
        }
        String delta = params.first("delta");
        if (delta == null || delta.isEmpty() || !isUploadOf(userId, params.first("imageUrl"))
                || !isUploadOf(userId, params.first("imageUrlBg"))) {
            return Answer.fail("2", "人脸检测未完成，请重试");
        }
        boolean onWork = Boolean.parseBoolean(params.first("flag"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        format.setTimeZone(ZONE);
        String now = format.format(new java.util.Date());
        String redPacket = "";
        if (onWork && dakaRecordsOf(userId, now.substring(0, 10), true).isEmpty()) {
            JsonObject packets = state.getAsJsonObject("dakaRedPackets");
            redPacket = packets == null ? "" : str(packets, str(user, "memberLevel"));
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("time", now);
        record.addProperty("address", address);
        for (String key : new String[]{"lat", "lng", "latitudeGd", "longitudeGd", "imageUrl", "imageUrlBg", "delta"}) {
            record.addProperty(key, params.first(key));
        }
        record.addProperty("flag", onWork);
        record.addProperty("redPacket", redPacket);
        JsonArray records = arr("dakaRecords");
        state.add("dakaRecords", records);
        records.add(record);
        JsonObject out = new JsonObject();
        out.addProperty("redPacket", redPacket);
        return Answer.ok(out);
    }

    /** The user's clock-ins whose time starts with the prefix ("yyyy-MM" or "yyyy-MM-dd"), oldest first. */
    private List<JsonObject> dakaRecordsOf(String userId, String prefix, boolean onWorkOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr("dakaRecords")) {
            JsonObject record = e.getAsJsonObject();
            if (str(record, "userId").equals(userId) && str(record, "time").startsWith(prefix)
                    && (!onWorkOnly || bool(record, "flag"))) {
                out.add(record);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject r) -> dateTime(str(r, "time"))));
        return out;
    }

    /** The user's clock-ins of a month ("yyyy-MM"), by day ("yyyy-MM-dd"). */
    private Answer dakaRecords(String userId, String month) {
        if (month == null || !month.matches("\\d{4}-\\d{2}")) {
            return Answer.fail(BAD_REQUEST, "月份格式错误");
        }
        JsonObject out = new JsonObject();
        for (JsonObject record : dakaRecordsOf(userId, month, false)) {
            String day = str(record, "time").substring(0, 10);
            if (!out.has(day)) {
                out.add(day, new JsonArray());
            }
            JsonObject item = new JsonObject();
            item.addProperty("time", dateTime(str(record, "time")));
            item.addProperty("address", str(record, "address"));
            item.addProperty("flag", bool(record, "flag"));
            item.addProperty("redPacket", str(record, "redPacket"));
            out.getAsJsonArray(day).add(item);
        }
        return Answer.ok(out);
    }

    private Answer saveLocation(String userId, String address, String deviceId) {
        if (address == null || address.trim().isEmpty()) {
            return Answer.fail(BAD_REQUEST, "address is empty");
        }
        JsonArray locations = arr("locations");
        state.add("locations", locations);
        JsonObject item = new JsonObject();
        item.addProperty("userId", userId);
        item.addProperty("address", address);
        item.addProperty("deviceId", deviceId == null ? "" : deviceId);
        item.addProperty("time", System.currentTimeMillis());
        locations.add(item);
        return Answer.ok(new JsonPrimitive(true));
    }

    // ---------------------------------------------------------------- weekly salary, salary card, rewards

    static {
        for (String path : new String[]{"wage/index", "wage/records", "wage/salary-card", "bankcard/list",
                "user/hour-wages", "user/entry-rewards", "user/daily-returns"}) {
            API_ROUTES.put(path, "GET");
        }
        API_ROUTES.put("wage/salary-card/verify", "POST");
    }

    private Answer wage(JsonObject user, String path, Params params) {
        switch (path) {
            case "wage/index":
                return Answer.ok(wageIndex(user));
            case "wage/records":
                return Answer.ok(page(wageRecords(user), params));
            case "wage/salary-card": {
                JsonObject card = find(mine("salaryCards", user), "userId", str(user, "id"));
                return Answer.ok(card == null ? null : cardOut(card));
            }
            case "wage/salary-card/verify":
                return verifySalaryCard(user, params.first("id"));
            case "bankcard/list": {
                JsonArray out = new JsonArray();
                mine("bankCards", user).forEach(card -> out.add(cardOut(card.getAsJsonObject())));
                return Answer.ok(out);
            }
            case "user/entry-rewards": {
                // the assurance period's days as epoch ms
                JsonArray out = page(mine("entryRewards", user), params);
                for (JsonElement e : out) {
                    JsonObject reward = e.getAsJsonObject();
                    reward.addProperty("begin", dayStart(str(reward, "begin")));
                    reward.addProperty("end", dayStart(str(reward, "end")));
                }
                return Answer.ok(out);
            }
            default:
                // user/hour-wages, user/daily-returns
                return Answer.ok(page(mine(path.equals("user/hour-wages") ? "hourWages" : "dailyReturns", user), params));
        }
    }

    /** The rows of a list of the state that are the user's, in their order. */
    private JsonArray mine(String list, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(list)) {
            if (str(e.getAsJsonObject(), "userId").equals(str(user, "id"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** One page (page from 1, size) of the rows, copied without their userId. */
    private static JsonArray page(JsonArray rows, Params params) {
        int size = (int) Math.max(1, parseLong(params.first("size"), 20));
        int from = (int) Math.max(0, (parseLong(params.first("page"), 1) - 1) * size);
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            JsonObject row = rows.get(i).getAsJsonObject().deepCopy();
            row.remove("userId");
            out.add(row);
        }
        return out;
    }

    /** The user's wage records, newest week first, each with its week's last day. */
    private JsonArray wageRecords(JsonObject user) {
        List<JsonObject> records = new ArrayList<>();
        mine("wageRecords", user).forEach(e -> records.add(e.getAsJsonObject().deepCopy()));
        records.sort((a, b) -> str(b, "weekStart").compareTo(str(a, "weekStart")));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        day.setTimeZone(ZONE);
        JsonArray out = new JsonArray();
        for (JsonObject record : records) {
            record.addProperty("weekEnd", day.format(new java.util.Date(dayStart(str(record, "weekStart")) + 6 * DAY_MILLIS)));
            out.add(record);
        }
        return out;
    }

    /** The latest pay (company, amount, date), the total paid and the weeks paid. */
    private JsonObject wageIndex(JsonObject user) {
        JsonArray records = wageRecords(user);
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (JsonElement e : records) {
            total = total.add(new java.math.BigDecimal(str(e.getAsJsonObject(), "amount")));
        }
        JsonObject out = new JsonObject();
        if (records.size() > 0) {
            JsonObject last = records.get(0).getAsJsonObject();
            out.addProperty("company", str(last, "company"));
            out.addProperty("lastAmount", str(last, "amount"));
            out.addProperty("lastPayDate", str(last, "payDate"));
        }
        out.addProperty("totalAmount", total.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        out.addProperty("weeks", records.size());
        return out;
    }

    private static JsonObject cardOut(JsonObject card) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "bankName", "bankCode", "bankCard"}) {
            out.addProperty(key, str(card, key));
        }
        return out;
    }

    /**
     * Verifies the user's salary card: true when its holder is the user's verified real name, and
     * then the card is bound to the user (once); false otherwise.
     */
    private Answer verifySalaryCard(JsonObject user, String id) {
        JsonObject card = find(mine("salaryCards", user), "id", id);
        if (card == null) {
            return Answer.fail(NOT_FOUND, "工资卡不存在");
        }
        if (intOf(user, "realNameStatus") != 1 || !str(card, "holder").equals(str(user, "realName"))) {
            return Answer.ok(new JsonPrimitive(false));
        }
        if (find(mine("bankCards", user), "bankCard", str(card, "bankCard")) == null) {
            JsonArray cards = arr("bankCards");
            state.add("bankCards", cards);
            JsonObject bound = cardOut(card);
            bound.addProperty("id", "bc" + (cards.size() + 1));
            bound.addProperty("userId", str(user, "id"));
            cards.add(bound);
        }
        return Answer.ok(new JsonPrimitive(true));
    }

    // ---------------------------------------------------------------- balance, bills, withdraw, bank cards

    static {
        API_ROUTES.put("account/balance", "GET");
        API_ROUTES.put("account/bills", "GET");
        API_ROUTES.put("account/withdraw", "POST");
        API_ROUTES.put("account/reward-withdraw", "POST");
        API_ROUTES.put("account/confirm-payment", "POST");
        API_ROUTES.put("bankcard/banks", "GET");
        API_ROUTES.put("bankcard/sms-code", "POST");
        API_ROUTES.put("bankcard/bind", "POST");
    }

    /** phone -> the bind SMS code last sent to it: {code, userId, cardNo} (used up by the bind). */
    private final Map<String, JsonObject> bindCodes = new LinkedHashMap<>();

    /** The bind SMS code last sent to the phone and not used yet, or null. */
    String pendingBindCode(String phone) {
        JsonObject pending = bindCodes.get(phone);
        return pending == null ? null : str(pending, "code");
    }

    private Answer money(JsonObject user, String path, Params params) {
        String userId = str(user, "id");
        switch (path) {
            case "account/balance": {
                JsonObject out = new JsonObject();
                out.addProperty("balance", yuan(amountOf(str(user, "balance"))));
                out.addProperty("min", intOf(state, "withdrawMin"));
                return Answer.ok(out);
            }
            case "account/bills": {
                List<JsonObject> bills = new ArrayList<>();
                for (JsonElement e : arr("bills")) {
                    if (str(e.getAsJsonObject(), "userId").equals(userId)) {
                        bills.add(e.getAsJsonObject());
                    }
                }
                bills.sort(Comparator.comparing((JsonObject bill) -> str(bill, "time")).reversed());
                JsonArray out = new JsonArray();
                for (JsonObject bill : bills) {
                    JsonObject row = bill.deepCopy();
                    row.remove("userId");
                    out.add(row);
                }
                return Answer.ok(page(out, params));
            }
            case "account/withdraw":
                return withdrawBalance(user, params.first("cardId"), params.first("amount"));
            case "account/reward-withdraw":
                return withdrawToCard(user, "reward", params.first("rewardId"), params.first("cardId"), params.first("amount"));
            case "account/confirm-payment":
                return withdrawToCard(user, "rewardReturn", params.first("payId"), params.first("cardId"), null);
            case "bankcard/banks":
                return Answer.ok(copy(arr("banks")));
            case "bankcard/sms-code":
                return sendBindCode(user, params);
            default:
                return bindCard(user, params);
        }
    }

    private JsonObject cardOf(JsonObject user, String cardId) {
        JsonObject card = find(arr("bankCards"), "id", cardId);
        return card != null && str(card, "userId").equals(str(user, "id")) ? card : null;
    }

    /** At least withdrawMin yuan and at most the balance, to one of the user's cards: the balance goes down and a bill is added. */
    private Answer withdrawBalance(JsonObject user, String cardId, String amountText) {
        JsonObject card = cardOf(user, cardId);
        if (card == null) {
            return Answer.fail(BAD_REQUEST, "请选择到账银行卡");
        }
        double amount = amountOf(amountText);
        int min = intOf(state, "withdrawMin");
        if (amount < min) {
            return Answer.fail("1", "单笔最低提现" + min + "元");
        }
        double balance = amountOf(str(user, "balance"));
        if (amount > balance + 0.001) {
            return Answer.fail("1", "可提现余额不足");
        }
        // Only the stored balance and the bill change here; no money is transferred to the bank
        // card, as a real payout would do.
        user.addProperty("balance", yuan(balance - amount));
        String number = str(card, "bankCard");
        JsonObject bill = new JsonObject();
        bill.addProperty("userId", str(user, "id"));
        bill.addProperty("title", "提现到" + str(card, "bankName") + "（" + number.substring(Math.max(0, number.length() - 4)) + "）");
        bill.addProperty("amount", "-" + yuan(amount));
        bill.addProperty("time", minute(System.currentTimeMillis()));
        arr("bills").add(bill);
        return Answer.ok(new JsonPrimitive(true));
    }

    /**
     * A reward (or a reward-return order) paid out to one of the user's cards, once each. A reward
     * is the user's own hourly wage, entry reward or daily return that can be withdrawn (status 4,
     * or 8 to withdraw again): its own amount is paid and it turns 5 (withdrawing).
     */
    private Answer withdrawToCard(JsonObject user, String kind, String rewardId, String cardId, String amountText) {
        JsonObject card = cardOf(user, cardId);
        if (card == null) {
            return Answer.fail(BAD_REQUEST, "请选择到账银行卡");
        }
        JsonObject reward = null;
        if (kind.equals("reward")) {
            String[][] lists = {{"hourWages", "wage"}, {"entryRewards", "userFee"}, {"dailyReturns", "amount"}};
            for (String[] list : lists) {
                JsonObject row = find(mine(list[0], user), "id", rewardId);
                if (row != null && (intOf(row, "status") == 4 || intOf(row, "status") == 8)) {
                    reward = row;
                    amountText = str(row, list[1]);
                }
            }
            if (reward == null) {
                return Answer.fail("1", "该奖励不可提现");
            }
        } else {
            for (JsonElement e : arr("rewardWithdrawals")) {
                JsonObject done = e.getAsJsonObject();
                if (str(done, "userId").equals(str(user, "id")) && str(done, "kind").equals(kind) && str(done, "rewardId").equals(rewardId)) {
                    return Answer.fail("1", "已提现，请勿重复提交");
                }
            }
        }
        if (rewardId == null || rewardId.isEmpty() || (amountText != null && amountOf(amountText) <= 0)) {
            return Answer.fail(BAD_REQUEST, "提现信息有误");
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", str(user, "id"));
        record.addProperty("kind", kind);
        record.addProperty("rewardId", rewardId);
        record.addProperty("cardId", cardId);
        record.addProperty("amount", amountText == null ? "" : yuan(amountOf(amountText)));
        record.addProperty("time", System.currentTimeMillis());
        arr("rewardWithdrawals").add(record);
        if (reward != null) {
            reward.addProperty("status", 5);
        }
        return Answer.ok(new JsonPrimitive(true));
    }

    /** Checks a card to bind (the user's own name, a bank of the list, 14-20 digits, a mobile number) and sends its SMS code. */
    private Answer sendBindCode(JsonObject user, Params params) {
        String cardNo = params.first("cardNo") == null ? "" : params.first("cardNo").replace(" ", "");
        String phone = params.first("phone") == null ? "" : params.first("phone").replace(" ", "");
        if (find(arr("banks"), "abbr", params.first("abbr")) == null) {
            return Answer.fail(BAD_REQUEST, "请选择所属银行");
        }
        if (!cardNo.matches("\\d{14,20}")) {
            return Answer.fail(BAD_REQUEST, "您输入的卡号位数不正确，请确认");
        }
        if (!phone.matches("1\\d{10}")) {
            return Answer.fail(BAD_REQUEST, MSG_PHONE_INVALID);
        }
        if (!str(user, "realName").equals(params.first("realName")) || str(user, "realName").isEmpty()) {
            return Answer.fail(BAD_REQUEST, "请绑定本人的银行卡");
        }
        for (JsonElement e : arr("bankCards")) {
            if (str(e.getAsJsonObject(), "userId").equals(str(user, "id")) && str(e.getAsJsonObject(), "bankCard").equals(cardNo)) {
                return Answer.fail("1", "该银行卡已绑定");
            }
        }
        JsonObject pending = new JsonObject();
        pending.addProperty("code", String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)));
        pending.addProperty("userId", str(user, "id"));
        pending.addProperty("cardNo", cardNo);
        // No SMS reaches the phone here; the code is only kept for bindCard and pendingBindCode.
        bindCodes.put(phone, pending);
        return Answer.ok(new JsonPrimitive(true));
    }

    /** Binds the card with the code last sent for it (once): it joins the user's cards. */
    private Answer bindCard(JsonObject user, Params params) {
        String phone = params.first("phone") == null ? "" : params.first("phone").replace(" ", "");
        String cardNo = params.first("cardNo") == null ? "" : params.first("cardNo").replace(" ", "");
        JsonObject pending = bindCodes.get(phone);
        if (pending == null || !str(pending, "userId").equals(str(user, "id")) || !str(pending, "cardNo").equals(cardNo)
                || !str(pending, "code").equals(params.first("code"))) {
            return Answer.fail(WRONG_SMS_CODE, MSG_CODE_WRONG);
        }
        bindCodes.remove(phone);
        JsonObject bank = find(arr("banks"), "abbr", params.first("abbr"));
        JsonObject card = new JsonObject();
        int n = arr("bankCards").size() + 1;
        while (find(arr("bankCards"), "id", "c" + n) != null) {
            n++;
        }
        card.addProperty("id", "c" + n);
        card.addProperty("userId", str(user, "id"));
        card.addProperty("bankCard", cardNo);
        card.addProperty("bankName", bank == null ? "" : str(bank, "shortName"));
        card.addProperty("bankCode", bank == null ? "" : str(bank, "abbr"));
        arr("bankCards").add(card);
        return Answer.ok(new JsonPrimitive(true));
    }

    // ---------------------------------------------------------------- card management

    static {
        API_ROUTES.put("bankcard/unbind", "POST");
    }

    /** One of the user's cards leaves the user's cards. */
    private Answer unbindCard(JsonObject user, String cardId) {
        JsonObject card = cardOf(user, cardId);
        if (card == null) {
            return Answer.fail("1", "银行卡不存在");
        }
        arr("bankCards").remove(card);
        return Answer.ok(new JsonPrimitive(true));
    }

    private static double amountOf(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String yuan(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static String minute(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        format.setTimeZone(ZONE);
        return format.format(new java.util.Date(millis));
    }

    // ---------------------------------------------------------------- real-name identity, fee orders, IOU repayment

    static {
        API_ROUTES.put("user/real-name", "POST");
        API_ROUTES.put("baitiao/verify", "POST");
        API_ROUTES.put("payment/order", "GET");
        API_ROUTES.put("payment/pay", "POST");
        API_ROUTES.put("payment/unpaid-count", "GET");
        API_ROUTES.put("baitiao/repay", "POST");
    }

    static final int PAY_UNPAID = 0;
    static final int PAY_PAID = 1;
    static final int PAY_PAYING = 2;
    static final int BAITIAO_UNCERTIFIED = 1;
    static final int BAITIAO_ENABLED = 2;

    private Answer payment(JsonObject user, String path, Params params) {
        switch (path) {
            case "user/real-name":
                return submitRealName(user, params);
            case "baitiao/verify":
                return verifyBaitiao(user, params.first("url"), params.first("imgWithBgUrl"), params.first("delta"));
            case "payment/order": {
                JsonObject order = orderOf(user, params.first("orderId"));
                return order == null ? Answer.fail(NOT_FOUND, "订单不存在") : Answer.ok(orderOut(user, order));
            }
            case "payment/pay":
                return payOrder(user, orderOf(user, params.first("orderId")), params.first("method"));
            case "payment/unpaid-count": {
                int count = 0;
                for (JsonElement e : mine("paymentOrders", user)) {
                    JsonObject reservation = find(arr("reservations"), "id", str(e.getAsJsonObject(), "reservationId"));
                    if (intOf(e.getAsJsonObject(), "paymentStatus") == PAY_UNPAID && reservation != null && !bool(reservation, "cancelled")) {
                        count++;
                    }
                }
                return Answer.ok(new JsonPrimitive(String.valueOf(count)));
            }
            default:
                return repayBaitiao(user, params.first("orderId"), params.first("method"));
        }
    }

    /** Files sent as a JSON list of {content (Base64), name, size}, as multipart uploads are kept. */
    static List<Upload> base64Files(String body) {
        List<Upload> out = new ArrayList<>();
        try {
            for (JsonElement e : new com.google.gson.JsonParser().parse(body).getAsJsonArray()) {
                JsonObject file = e.getAsJsonObject();
                out.add(new Upload("files", str(file, "name"), java.util.Base64.getMimeDecoder().decode(str(file, "content"))));
            }
        } catch (RuntimeException notAFileList) {
            out.clear();
        }
        return out;
    }

    /** Whether an ID number is well formed: 17 digits and its GB 11643 check character. */
    static boolean validIdNumber(String number) {
        if (number == null || !number.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(number.charAt(17)) == "10X98765432".charAt(sum % 11);
    }

    /**
     * The user's real-name identity: a well-formed ID number no other user verified, a card not
     * expired (end "0": long-term) and both sides' pictures uploaded by the user. The user is then
     * real-name verified with the card's name, number and sex.
     */
    private Answer submitRealName(JsonObject user, Params params) {
        String name = params.first("name");
        String idCard = params.first("idCard");
        if (name == null || name.isEmpty() || !validIdNumber(idCard)) {
            return Answer.fail("1", "身份证号校验失败，请仔细核对");
        }
        long end = parseLong(params.first("validEnd"), -1);
        if (end != 0 && end + DAY_MILLIS <= System.currentTimeMillis()) {
            return Answer.fail("1", "该身份证已过期，无法完成实名认证");
        }
        if (!isUploadOf(str(user, "id"), params.first("frontImageUrl")) || !isUploadOf(str(user, "id"), params.first("backImageUrl"))) {
            return Answer.fail(BAD_REQUEST, "请先上传身份证照片");
        }
        for (JsonElement e : arr("users")) {
            JsonObject other = e.getAsJsonObject();
            if (other != user && intOf(other, "realNameStatus") == 1 && idCard.equalsIgnoreCase(str(other, "idCard"))) {
                return Answer.fail("1", "该身份证已被其他账号认证");
            }
        }
        user.addProperty("realName", name);
        user.addProperty("idCard", idCard.toUpperCase(Locale.ROOT));
        user.addProperty("realNameStatus", 1);
        user.addProperty("hasIdPicture", true);
        if ("男".equals(params.first("gender")) || "女".equals(params.first("gender"))) {
            user.addProperty("sex", "男".equals(params.first("gender")) ? 1 : 0);
        }
        return Answer.ok(new JsonPrimitive(true));
    }

    /** The IOU's qualification: a real-name verified user's liveness pictures (uploaded) and check data. */
    private Answer verifyBaitiao(JsonObject user, String url, String imgWithBgUrl, String delta) {
        JsonObject baitiao = user.has("baitiao") ? user.getAsJsonObject("baitiao") : null;
        boolean passed = baitiao != null && intOf(baitiao, "status") == 1 && intOf(user, "realNameStatus") == 1
                && delta != null && !delta.isEmpty() && isUploadOf(str(user, "id"), url) && isUploadOf(str(user, "id"), imgWithBgUrl);
        if (passed) {
            baitiao.addProperty("certified", true);
        }
        return Answer.ok(new JsonPrimitive(passed));
    }

    /** A reservation of a job with a fee gets its fee order; "" for a free job. */
    private String feeOrder(JsonObject user, JsonObject job, String reservationId) {
        JsonObject fees = jobOut(job).getAsJsonObject();
        String male = str(fees, "userMaleFee");
        String female = str(fees, "userFemaleFee");
        if (new java.math.BigDecimal(male).signum() == 0 && new java.math.BigDecimal(female).signum() == 0) {
            return "";
        }
        JsonArray orders = arr("paymentOrders");
        state.add("paymentOrders", orders);
        JsonObject order = new JsonObject();
        order.addProperty("id", "od" + (1001 + orders.size()));
        order.addProperty("userId", str(user, "id"));
        order.addProperty("reservationId", reservationId);
        order.addProperty("positionName", str(fees, "positionName"));
        order.addProperty("maleFee", male);
        order.addProperty("femaleFee", female);
        order.addProperty("paymentStatus", PAY_UNPAID);
        order.addProperty("returnStatus", 0);
        orders.add(order);
        return str(order, "id");
    }

    private JsonObject orderOf(JsonObject user, String id) {
        JsonObject order = find(arr("paymentOrders"), "id", id);
        return order == null || !str(order, "userId").equals(str(user, "id")) ? null : order;
    }

    /** What the user pays: the paid amount, else the fee for the user's sex (1 male). */
    private static String amountOf(JsonObject user, JsonObject order) {
        if (order.has("amount")) {
            return str(order, "amount");
        }
        return str(order, intOf(user, "sex") == 1 ? "maleFee" : "femaleFee");
    }

    /** Whether the fee waits for the real name: it differs by sex and the user's sex is not verified. */
    private static boolean needsRealName(JsonObject user, JsonObject order) {
        return !str(order, "maleFee").equals(str(order, "femaleFee")) && intOf(user, "realNameStatus") != 1;
    }

    private int baitiaoStatus(JsonObject user) {
        JsonObject baitiao = user.has("baitiao") ? user.getAsJsonObject("baitiao") : new JsonObject();
        if (intOf(baitiao, "status") != 1) {
            return 0;
        }
        return bool(baitiao, "certified") ? BAITIAO_ENABLED : BAITIAO_UNCERTIFIED;
    }

    private JsonObject orderOut(JsonObject user, JsonObject order) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "positionName", "maleFee", "femaleFee", "paymentType", "paymentDate",
                "returnAmount", "returnDate"}) {
            out.addProperty(key, str(order, key));
        }
        out.addProperty("amount", amountOf(user, order));
        out.addProperty("needRealname", needsRealName(user, order));
        out.addProperty("baitiaoStatus", baitiaoStatus(user));
        out.addProperty("paymentStatus", intOf(order, "paymentStatus"));
        out.addProperty("returnStatus", intOf(order, "returnStatus"));
        return out;
    }

    private static String now() {
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        minute.setTimeZone(ZONE);
        return minute.format(new java.util.Date());
    }

    /** Marks the order paid with the method, and its reservation too. */
    private void markPaid(JsonObject user, JsonObject order, String method) {
        order.addProperty("amount", amountOf(user, order));
        order.addProperty("paymentStatus", PAY_PAID);
        order.addProperty("paymentType", method);
        order.addProperty("paymentDate", now());
        order.remove("prepayId");
        JsonObject reservation = find(arr("reservations"), "id", str(order, "reservationId"));
        if (reservation != null) {
            reservation.addProperty("orderPaymentStatus", 1);
        }
    }

    /**
     * Pays a fee order: WeChat prepares the order for the WeChat app (it stays unpaid until WeChat
     * reports it paid, see wechatPaid); the IOU pays at once when it is enabled for the user and
     * adds the fee to the user's IOU debt. Other methods are not offered.
     */
    private Answer payOrder(JsonObject user, JsonObject order, String method) {
        if (order == null) {
            return Answer.fail(NOT_FOUND, "订单不存在");
        }
        JsonObject out = new JsonObject();
        out.addProperty("orderId", str(order, "id"));
        if (intOf(order, "paymentStatus") == PAY_PAID) {
            out.addProperty("paymentStatus", PAY_PAID);
            out.addProperty("paymentType", str(order, "paymentType"));
            return Answer.ok(out);
        }
        if (needsRealName(user, order)) {
            return Answer.fail("1", "该职位男女收费不同，请先完成实名认证");
        }
        if ("WECHAT".equals(method)) {
            order.addProperty("prepayId", prepay(out));
            return Answer.ok(out);
        }
        if ("BAITIAO".equals(method) && baitiaoStatus(user) == BAITIAO_ENABLED) {
            JsonObject baitiao = user.getAsJsonObject("baitiao");
            String owed = str(baitiao, "unpaidAmount").isEmpty() ? "0" : str(baitiao, "unpaidAmount");
            baitiao.addProperty("unpaidAmount", new java.math.BigDecimal(owed).add(new java.math.BigDecimal(amountOf(user, order)))
                    .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            if (str(baitiao, "unpaidOrderId").isEmpty()) {
                baitiao.addProperty("unpaidOrderId", "bt" + str(order, "id").substring(2));
            }
            markPaid(user, order, "BAITIAO");
            out.addProperty("paymentStatus", PAY_PAID);
            out.addProperty("paymentType", "BAITIAO");
            return Answer.ok(out);
        }
        return Answer.fail("1", "暂不支持该支付方式");
    }

    /** Repays the user's IOU order: WeChat prepares it for the WeChat app (repaid when WeChat reports it paid). */
    private Answer repayBaitiao(JsonObject user, String orderId, String method) {
        JsonObject baitiao = user.has("baitiao") ? user.getAsJsonObject("baitiao") : new JsonObject();
        if (orderId == null || orderId.isEmpty() || !orderId.equals(str(baitiao, "unpaidOrderId"))) {
            return Answer.fail(NOT_FOUND, "白条订单不存在");
        }
        if (!"WECHAT".equals(method)) {
            return Answer.fail("1", "暂不支持该支付方式");
        }
        JsonObject out = new JsonObject();
        out.addProperty("orderId", orderId);
        baitiao.addProperty("prepayId", prepay(out));
        return Answer.ok(out);
    }

    /** The WeChat order of a payment (state "wechatPay": app id, merchant id, key): its signed parameters. */
    private String prepay(JsonObject out) {
        JsonObject wechat = state.has("wechatPay") ? state.getAsJsonObject("wechatPay") : new JsonObject();
        // WeChat's unified order is never called. The prepay id is made up locally, whereas WeChat
        // Pay issues it from its own servers, so the WeChat app cannot pay this order; wechatPaid
        // stands in for the payment.
        String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        Map<String, String> signed = new java.util.TreeMap<>();
        signed.put("appid", str(wechat, "appId"));
        signed.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        signed.put("package", "Sign=WXPay");
        signed.put("partnerid", str(wechat, "partnerId"));
        signed.put("prepayid", prepayId);
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        signed.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        text.append("key=").append(str(wechat, "key"));
        out.addProperty("paymentStatus", PAY_PAYING);
        out.addProperty("paymentType", "WECHAT");
        out.addProperty("appId", signed.get("appid"));
        out.addProperty("partnerId", signed.get("partnerid"));
        out.addProperty("prepayId", prepayId);
        out.addProperty("nonceStr", signed.get("noncestr"));
        out.addProperty("timeStamp", signed.get("timestamp"));
        out.addProperty("packageValue", signed.get("package"));
        out.addProperty("sign", md5(text.toString()).toUpperCase(Locale.ROOT));
        return prepayId;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * WeChat's report that the order handed to it (a fee order or an IOU order) was paid: the fee
     * order is paid by WeChat, the IOU order repaid. False when no such order waits for WeChat.
     */
    boolean wechatPaid(String orderId) {
        // WeChat reports a payment to a real server as a signed notification; here a direct call
        // with the order id takes its place, and no signature is checked.
        JsonObject order = find(arr("paymentOrders"), "id", orderId);
        if (order != null && order.has("prepayId")) {
            markPaid(find(arr("users"), "id", str(order, "userId")), order, "WECHAT");
            return true;
        }
        for (JsonElement e : arr("users")) {
            JsonObject baitiao = e.getAsJsonObject().has("baitiao") ? e.getAsJsonObject().getAsJsonObject("baitiao") : null;
            if (baitiao != null && baitiao.has("prepayId") && orderId.equals(str(baitiao, "unpaidOrderId"))) {
                baitiao.addProperty("unpaidOrderId", "");
                baitiao.addProperty("unpaidAmount", "");
                baitiao.remove("prepayId");
                return true;
            }
        }
        return false;
    }
}
