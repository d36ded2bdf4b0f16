/*
 * Stand-in of the app's server (the paths of config/Constants) and of the object storage the app
 * uploads pictures to. In-memory state seeded from stubserver/seed.json; SMS codes are printed,
 * not sent; orders are created unpaid and nothing here pays them.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class StubServer implements HttpHandler {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final int PAGE = 4;
    private HttpServer http;
    private ExecutorService pool;
    private String base;
    private JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Random rnd = new Random();
    private int nextUser = 20100, seq, cover;
    private JsonObject me;
    private volatile String hide = "0";

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.base = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
            try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
                s.seed = new JsonParser().parse(new String(readAll(in), StandardCharsets.UTF_8)
                        .replace("{base}", s.base)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement u : s.seed.getAsJsonArray("users")) s.fill(u.getAsJsonObject());
        s.http.createContext("/", s);
        s.http.setExecutor(s.pool = Executors.newFixedThreadPool(4));
        s.http.start();
        return s;
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return sms.get(phone);
    }

    /** The envelope's _hide: "0" (default) keeps the app's video-chat switch on. */
    public void setHide(boolean on) {
        hide = on ? "1" : "0";
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1), m = ex.getRequestMethod();
        byte[] in = readAll(ex.getRequestBody()), out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        if (m.equals("POST") && !String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/json")) {
            out = null; // a JSON API: a body not declared as JSON is refused
            code = 415;
        } else if (m.equals("POST")) {
            out = api(path, new String(in, StandardCharsets.UTF_8));
            if (out == null) code = 404;
        } else if (m.equals("PUT")) { // object storage upload, path-style /<bucket>/<key>
            files.put(path, in);
            ex.getResponseHeaders().add("ETag", "\"" + md5(in) + "\"");
            ex.getResponseHeaders().add("x-oss-request-id", "req" + System.nanoTime());
            out = new byte[0];
        } else if (path.startsWith("img/") && path.endsWith(".png")) {
            out = files.computeIfAbsent(path, StubServer::png);
            type = "image/png";
        } else if (path.endsWith(".html")) {
            out = page(path, ex.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            // A missing object gives an empty 404 here, where object storage answers with an XML
            // error body.
            out = files.get(path);
            if (out == null) code = 404;
            else type = String.valueOf(URLConnection.guessContentTypeFromName(path));
        }
        if (out == null) out = new byte[0];
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private static class Fail extends RuntimeException {
        final int state;

        Fail(int state, String message) {
            super(message);
            this.state = state;
        }
    }

    private static Fail fail(String message) {
        return new Fail(500, message);
    }

    private synchronized byte[] api(String path, String body) {
        JsonObject q;
        try {
            q = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) { // empty or not a JSON object
            q = new JsonObject();
        }
        me = users.get(s(q, "userId"));
        JsonObject env = new JsonObject();
        int state = 200;
        String msg = "成功";
        JsonElement data;
        try {
            data = call(path, q);
            if (data == null) return null;
        } catch (Fail f) {
            state = f.state;
            msg = f.getMessage();
            data = JsonNull.INSTANCE;
        } catch (RuntimeException e) {
            state = 500;
            msg = "服务器错误";
            data = JsonNull.INSTANCE;
        }
        env.addProperty("state", state);
        env.addProperty("message", msg);
        env.add("data", data);
        env.addProperty("timestamp", System.currentTimeMillis() / 1000);
        env.addProperty("_hide", hide);
        env.addProperty("identity", me == null ? "1" : s(me, "identity"));
        env.addProperty("verify", me == null ? "0" : s(me, "verify"));
        env.addProperty("vipLevel", me == null ? "0" : s(me, "vipLevel"));
        return GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    private JsonElement call(String path, JsonObject q) {
        JsonObject u, p;
        switch (path) {
            case "user/login.html": {
                String t = s(q, "bindType");
                u = find(t, s(q, "bindValue"));
                if (t.equals("m")) {
                    if (u == null) throw fail("手机号未注册");
                    if (!s(u, "passWord").equals(s(q, "passWord"))) throw fail("密码错误");
                } else if (u == null) throw new Fail(404, "账号未注册");
                me = u;
                return obj("userId", id(u));
            }
            case "user/regist.html": {
                String phone = s(q, "phone"), t = s(q, "bindType"), v = s(q, "bindValue");
                boolean bind = !v.isEmpty() && !t.equals("m");
                if (find("m", phone) != null) throw fail("手机号已注册");
                checkCode(phone, s(q, "code"));
                if (bind && find(t, v) != null) throw fail("该账号已绑定其他手机号");
                u = fill(obj("userId", "" + nextUser++, "phone", phone, "passWord", s(q, "passWord")));
                if (bind) u.getAsJsonObject("binds").addProperty(t, v);
                me = u;
                return obj("userId", id(u));
            }
            case "sys/sendSms.html": {
                String phone = s(q, "phone"), t = s(q, "sendType"), c = String.format("%06d", rnd.nextInt(1000000));
                u = find("m", phone);
                if (t.equals("reg") && u != null) throw fail("手机号已注册");
                if (t.equals("find") && u == null) throw fail("手机号未注册");
                sms.put(phone, c);
                System.out.println("[stub-server] 短信验证码 " + phone + " (" + t + "): " + c);
                return obj("existId", u == null ? "" : id(u));
            }
            case "account/setPwd.html":
                u = find("m", s(q, "phone"));
                if (u == null) throw fail("手机号未注册");
                checkCode(s(q, "phone"), s(q, "codes"));
                u.addProperty("passWord", s(q, "passWord"));
                return obj();
            case "mine/getImToken.html":
                u = user();
                return obj("token", ImTokens.issue(id(u)), "nickName", s(u, "nickName"), "avatar", s(u, "avatar"));
            case "account/logout.html":
                ImTokens.revoke(id(user()));
                return obj();
            case "account/info.html": {
                u = user();
                JsonObject r = pick(u, "userId", "nickName", "avatar", "sex", "age", "cityName", "brief", "tags",
                        "status", "verify", "phone", "guildId", "followNum", "newsNum");
                Set<String> binds = u.getAsJsonObject("binds").keySet();
                r.addProperty("bindStr", (s(u, "phone").isEmpty() ? "" : "m" + (binds.isEmpty() ? "" : ",")) + String.join(",", binds));
                r.addProperty("photoNum", "" + u.getAsJsonArray("photos").size());
                r.addProperty("videoNum", s(u, "video").isEmpty() ? "0" : "1");
                r.addProperty("recharge", s(u, "balance"));
                r.addProperty("contact", s(seed, "contact"));
                return r;
            }
            case "account/edit.html":
                u = user();
                for (String k : new String[]{"nickName", "avatar", "sex"}) if (!s(q, k).isEmpty()) u.addProperty(k, s(q, k));
                if (!s(q, "code").isEmpty()) u.addProperty("inviter", s(q, "code"));
                return pick(u, "userId", "nickName", "avatar", "sex");
            case "apply/power.html": {
                int st = i(q, "status");
                if (st != 1 && st != -1) throw fail("参数错误");
                user().addProperty("status", "" + st);
                return obj("status", "" + st);
            }
            case "main/index.html": {
                List<JsonObject> l = anchors();
                String tab = s(q, "tab"), c = s(q, "content");
                if (tab.equals("new")) Collections.reverse(l);
                if (tab.equals("online")) l.removeIf(a -> !s(a, "status").equals("1"));
                if (!c.isEmpty()) l.removeIf(a -> !s(a, "nickName").contains(c));
                int from = Math.min(l.size(), (Math.max(1, i(q, "page")) - 1) * PAGE);
                JsonArray list = new JsonArray();
                for (JsonObject a : l.subList(from, Math.min(l.size(), from + PAGE))) {
                    JsonObject it = pick(a, "userId", "nickName", "avatar", "status", "cityName", "age", "price",
                            "audioPrice", "brief", "sign", "tags", "video");
                    it.addProperty("oppositeId", id(a));
                    list.add(it);
                }
                return obj("list", list, "tagStr", s(seed, "tagStr"));
            }
            case "main/shows.html": {
                JsonArray list = seed.getAsJsonArray("shows").deepCopy();
                for (JsonElement e : list) {
                    Iterator<JsonElement> it = e.getAsJsonObject().getAsJsonArray("info").iterator();
                    while (it.hasNext()) {
                        JsonObject in = it.next().getAsJsonObject();
                        if (in.has("guest") && me != null || in.has("user") && (me == null || !s(me, "identity").equals("1"))) {
                            it.remove();
                        } else if (s(in.getAsJsonObject("params"), "url").equals("freechat")) {
                            JsonArray hosts = new JsonArray();
                            for (JsonObject a : anchors())
                                if (s(a, "status").equals("1") && hosts.size() < 3)
                                    hosts.add(obj("avatar", s(a, "avatar"), "nickName", s(a, "nickName"), "oppositeId", id(a)));
                            in.getAsJsonObject("params").add("list", hosts);
                        }
                        in.remove("guest");
                        in.remove("user");
                    }
                }
                return obj("list", list);
            }
            case "normal/index.html": {
                p = peer(q);
                JsonObject r = pick(p, "userId", "nickName", "avatar", "identity", "sex", "age", "status", "cityName",
                        "brief", "sign", "tags", "price", "audioPrice", "textPrice", "video", "followNum");
                r.addProperty("oppositeId", id(p));
                r.add("photos", p.getAsJsonArray("photos"));
                return r;
            }
            case "normal/cover.html": {
                List<JsonObject> l = anchors();
                String id = s(q, "sellerId").isEmpty() ? s(q, "oppositeId") : s(q, "sellerId");
                p = id.isEmpty() ? l.get(cover++ % l.size()) : users.get(id);
                if (p == null || !s(p, "identity").equals("2")) throw fail("主播不存在");
                JsonObject r = pick(p, "nickName", "identity", "avatar", "status", "cityName", "brief", "audioPrice",
                        "price", "video", "tags");
                r.addProperty("oppositeId", id(p));
                return r;
            }
            case "im/info.html": {
                u = user();
                JsonObject r = pick(peer(q), "identity", "price", "avatar", "nickName", "audioPrice", "textPrice", "status");
                r.addProperty("balance", s(u, "balance"));
                r.add("gift", seed.getAsJsonArray("gifts"));
                return r;
            }
            case "im/recommond.html": { // free anchors other than the one given
                JsonArray list = new JsonArray();
                for (JsonObject a : anchors())
                    if (s(a, "status").equals("1") && !id(a).equals(s(q, "oppositeId")))
                        list.add(pick(a, "userId", "nickName", "avatar", "status", "cityName", "age", "price"));
                return obj("list", list);
            }
            case "order/text.html":
                u = user();
                p = peer(q);
                return charge(u, p, num(s(p, "textPrice")), "text");
            case "order/gift.html": {
                u = user();
                p = peer(q);
                JsonObject g = match("gifts", "giftId", s(q, "giftId"));
                if (g == null) throw fail("礼物不存在");
                int n = i(q, "orderNum");
                if (n < 1) throw fail("数量错误");
                return charge(u, p, num(s(g, "price")).multiply(BigDecimal.valueOf(n)), "gift");
            }
            case "wallet/info.html": {
                u = user();
                BigDecimal consume = BigDecimal.ZERO, append = BigDecimal.ZERO;
                YearMonth now = YearMonth.now();
                for (JsonObject o : orders.values()) {
                    if (!s(o, "userId").equals(id(u)) || !s(o, "status").equals("2")
                            || !YearMonth.from(Instant.ofEpochMilli(o.get("time").getAsLong()).atZone(ZoneId.systemDefault())).equals(now)) continue;
                    if (s(o, "type").equals("recharge")) append = append.add(num(s(o, "diamond")));
                    else if (!s(o, "type").equals("vip")) consume = consume.add(num(s(o, "amount")));
                }
                return obj("recharge", s(u, "balance"), "consume", fmt(consume), "append", fmt(append));
            }
            case "wallet/recharge.html":
                return obj("method", methods("13", "5", seed.getAsJsonArray("recharge")));
            case "wallet/doRecharge.html": {
                JsonObject t = match("recharge", "amount", s(q, "amount"));
                if (t == null) throw fail("充值金额错误");
                JsonObject o = order(user(), "recharge", num(s(t, "amount")), "1");
                o.addProperty("diamond", s(t, "diamond"));
                return payOrder(o, s(q, "payMethod"), "钻石充值");
            }
            case "wallet/vip.html":
                u = user();
                return obj("avatar", s(u, "avatar"), "nickName", s(u, "nickName"), "method", methods("3", "5", seed.getAsJsonArray("vip")));
            case "wallet/doVip.html": {
                JsonObject v = match("vip", "level", s(q, "vipLevel"));
                if (v == null) throw fail("会员等级错误");
                JsonObject o = order(user(), "vip", num(s(v, "amount")), "1");
                o.addProperty("level", s(v, "level"));
                return payOrder(o, s(q, "payMethod"), s(v, "name") + "会员");
            }
            case "order/info.html": {
                JsonObject o = orders.get(s(q, "orderNo"));
                if (o == null || !s(o, "userId").equals(id(user()))) throw fail("订单不存在");
                return pick(o, "orderNo", "type", "amount", "status");
            }
            case "wallet/bindInfo.html":
                return obj("list", obj("payAccount", s(user(), "payAccount")));
            case "apply/verify.html":
                return obj("cardVerify", s(user(), "cardVerify"));
            case "order/time.html":
                user().addProperty("timeStatus", s(q, "doStatus"));
                return obj("doStatus", s(q, "doStatus"));
            case "sys/share.html": {
                String id = me == null ? "" : id(me);
                return obj("title", "邀请好友", "content", "一起来视频聊天", "url", base + "h5/invite.html?userId=" + id,
                        "image", base + "img/share.png", "shared", s(q, "shared"));
            }
            default:
                return null;
        }
    }

    private JsonObject user() {
        if (me == null) throw fail("未登录");
        return me;
    }

    private JsonObject peer(JsonObject q) {
        JsonObject p = users.get(s(q, "oppositeId").isEmpty() ? s(q, "sellerId") : s(q, "oppositeId"));
        if (p == null) throw fail("用户不存在");
        return p;
    }

    private List<JsonObject> anchors() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : users.values()) if (s(u, "identity").equals("2")) l.add(u);
        return l;
    }

    /** The user with this phone ("m") or third-party account (other bind types), or null. */
    private JsonObject find(String type, String value) {
        if (value.isEmpty()) return null;
        for (JsonObject u : users.values())
            if (value.equals(type.equals("m") ? s(u, "phone") : s(u.getAsJsonObject("binds"), type))) return u;
        return null;
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(sms.get(phone))) throw fail("验证码错误");
    }

    private JsonObject match(String list, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(list))
            if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** Sets a user's missing fields to their defaults and stores the user. */
    private JsonObject fill(JsonObject u) {
        String id = id(u);
        boolean a = s(u, "identity").equals("2");
        String[] d = {"identity", "1", "nickName", "用户" + id, "avatar", base + "img/avatar_" + id + ".png", "sex", "",
                "age", "", "cityName", "", "brief", "", "sign", "", "tags", "", "price", "0", "audioPrice", "0",
                "textPrice", "0", "status", "1", "balance", "0", "vipLevel", "0", "verify", a ? "2" : "0",
                "cardVerify", a ? "2" : "0", "phone", "", "passWord", "", "payAccount", "", "guildId", "",
                "followNum", "0", "newsNum", "0", "video", a ? base + "video/" + id + ".mp4" : ""};
        for (int k = 0; k < d.length; k += 2) if (!u.has(d[k])) u.addProperty(d[k], d[k + 1]);
        if (!u.has("binds")) u.add("binds", new JsonObject());
        if (!u.has("photos")) {
            JsonArray p = new JsonArray();
            for (int k = 1; a && k <= 3; k++) p.add(base + "img/photo_" + id + "_" + k + ".png");
            u.add("photos", p);
        }
        users.put(id, u);
        return u;
    }

    private JsonObject order(JsonObject u, String type, BigDecimal amount, String status) {
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq);
        JsonObject o = obj("orderNo", no, "userId", id(u), "type", type, "amount", fmt(amount), "status", status);
        o.addProperty("time", System.currentTimeMillis());
        orders.put(no, o);
        return o;
    }

    /** Pays from the diamond balance: a paid consumption order. */
    private JsonObject charge(JsonObject u, JsonObject peer, BigDecimal cost, String type) {
        BigDecimal b = num(s(u, "balance"));
        if (b.compareTo(cost) < 0) throw fail("余额不足");
        u.addProperty("balance", fmt(b.subtract(cost)));
        JsonObject o = order(u, type, cost, "2");
        o.addProperty("oppositeId", id(peer));
        return obj("balance", s(u, "balance"), "orderNo", s(o, "orderNo"));
    }

    /** The string a payment SDK (13 WeChat app, 5 Alipay) or an H5 page (6) would take; the order stays unpaid. */
    private JsonObject payOrder(JsonObject o, String payMethod, String subject) {
        String no = s(o, "orderNo"), str;
        if (payMethod.equals("13")) {
            str = GSON.toJson(obj("appId", "", "partnerId", "", "prepayId", no, "packageValue", "Sign=WXPay",
                    "nonceStr", UUID.randomUUID().toString().replace("-", ""), "timeStamp", "" + System.currentTimeMillis() / 1000, "sign", ""));
        } else if (payMethod.equals("5")) {
            str = "out_trade_no=" + no + "&total_amount=" + s(o, "amount") + "&subject=" + subject;
        } else if (payMethod.equals("6")) {
            str = base + "pay/h5.html?orderNo=" + no;
        } else {
            orders.remove(no);
            throw fail("不支持的支付方式");
        }
        o.addProperty("payMethod", payMethod);
        return obj("orderStr", str, "orderNo", no);
    }

    private static JsonArray methods(String a, String b, JsonArray list) {
        JsonArray r = new JsonArray();
        r.add(obj("payMethod", a, "list", list));
        r.add(obj("payMethod", b, "list", list));
        return r;
    }

    private synchronized String page(String path, String query) {
        String body = path;
        if (path.equals("pay/h5.html")) {
            JsonObject o = orders.get(query == null ? "" : query.replace("orderNo=", ""));
            body = o == null ? "订单不存在" : "订单 " + s(o, "orderNo") + "，金额 " + s(o, "amount") + " 元，"
                    + (s(o, "status").equals("2") ? "已支付" : "未支付（本服务不收款）");
        }
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + body + "</h3></body></html>";
    }

    private static byte[] png(String name) {
        int[] px = new int[32 * 32];
        Arrays.fill(px, java.awt.Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f));
        BufferedImage im = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        im.setRGB(0, 0, 32, 32, px, 0, 32);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", o);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return o.toByteArray();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) o.add((String) kv[k], (JsonElement) v);
            else o.addProperty((String) kv[k], v == null ? "" : v.toString());
        }
        return o;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(src, k));
        return o;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String id(JsonObject u) {
        return s(u, "userId");
    }

    private static int i(JsonObject q, String k) {
        try {
            return (int) Double.parseDouble(s(q, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static BigDecimal num(String v) {
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    private static String fmt(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder r = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) r.append(String.format("%02X", x));
            return r.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }
}
