// Stub HTTP server: stands in for the app's backend (paths under /oauth, /api, /m/v1) and for the outside
// web APIs the app calls (WeChat's /sns sign-in, the POI detail API /v3/place/detail, the review API
// /detail/get/detail and the map SDK's nearby POI search place/search). It answers them all from the data
// file it ships (stubs/server/stubserver/data.json), computing each answer from the request, and serves the
// placeholder images the data names (stubs/server/stubserver/img). It listens on 127.0.0.1 only.
// Run: java -cp <classes>:<gson.jar> stubserver.StubServer PORT [DATA_FILE]
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer implements HttpHandler {

    public static final String DEFAULT_DATA_FILE = "stubs/server/stubserver/data.json";

    /** Last SMS code made per phone (the phone's part), for tests. */
    private static final Map<String, String> lastSmsCodes = new ConcurrentHashMap<>();

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final File imgDir;
    private final JsonObject data;
    private final Random random = new Random();

    private final Map<String, JsonObject> accessTokens = new HashMap<>();
    private final Map<String, Long> accessExpiry = new HashMap<>();
    private final Map<String, JsonObject> refreshTokens = new HashMap<>();
    private final Map<String, JsonObject> wxTokens = new HashMap<>();

    private StubServer(int port, String dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        File file = new File(dataFile);
        imgDir = new File(file.getAbsoluteFile().getParentFile(), "img");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("${base}", baseUrl)).getAsJsonObject();
        server.createContext("/", this);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on 127.0.0.1 (port 0: a free port) with the default data file. */
    public static StubServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA_FILE);
    }

    public static StubServer start(int port, String dataFile) throws IOException {
        StubServer s = new StubServer(port, dataFile);
        System.out.println("Stub server listening on " + s.baseUrl);
        return s;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static String getLastSmsCode(String phone) {
        return lastSmsCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DEFAULT_DATA_FILE);
    }

    // ------------------------------------------------------------------ dispatch

    /** An answer: HTTP status and body. */
    private static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply ok(JsonElement body) {
        return json(200, body);
    }

    private static Reply error(int status, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return json(status, o);
    }

    private static JsonObject codeMsg(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        System.out.println(method + " " + ex.getRequestURI());
        Reply reply;
        try {
            byte[] raw = readAll(ex.getRequestBody());
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                reply = route(method, path, query, raw, auth);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(400, "invalid_request", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(reply.body);
            os.close();
        }
        ex.close();
    }

    private Reply route(String method, String path, Map<String, String> q, byte[] raw, String auth) throws IOException {
        if ("GET".equals(method)) {
            switch (path) {
                case "/sns/oauth2/access_token": return wxAccessToken(q);
                case "/sns/userinfo": return wxUserInfo(q);
                case "/v3/place/detail": return poiDetail(q);
                case "/detail/get/detail": return reviewDetail(q);
                case "/place/search": return placeSearch(q);
            }
            if (path.startsWith("/img/")) return image(path.substring("/img/".length()));
            if (path.startsWith("/page/")) return page(path.substring("/page/".length()));
            return error(404, "not_found", path);
        }
        if (!"POST".equals(method)) return error(405, "method_not_allowed", method);
        JsonObject body = raw.length == 0 ? new JsonObject()
                : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        switch (path) {
            case "/oauth/token": return token(body);
            case "/oauth/register": return register(body);
            case "/api/oauth/sms/verify": return smsVerify(body);
            case "/api/oauth/sms/sendcode": return sendCode(body);
            case "/api/oauth/sms/resetpwd": return resetPassword(body);
            case "/api/oauth/bindphone": return bindPhone(body, auth);
            case "/api/oauth/wechat": return wechatLogin(body);
            case "/api/ar/surround": return surround(body);
            case "/api/room/list": return roomList(body);
            case "/api/room/detail": return roomDetail(body);
            case "/api/room/radar": return roomRadar(body);
            case "/api/oauth/room/virtualNumber": return virtualNumber(body, auth);
            case "/api/huntun/ar/list": return arList(body);
            case "/api/huntun/ar/detail": return shopDetail(body);
            case "/m/v1/launchAd": return launchAd();
            case "/api/oauth/profile": return profile(auth);
            case "/api/oauth/profile/save": return saveProfile(body, auth);
        }
        return error(404, "not_found", path);
    }

    // ------------------------------------------------------------------ sign-in

    private JsonObject issueToken(JsonObject user) {
        long expiresIn = data.get("token_expires_in").getAsLong();
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, user);
        accessExpiry.put(access, System.currentTimeMillis() / 1000 + expiresIn);
        refreshTokens.put(refresh, user);
        JsonObject t = new JsonObject();
        t.addProperty("access_token", access);
        t.addProperty("token_type", "bearer");
        t.addProperty("refresh_token", refresh);
        t.addProperty("expires_in", expiresIn);
        return t;
    }

    /** The user of a valid "Bearer" token, or null. */
    private JsonObject bearerUser(String auth) {
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        String token = auth.substring("Bearer ".length()).trim();
        Long expiry = accessExpiry.get(token);
        if (expiry == null || expiry < System.currentTimeMillis() / 1000) return null;
        return accessTokens.get(token);
    }

    private Reply token(JsonObject body) {
        String grant = str(body, "grant_type");
        if ("password".equals(grant)) {
            JsonObject user = findUser("phone", str(body, "username"));
            if (user == null || !str(body, "password").equals(str(user, "password"))) {
                return error(400, "invalid_grant", "手机号或密码错误");
            }
            return ok(issueToken(user));
        }
        if ("refresh_token".equals(grant)) {
            JsonObject user = refreshTokens.remove(str(body, "refresh_token"));
            if (user == null) return error(400, "invalid_grant", "refresh token invalid");
            return ok(issueToken(user));
        }
        return error(400, "unsupported_grant_type", String.valueOf(grant));
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(lastSmsCodes.get(phone));
    }

    private JsonObject newUser(String phone, String password) {
        JsonArray users = data.getAsJsonArray("users");
        int number = users.size() + 1;
        JsonObject user = new JsonObject();
        user.addProperty("user_id", "U" + number);
        if (phone != null) user.addProperty("phone", phone);
        if (password != null) user.addProperty("password", password);
        user.addProperty("display_name", phone != null ? phone : "用户" + number);
        user.addProperty("thumbnail", "");
        user.addProperty("scan_count", 0);
        users.add(user);
        return user;
    }

    /** Checks a registration; null when the user may be made, else the refusal as code and message. */
    private JsonObject registrationRefusal(JsonObject body) {
        String phone = str(body, "phone");
        if (!codeMatches(phone, str(body, "code"))) return codeMsg(400, "验证码错误");
        if (findUser("phone", phone) != null) return codeMsg(409, "手机号已注册");
        if (str(body, "password") == null || str(body, "password").isEmpty()) return codeMsg(400, "密码不能为空");
        return null;
    }

    private Reply register(JsonObject body) {
        JsonObject refusal = registrationRefusal(body);
        if (refusal != null) return error(refusal.get("code").getAsInt(), "invalid_request", str(refusal, "msg"));
        return ok(issueToken(newUser(str(body, "phone"), str(body, "password"))));
    }

    private Reply smsVerify(JsonObject body) {
        JsonObject refusal = registrationRefusal(body);
        if (refusal != null) return ok(refusal);
        newUser(str(body, "phone"), str(body, "password"));
        return ok(codeMsg(200, "注册成功"));
    }

    private Reply sendCode(JsonObject body) {
        String phone = str(body, "phone");
        if (phone == null || !phone.matches("1\\d{10}")) return ok(codeMsg(400, "手机号无效"));
        String code = String.format("%06d", random.nextInt(1000000));
        lastSmsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok(codeMsg(200, "验证码已发送"));
    }

    private Reply resetPassword(JsonObject body) {
        String phone = str(body, "phone");
        JsonObject user = findUser("phone", phone);
        if (user == null) return ok(codeMsg(404, "手机号未注册"));
        if (!codeMatches(phone, str(body, "code"))) return ok(codeMsg(400, "验证码错误"));
        String password = str(body, "password");
        if (password == null || password.isEmpty()) return ok(codeMsg(400, "密码不能为空"));
        user.addProperty("password", password);
        return ok(codeMsg(200, "密码已重置"));
    }

    private Reply bindPhone(JsonObject body, String auth) {
        JsonObject user = bearerUser(auth);
        if (user == null) return error(401, "invalid_token", "需要登录");
        String phone = str(body, "phone");
        if (!codeMatches(phone, str(body, "code"))) return ok(codeMsg(400, "验证码错误"));
        JsonObject owner = findUser("phone", phone);
        if (owner != null && owner != user) return ok(codeMsg(409, "该手机号已绑定其他账号"));
        user.addProperty("phone", phone);
        return ok(codeMsg(200, "绑定成功"));
    }

    private Reply wechatLogin(JsonObject body) {
        String openid = str(body, "openid");
        if (openid == null || openid.isEmpty()) return error(400, "invalid_request", "openid missing");
        JsonObject user = findUser("openid", openid);
        if (user == null) {
            user = newUser(null, null);
            user.addProperty("openid", openid);
            if (str(body, "nickname") != null) user.addProperty("display_name", str(body, "nickname"));
            if (str(body, "headimgurl") != null) user.addProperty("thumbnail", str(body, "headimgurl"));
        }
        JsonObject t = issueToken(user);
        if (user.has("phone")) t.add("phone", user.get("phone"));
        return ok(t);
    }

    private Reply wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return ok(o);
    }

    private Reply wxAccessToken(Map<String, String> q) {
        // Only the code and grant_type are checked. WeChat's endpoint also requires the app's
        // appid and secret, and it rejects a code that was already used, whereas here the same
        // code can be exchanged again.
        JsonObject account = find(data.getAsJsonArray("wechat"), "code", q.get("code"));
        if (account == null || !"authorization_code".equals(q.get("grant_type"))) return wxError(40029, "invalid code");
        String token = "wx" + UUID.randomUUID().toString().replace("-", "");
        // The token is kept with no expiry, so it stays valid as long as the server runs; WeChat's
        // access token lapses after the 7200 seconds it reports.
        wxTokens.put(token, account);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        // This refresh token is not stored and no path here accepts it; WeChat's can be traded at
        // its refresh endpoint for a new access token.
        o.addProperty("refresh_token", "wxr" + UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("openid", str(account, "openid"));
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", str(account, "unionid"));
        return ok(o);
    }

    private Reply wxUserInfo(Map<String, String> q) {
        // The lang parameter is ignored, so place names come back as the data stores them; WeChat
        // uses lang to choose the language of province, city and country.
        JsonObject account = wxTokens.get(q.get("access_token"));
        if (account == null || !str(account, "openid").equals(q.get("openid"))) return wxError(40001, "invalid credential");
        JsonObject o = pick(account, "openid", "nickname", "sex", "province", "city", "country", "headimgurl", "unionid");
        // Always an empty list here, whereas WeChat fills privilege with the user's privilege
        // entries.
        o.add("privilege", new JsonArray());
        return ok(o);
    }

    // ------------------------------------------------------------------ profile

    private Reply profile(String auth) {
        JsonObject user = bearerUser(auth);
        if (user == null) return error(401, "invalid_token", "需要登录");
        return ok(pick(user, "user_id", "display_name", "thumbnail", "scan_count", "gender", "age",
                "income_lower", "income_upper", "industry", "company_property"));
    }

    private Reply saveProfile(JsonObject body, String auth) {
        JsonObject user = bearerUser(auth);
        if (user == null) return error(401, "invalid_token", "需要登录");
        for (String key : new String[]{"display_name", "gender", "age", "income_lower", "income_upper", "industry", "company_property"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) user.add(key, body.get(key));
        }
        return ok(codeMsg(200, "保存成功"));
    }

    // ------------------------------------------------------------------ communities and rooms

    private JsonObject community(String refId) {
        return find(data.getAsJsonArray("communities"), "ref_id", refId);
    }

    private JsonObject room(String roomId) {
        return find(data.getAsJsonArray("rooms"), "room_id", roomId);
    }

    /** The number of rooms ("2" of the layout "2室1厅1卫"). */
    private static String roomCount(JsonObject room) {
        return str(room, "layout").replaceAll("室.*", "");
    }

    /** Items of a community's entry type: its rooms ("1"), shops ("2") or restaurants ("3"). */
    private List<JsonObject> itemsOf(JsonObject community) {
        String entry = str(community, "entry");
        if ("2".equals(entry)) return filter(data.getAsJsonArray("shops"), "ref_id", str(community, "ref_id"));
        if ("3".equals(entry)) return filter(data.getAsJsonArray("restaurants"), "ref_id", str(community, "ref_id"));
        return filter(data.getAsJsonArray("rooms"), "mansion_id", str(community, "ref_id"));
    }

    private Reply surround(JsonObject body) {
        JsonArray center = body.getAsJsonArray("center");
        double lng = center.get(0).getAsDouble();
        double lat = center.get(1).getAsDouble();
        int minDis = body.has("minDis") ? body.get("minDis").getAsInt() : 0;
        int maxDis = body.has("maxDis") ? body.get("maxDis").getAsInt() : Integer.MAX_VALUE;
        List<JsonObject> found = new ArrayList<>();
        int buildings = 0;
        int nearest = -1;
        for (JsonElement e : data.getAsJsonArray("communities")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray cc = c.getAsJsonArray("center");
            int d = distance(lat, lng, cc.get(1).getAsDouble(), cc.get(0).getAsDouble());
            if (d < minDis || d > maxDis) continue;
            JsonObject m = pick(c, "ref_id", "name", "entry", "address", "center");
            m.addProperty("distance", d);
            JsonObject biz = c.getAsJsonObject("biz_ext").deepCopy();
            biz.add("address", c.get("address"));
            int count = itemsOf(c).size();
            biz.addProperty("room_count", count);
            m.add("biz_ext", biz);
            buildings += count;
            if (nearest < 0 || d < nearest) nearest = d;
            found.add(m);
        }
        if (body.has("type") && body.get("type").getAsInt() == 1) {
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Integer.compare(a.get("distance").getAsInt(), b.get("distance").getAsInt());
                }
            });
        }
        JsonObject o = new JsonObject();
        o.addProperty("nearest_mansion_distance", nearest);
        o.addProperty("mansion_count", found.size());
        o.addProperty("building_count", buildings);
        o.add("mansion_detail", toArray(found));
        return ok(o);
    }

    private JsonObject roomListItem(JsonObject room) {
        JsonObject r = pick(room, "room_id", "title", "tags", "layout", "direction", "area", "decoration", "built_year",
                "rent_price", "floor", "source", "area_name", "biz_area_name");
        r.add("thumbnail", room.getAsJsonArray("photos").get(0));
        r.add("mansion_name", community(str(room, "mansion_id")).get("name"));
        return r;
    }

    private Reply roomList(JsonObject body) {
        JsonArray rooms = new JsonArray();
        for (JsonElement id : body.getAsJsonArray("mansion_ids")) {
            for (JsonObject room : filter(data.getAsJsonArray("rooms"), "mansion_id", id.getAsString())) {
                rooms.add(roomListItem(room));
            }
        }
        JsonObject o = new JsonObject();
        o.add("room_list", rooms);
        return ok(o);
    }

    private static void addAgent(JsonObject target, JsonObject agent) {
        for (Map.Entry<String, JsonElement> e : agent.entrySet()) {
            if (!e.getKey().equals("agent_id")) target.add(e.getKey(), e.getValue());
        }
    }

    private Reply roomDetail(JsonObject body) {
        JsonObject room = room(str(body, "room_id"));
        if (room == null) return error(404, "invalid_room", "房源不存在");
        JsonObject c = community(str(room, "mansion_id"));
        JsonObject r = pick(room, "room_id", "mansion_id", "title", "tags", "layout", "direction", "decoration", "area",
                "built_year", "photos", "furniture", "electric", "management_fee", "unit_name", "room_no", "view_times",
                "description", "traffic", "updated_at", "rent_type", "building_type", "pay_type", "restriction", "facility");
        r.addProperty("rent_price", String.valueOf(room.get("rent_price").getAsInt()));
        r.addProperty("floor", String.valueOf(room.get("floor").getAsInt()));
        r.addProperty("total_floor", String.valueOf(room.get("total_floor").getAsInt()));
        r.addProperty("room_count", roomCount(room));
        r.add("center", c.get("center"));
        r.add("address", c.get("address"));
        r.add("mansion_name", c.get("name"));
        r.add("xiaoqu_name", c.get("name"));
        addAgent(r, agent(room));
        r.addProperty("detail_url", baseUrl + "page/room/" + str(room, "room_id"));
        return ok(r);
    }

    private JsonObject agent(JsonObject item) {
        return find(data.getAsJsonArray("agents"), "agent_id", str(item, "agent_id"));
    }

    // The radar compares a room with the rooms around it. Each score is the room's percentile (0-100)
    // among the compared rooms: cheaper rent, larger area, better decoration, newer building and more
    // facilities score higher.
    private static final List<String> DECORATIONS = Arrays.asList("毛坯", "简装", "精装", "豪装");

    private static double metric(JsonObject room, String field) {
        switch (field) {
            case "rent_price_score": return -room.get("rent_price").getAsDouble();
            case "area_score": return room.get("area").getAsDouble();
            case "decoration_score": return DECORATIONS.indexOf(str(room, "decoration"));
            case "age_score": return Double.parseDouble(str(room, "built_year"));
            default: // facility_score
                int n = 0;
                if (room.has("facility")) {
                    for (Map.Entry<String, JsonElement> e : room.getAsJsonObject("facility").entrySet()) {
                        if (e.getValue().getAsInt() != 0) n++;
                    }
                }
                return n;
        }
    }

    private static final String[] SCORES = {"rent_price_score", "area_score", "decoration_score", "age_score", "facility_score"};

    private static JsonObject radarEntry(JsonObject room, List<JsonObject> set) {
        JsonObject r = new JsonObject();
        r.addProperty("rent_price", room.get("rent_price").getAsInt() + "元/月");
        r.addProperty("area", room.get("area").getAsDouble() + "㎡");
        r.add("decoration", room.get("decoration"));
        r.addProperty("age", str(room, "built_year") + "年");
        for (String s : SCORES) {
            double v = metric(room, s);
            int below = 0;
            for (JsonObject o : set) {
                if (metric(o, s) < v) below++;
            }
            r.addProperty(s, set.size() > 1 ? Math.round(1000.0 * below / (set.size() - 1)) / 10.0 : 50.0);
        }
        return r;
    }

    private static String range(List<JsonObject> set, String field, String unit) {
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (JsonObject o : set) {
            double v = o.get(field).getAsDouble();
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        return (int) min + "-" + (int) max + unit;
    }

    private Reply roomRadar(JsonObject body) {
        JsonObject room = room(str(body, "room_id"));
        if (room == null) return error(404, "invalid_room", "房源不存在");
        JsonArray cc = community(str(room, "mansion_id")).getAsJsonArray("center");
        // type (the spinner's position) 0: the same community, 1: the same number of rooms, 2: within 3 km
        int type = body.has("type") ? body.get("type").getAsInt() : 2;
        String rooms = roomCount(room);
        final List<JsonObject> set = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("rooms")) {
            JsonObject o = e.getAsJsonObject();
            JsonArray oc = community(str(o, "mansion_id")).getAsJsonArray("center");
            int d = distance(cc.get(1).getAsDouble(), cc.get(0).getAsDouble(), oc.get(1).getAsDouble(), oc.get(0).getAsDouble());
            boolean in = type == 0 ? str(o, "mansion_id").equals(str(room, "mansion_id"))
                    : type == 1 ? roomCount(o).equals(rooms) : d <= 3000;
            if (in) set.add(o);
        }
        List<JsonObject> others = new ArrayList<>(set);
        others.remove(room);
        final String by = body.has("ranking_by") ? str(body, "ranking_by") : "rent_price";
        Collections.sort(others, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(rankValue(a, by, set), rankValue(b, by, set));
            }
        });
        // The list opens with the room itself: the detail screen's strip keeps entry 0 under its
        // leading blank and shows the others.
        others.add(0, room);
        int count = body.has("count") ? body.get("count").getAsInt() : 30;
        JsonArray list = new JsonArray();
        for (JsonObject o : others.subList(0, Math.min(count, others.size()))) {
            JsonObject r = radarEntry(o, set);
            r.add("room_id", o.get("room_id"));
            r.add("thumbnail", o.getAsJsonArray("photos").get(0));
            r.add("name", o.has("title") ? o.get("title") : community(str(o, "mansion_id")).get("name"));
            r.add("layout", o.get("layout"));
            list.add(r);
        }
        JsonObject ranges = new JsonObject();
        ranges.addProperty("rent_price", range(set, "rent_price", "元/月"));
        ranges.addProperty("area", range(set, "area", "㎡"));
        ranges.addProperty("mansion_scale", "毛坯-豪装");
        ranges.addProperty("psr", "0-15项");
        ranges.addProperty("convenience", range(set, "built_year", "年"));
        JsonObject o = new JsonObject();
        o.add("range_display", ranges);
        o.add("curr_room", radarEntry(room, set));
        o.add("room_list", list);
        return ok(o);
    }

    /** Value a room is ranked by: its rent or area, or one of its scores. */
    private static double rankValue(JsonObject room, String by, List<JsonObject> set) {
        if (by.equals("rent_price") || by.equals("area")) return room.get(by).getAsDouble();
        return radarEntry(room, set).get(by).getAsDouble();
    }

    private Reply virtualNumber(JsonObject body, String auth) {
        JsonObject user = bearerUser(auth);
        if (user == null) return error(401, "invalid_token", "需要登录");
        JsonObject room = room(str(body, "room_id"));
        if (room == null) return error(404, "invalid_room", "房源不存在");
        String agentPhone = str(agent(room), "agent_man_phone");
        String userPhone = str(user, "phone");
        JsonObject result = new JsonObject();
        JsonObject o;
        if (!agentPhone.matches("1\\d{10}")) {
            o = codeMsg(406, "经纪人电话无效");
        } else if (userPhone == null) {
            o = codeMsg(405, "用户未绑定手机号");
            result.addProperty("phone_number", agentPhone);
        } else {
            o = codeMsg(200, "ok");
            result.addProperty("phone_number", String.format("170%08d", Math.abs((agentPhone + userPhone).hashCode()) % 100000000));
            result.addProperty("cur_user_phone", userPhone);
        }
        o.add("result", result);
        return ok(o);
    }

    // ------------------------------------------------------------------ shops and restaurants

    private Reply arList(JsonObject body) {
        String entry = str(body, "entry");
        JsonArray items = new JsonArray();
        for (JsonElement id : body.getAsJsonArray("ref_ids")) {
            JsonObject c = community(id.getAsString());
            if (c == null || !str(c, "entry").equals(entry)) continue;
            for (JsonObject item : itemsOf(c)) {
                JsonObject r = pick(item, "id", "title", "thumbnail");
                if ("2".equals(entry)) {
                    r.add("biz_ext", pick(item, "floor", "status", "area", "rent_price"));
                    r.getAsJsonObject("biz_ext").add("address", c.get("address"));
                } else {
                    r.add("biz_ext", pick(item, "star", "address", "avg_price", "poiid"));
                }
                items.add(r);
            }
        }
        JsonObject o = new JsonObject();
        o.add("item", items);
        o.addProperty("entry", Integer.parseInt(entry));
        return ok(o);
    }

    private Reply shopDetail(JsonObject body) {
        JsonObject shop = find(data.getAsJsonArray("shops"), "id", str(body, "item_id"));
        if (shop == null) return error(404, "invalid_item", "商铺不存在");
        JsonObject c = community(str(shop, "ref_id"));
        JsonObject r = pick(shop, "id", "title", "rent_price", "area", "transfer_fee", "floor", "total_floor", "floor_height",
                "management_fee", "pay_type", "status", "people", "facility", "updated_at", "description", "photos");
        r.add("address", c.get("address"));
        r.add("center", c.get("center"));
        addAgent(r, agent(shop));
        return ok(r);
    }

    private JsonObject restaurantByPoi(String poiid) {
        return find(data.getAsJsonArray("restaurants"), "poiid", poiid);
    }

    private Reply poiDetail(Map<String, String> q) {
        JsonObject rest = restaurantByPoi(q.get("id"));
        if (rest == null) return error(404, "not_found", "no such poi");
        JsonObject poi = pick(rest, "address", "tel", "business_area");
        poi.add("name", rest.get("title"));
        JsonArray loc = rest.getAsJsonArray("location");
        poi.addProperty("location", loc.get(0).getAsString() + "," + loc.get(1).getAsString());
        JsonObject deep = pick(rest, "type", "intro", "recommend", "taste_rating", "environment_rating", "service_rating");
        if (rest.has("star")) deep.addProperty("rating", rest.get("star").getAsString());
        if (rest.has("avg_price")) deep.addProperty("cost", rest.get("avg_price").getAsString());
        if (rest.has("open_time")) deep.add("opentime", rest.get("open_time"));
        JsonArray photos = new JsonArray();
        for (JsonElement p : rest.getAsJsonArray("photos")) {
            JsonObject ph = new JsonObject();
            ph.add("title", rest.get("title"));
            ph.add("url", p);
            photos.add(ph);
        }
        deep.add("photos", photos);
        poi.add("deep_info", deep);
        return ok(poi);
    }

    private Reply reviewDetail(Map<String, String> q) {
        JsonObject rest = restaurantByPoi(q.get("id"));
        if (rest == null) return error(404, "not_found", "no such poi");
        JsonObject dining = new JsonObject();
        JsonArray menu = rest.has("menu") ? rest.getAsJsonArray("menu") : new JsonArray();
        dining.addProperty("menu_count", menu.size());
        dining.add("menu_pic", menu);
        JsonObject deep = new JsonObject();
        deep.addProperty("info_weburl", baseUrl + "page/review/" + q.get("id"));
        JsonObject d = new JsonObject();
        d.add("deep", deep);
        d.add("dining", dining);
        JsonObject o = new JsonObject();
        o.add("data", d);
        return ok(o);
    }

    // ------------------------------------------------------------------ nearby POI search, ad, files

    private Reply placeSearch(Map<String, String> q) {
        String query = q.get("query");
        String[] loc = q.get("location").split(",");
        final double lat = Double.parseDouble(loc[0]);
        final double lng = Double.parseDouble(loc[1]);
        int radius = q.containsKey("radius") ? Integer.parseInt(q.get("radius")) : 1000;
        int pageNum = q.containsKey("page_num") ? Integer.parseInt(q.get("page_num")) : 0;
        int pageSize = q.containsKey("page_size") ? Integer.parseInt(q.get("page_size")) : 10;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("pois")) {
            JsonObject p = e.getAsJsonObject();
            boolean tagged = false;
            for (JsonElement t : p.getAsJsonArray("tags")) tagged |= t.getAsString().equals(query);
            if (!tagged && !str(p, "name").contains(query)) continue;
            if (poiDistance(p, lat, lng) <= radius) hits.add(p);
        }
        Collections.sort(hits, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(poiDistance(a, lat, lng), poiDistance(b, lat, lng));
            }
        });
        JsonArray results = new JsonArray();
        for (int i = pageNum * pageSize; i < Math.min(hits.size(), (pageNum + 1) * pageSize); i++) {
            results.add(pick(hits.get(i), "name", "address", "uid", "location"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("total", hits.size());
        o.add("results", results);
        return ok(o);
    }

    private static int poiDistance(JsonObject p, double lat, double lng) {
        JsonObject l = p.getAsJsonObject("location");
        return distance(lat, lng, l.get("lat").getAsDouble(), l.get("lng").getAsDouble());
    }

    private Reply launchAd() {
        JsonObject ad = data.getAsJsonObject("launch_ad");
        // no ad in the data: an empty answer
        if (ad == null) return new Reply(204, "application/json; charset=utf-8", new byte[0]);
        return ok(pick(ad, "display_url", "target_url"));
    }

    private Reply image(String name) throws IOException {
        File f = new File(imgDir, name);
        if (name.contains("/") || !f.isFile()) return error(404, "not_found", name);
        return new Reply(200, "image/png", Files.readAllBytes(f.toPath()));
    }

    private Reply page(String name) {
        String html = "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject findUser(String key, String value) {
        return find(data.getAsJsonArray("users"), key, value);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        List<JsonObject> l = filter(array, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    private static List<JsonObject> filter(JsonArray array, String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(str(o, key))) l.add(o);
        }
        return l;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) o.add(k, src.get(k));
        }
        return o;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    /** Great-circle distance in metres. */
    private static int distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) (2 * r * Math.asin(Math.sqrt(a)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }
}
