package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's backend: the API, web pages, pictures and apk on 127.0.0.1:80 (and the shops'
 * item pages), the same over TLS on 127.0.0.1:443 for the API, login and WeChat hosts. Answers are computed from data.json and the request.
 * State (users, codes, favourites) lives as long as the JVM, across stop and start.
 */
public class GiftServer implements HttpHandler {
    // In stubs/server: keytool -genkeypair -alias server -keyalg RSA -validity 36500 -dname CN=app.gift.example -ext SAN=dns:app.gift.example,dns:ptlogin.gift.example,dns:passport.giftshop.example,dns:api.weixin.qq.com -storetype PKCS12 -keystore test-keystore.p12 -storepass changeit && keytool -exportcert -alias server -keystore test-keystore.p12 -storepass changeit -file server.cer && keytool -importcert -noprompt -alias server -file server.cer -storetype PKCS12 -keystore test-truststore.p12 -storepass changeit
    private static final String JSON = "application/json; charset=utf-8", HTML = "text/html; charset=utf-8";
    private static GiftServer instance;

    /** Version the upgrade check announces; the app strips the dots and compares with its 111. */
    public volatile String latestVersionName = "1.1.1";
    /** When set, feedback needs the code of the captcha picture each answer points at. */
    public volatile boolean captchaRequired;
    public volatile String captcha = "";
    public volatile String lastLogDate, lastLog;
    /** When set, the target_type of the Mine ad (data.json's opens a page; "5" the game page). */
    public volatile String adTargetType;
    /** A special listed after those of the data file (a test adds one). */
    public volatile JsonObject extraSpecial;
    /** Suggestions received, oldest first. */
    public final List<String> feedback = new CopyOnWriteArrayList<>();

    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>(), third = new HashMap<>();
    private final Random rnd = new SecureRandom();
    private final JsonObject d;
    private final List<JsonObject> goods = new ArrayList<>(), raiders = new ArrayList<>(), mixed = new ArrayList<>();
    private final Map<String, JsonObject> raw = new HashMap<>(), cards = new HashMap<>();
    private HttpServer http, alt, https;

    private GiftServer() throws IOException {
        d = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), UTF_8)).getAsJsonObject();
        String img = s(d, "img");
        for (JsonElement e : d.getAsJsonArray("select_group")) {
            JsonArray ages = new JsonArray();
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("age")) {
                JsonObject a = new JsonObject();
                a.add("id", id);
                a.add("title", d.getAsJsonObject("ages").get(id.getAsString()));
                a.add("scenes", d.get("scenes"));
                ages.add(a);
            }
            e.getAsJsonObject().add("age", ages);
        }
        for (JsonElement e : d.getAsJsonArray("index_role")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.has("children_index_role")) r.add("children_index_role", new JsonArray());
            r.addProperty("pic_url", img + "r" + s(r, "goid") + ".png");
            for (JsonElement c : r.getAsJsonArray("children_index_role"))
                c.getAsJsonObject().addProperty("pic_url", img + "rc" + s(c.getAsJsonObject(), "goid") + ".png");
        }
        for (String t : new String[]{"categories1", "categories2"})
            for (JsonElement e : d.getAsJsonArray(t))
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("showdata"))
                    c.getAsJsonObject().addProperty("pic_url", img + "c" + s(c.getAsJsonObject(), "id") + ".png");
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : d.getAsJsonArray("goods")) {
            JsonObject o = e.getAsJsonObject(), c = card(o, now, "goods", 1);
            int i = goods.size() % 3;
            c.add("promotion_price", o.get("price"));
            // a goods may name its own site (neither a mall nor a shop)
            c.addProperty("site", o.has("site") ? s(o, "site") : String.valueOf(i + 1));
            c.add("from", o.has("site") ? o.get("from") : d.getAsJsonArray("sites").get(i));
            c.add("reason", o.get("reason"));
            c.addProperty("pro_url", s(d, "page") + "&op=buy&ac=index&id=" + s(o, "id"));
            goods.add(o);
        }
        for (JsonElement e : d.getAsJsonArray("strategies")) {
            JsonObject o = e.getAsJsonObject(), c = card(o, now, "raider", 2);
            StringBuilder b = new StringBuilder();
            for (JsonElement g : o.getAsJsonArray("goods")) b.append(b.length() == 0 ? "推荐：" : "、").append(s(raw.get(g.getAsString()), "title"));
            c.addProperty("reason", b.toString());
            raiders.add(o);
        }
        mixed.addAll(goods);
        mixed.addAll(raiders);
        mixed.sort(Comparator.comparingInt(o -> o.get("day").getAsInt()));
        for (String t : new String[]{"nav", "ad"}) {
            int i = 0;
            for (JsonElement e : d.getAsJsonArray(t)) {
                JsonObject n = e.getAsJsonObject();
                n.addProperty("image_url", img + t + ++i + ".png");
                if (n.has("target")) n.add("target_url", cards.get(s(n, "target")).get("go_url"));
                n.remove("target");
            }
        }
    }

    /** Starts the server once per JVM (again after stop) and returns it. */
    public static synchronized GiftServer start() {
        try {
            if (instance == null) instance = new GiftServer();
            if (instance.http == null) instance.open();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return instance;
    }

    public void stop() {
        synchronized (GiftServer.class) {
            if (http == null) return;
            http.stop(0);
            https.stop(0);
            if (alt != null) alt.stop(0);
            http = null;
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("[GiftServer] http://127.0.0.1:80 and https://127.0.0.1:443");
    }

    /** The last mobile code sent to this number, or null. */
    public String codeFor(String mobile) {
        return codes.get(mobile);
    }

    private void open() throws Exception {
        String host; // the address stubs/server/hosts gives the app's host names
        try {
            host = InetAddress.getByName("app.gift.example").getHostAddress();
        } catch (IOException e) {
            host = "127.0.0.1";
        }
        http = listen(HttpServer.create(new InetSocketAddress(host, 80), 0));
        try { // login host of environment 3
            alt = listen(HttpServer.create(new InetSocketAddress(host, 8080), 0));
        } catch (IOException e) {
            alt = null;
        }
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get("stubs/server/test-keystore.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        ssl.createSSLEngine(); // sets the JDK's TLS classes up now: once Robolectric puts Conscrypt first, that set-up fails
        HttpsServer s = HttpsServer.create(new InetSocketAddress(host, 443), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https = listen(s);
    }

    private HttpServer listen(HttpServer s) {
        s.createContext("/", this);
        s.start();
        return s;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = new HashMap<>();
            parse(q, ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) parse(q, new String(ex.getRequestBody().readAllBytes(), UTF_8));
            String path = ex.getRequestURI().getPath(), m = q.getOrDefault("m", "");
            String k = m + "/" + q.getOrDefault("op", "") + "/" + q.getOrDefault("ac", "");
            if (path.startsWith("/pic/")) send(ex, 200, "image/png", png(path, null));
            else if (path.startsWith("/apk/")) send(ex, 200, "application/vnd.android.package-archive", ("apk " + path).getBytes(UTF_8));
            else if (path.equals("/sns/oauth2/access_token")) send(ex, 200, JSON, weixin(q).toString().getBytes(UTF_8));
            else if (path.equals("/item.htm")) {
                // a shop's item page, by num_iid, on the host of the goods' site (Taobao 1, Tmall 2; only goods cards carry a site)
                JsonObject c = cards.get(q.getOrDefault("id", "").replaceFirst("^52", ""));
                String site = ex.getRequestHeaders().getFirst("Host").startsWith("detail.tmall.com") ? "2" : "1";
                boolean found = c != null && site.equals(s(c, "site"));
                send(ex, found ? 200 : 404, HTML, (found ? html(s(c, "title"), "<p>¥" + s(c, "promotion_price") + "</p>") : html("404", "")).getBytes(UTF_8));
            } else if (k.equals("other/captcha/index")) send(ex, 200, "image/png", png(path, captcha));
            else if (k.equals("html//dologin")) {
                ex.getResponseHeaders().set("Location", "http://protocol//" + URLEncoder.encode(dologin(q).toString(), "UTF-8"));
                send(ex, 302, HTML, new byte[0]);
            } else if (m.equals("html") || m.equals("html5")) {
                String p = page(q);
                send(ex, p == null ? 404 : 200, HTML, (p == null ? html("404", "") : p).getBytes(UTF_8));
            } else {
                JsonObject r = api(q, k);
                send(ex, r == null ? 404 : 200, JSON, (r == null ? st(404, "not found") : r).toString().getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private JsonObject api(Map<String, String> q, String k) {
        switch (k) {
            case "index/index/index":
                return index(q);
            case "choice/index/list":
            case "goods/index/list":
                return choice(q);
            case "rtype_channel/index/list": {
                JsonElement t = d.get("categories" + q.get("ct"));
                JsonObject o = new JsonObject();
                o.add("list", t);
                return t == null ? st(101, "分类不存在") : ok(o);
            }
            case "goods/nicefind/list":
                return ok(page(goods, q));
            case "search/index/hot_word": {
                JsonObject o = new JsonObject();
                o.add("hot_word", d.get("hot_word"));
                o.add("special_raidertype", d.get("specials"));
                return ok(o);
            }
            case "search/index/search_list":
                return search(q);
            case "raider/index/type": {
                JsonArray l = d.getAsJsonArray("specials").deepCopy();
                if (extraSpecial != null) l.add(extraSpecial);
                return ok(l);
            }
            case "raider/index/list":
                q.put("rtype", q.get("type"));
                return ok(page(filter(raiders, q), q));
            case "share/index/share":
                return share(q);
            case "user_center/activity/activity_info": {
                JsonArray ad = d.getAsJsonArray("ad").deepCopy();
                if (adTargetType != null) ad.get(0).getAsJsonObject().addProperty("target_type", adTargetType);
                return ok(ad);
            }
            case "user_center/suggest/index":
                return suggest(q);
            case "other/upgrade/index": {
                JsonObject v = d.getAsJsonObject("version").deepCopy();
                v.addProperty("version", latestVersionName);
                v.addProperty("url", s(d, "apk") + latestVersionName + ".apk");
                return ok(v);
            }
            case "other/log/upload":
                if (blank(q.get("log"))) return env(101, "日志内容为空", new JsonPrimitive(""));
                lastLogDate = q.get("date");
                lastLog = q.get("log");
                return done("上传成功");
            case "goods/outbound/list":
                return done("ok");
        }
        if (k.startsWith("interface/")) return account(q);
        if (k.startsWith("user_center/")) return member(q, k);
        return null;
    }

    private JsonObject index(Map<String, String> q) {
        JsonObject data = page(mixed, q);
        for (String k : new String[]{"raidertype", "nav", "select_group", "index_role", "price_where"}) data.add(k, d.get(k));
        data.add("special_raidertype", d.get("specials"));
        data.addProperty("maintime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        // one entry per day, its cards in groups of one or two
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        JsonArray days = new JsonArray(), day = null;
        String last = null;
        for (JsonElement e : data.getAsJsonArray("list")) {
            String t = s(e.getAsJsonObject(), "showtime"), date = f.format(new Date(Long.parseLong(t) * 1000));
            if (!date.equals(last)) {
                JsonObject o = new JsonObject();
                o.addProperty("showtime", t);
                o.add("showdata", day = new JsonArray());
                days.add(o);
                last = date;
            }
            day.add(e);
        }
        for (JsonElement o : days) o.getAsJsonObject().add("showdata", rows(o.getAsJsonObject().getAsJsonArray("showdata")));
        data.add("list", days);
        return ok(data);
    }

    /** ct 1 strategies, 2 goods, 3 rows of both; filtered, sorted by order and paged. */
    private JsonObject choice(Map<String, String> q) {
        String ct = q.getOrDefault("ct", "");
        JsonObject p = page(sort(filter(ct.equals("1") ? raiders : ct.equals("3") ? mixed : goods, q), q.get("order")), q);
        if (ct.equals("3")) {
            JsonArray l = new JsonArray();
            for (JsonElement r : rows(p.getAsJsonArray("list"))) {
                JsonObject o = new JsonObject();
                o.add("showdata", r);
                l.add(o);
            }
            p.add("list", l);
        }
        return ok(p);
    }

    private JsonObject search(Map<String, String> q) {
        String kw = q.get("keyword");
        boolean gifts = !"2".equals(q.get("st"));
        if (blank(kw) || kw.trim().isEmpty()) return st(101, "请输入搜索关键词");
        List<JsonObject> l = new ArrayList<>();
        next:
        for (JsonObject o : gifts ? goods : raiders) {
            String text = (s(o, "title") + " " + s(cards.get(s(o, "id")), "reason")).toLowerCase();
            for (String w : kw.trim().toLowerCase().split("\\s+")) if (!text.contains(w)) continue next;
            l.add(o);
        }
        JsonObject p = page(gifts ? sort(l, q.get("order")) : l, q);
        if (gifts) for (JsonElement e : p.getAsJsonArray("list")) e.getAsJsonObject().addProperty("promotion_price", price(e.getAsJsonObject()));
        return ok(p);
    }

    private JsonObject share(Map<String, String> q) {
        JsonObject o = item(q.get("id"), q.get("type"));
        if (o == null) return st(101, "内容不存在");
        boolean g = goods.contains(o);
        JsonObject c = cards.get(s(o, "id")).deepCopy();
        c.addProperty("is_del", o.has("del") ? "1" : "0");
        c.addProperty("num_iid", g ? "52" + s(o, "id") : "");
        c.addProperty("share_url", s(c, "go_url"));
        c.addProperty("url", s(c, g ? "pro_url" : "go_url"));
        // mode: 1 a Taobao item, 2 a Tmall item (sites 1 and 2), else 0
        c.addProperty("mode", g && s(c, "site").matches("[12]") ? Integer.parseInt(s(c, "site")) : 0);
        c.addProperty("pre_content", s(c, "reason"));
        if (!g) {
            c.addProperty("site", "0");
            c.addProperty("from", "");
        }
        return ok(c);
    }

    private JsonObject suggest(Map<String, String> q) {
        String text = q.get("suggest"), contact = q.get("contact"), v = q.get("validate");
        if (blank(text) || blank(contact)) return env(101, "请填写意见和联系方式!", new JsonPrimitive(""));
        if (!contact.matches("\\d{5,11}|[^@\\s]+@[^@\\s]+\\.\\w+")) return env(102, "请输入正确的联系方式!", new JsonPrimitive(""));
        boolean right = !captchaRequired || !captcha.isEmpty() && captcha.equalsIgnoreCase(v);
        if (right) feedback.add(text);
        if (!captchaRequired) return env(100, "感谢您的意见或建议!", new JsonPrimitive(""));
        captcha = String.valueOf(1000 + rnd.nextInt(9000));
        return env(right ? 100 : 103, right ? "感谢您的意见或建议!" : blank(v) ? "请输入验证码!" : "验证码错误!", new JsonPrimitive(s(d, "captcha")));
    }

    /** The login host: m=interface, by ac. */
    private JsonObject account(Map<String, String> q) {
        String ac = q.getOrDefault("ac", ""), mobile = q.get("mobile"), apply = q.getOrDefault("apply", "");
        User u = byMobile(mobile);
        switch (ac) {
            case "operate":
                if (!valid(mobile)) return st(101, "请输入正确的手机号");
                if (!apply.equals("register_mobile_code") && !apply.equals("forget_mobile_code")) return st(104, "未知操作");
                if (apply.startsWith("register") ? u != null : u == null) return st(102, u == null ? "该手机号未注册" : "该手机号已注册");
                sendCode(mobile);
                return st(100, "验证码已发送");
            case "register": {
                if (u != null) return st(102, "该手机号已注册");
                JsonObject bad = check(mobile, q.get("reg_mobile_code"), q.get("password"), q.get("re_password"));
                if (bad != null) return bad;
                u = newUser(mobile.substring(0, 3) + "****" + mobile.substring(7), "mobile");
                u.mobile = mobile;
                u.pwd = q.get("password");
                return env(100, "注册成功", signIn(u));
            }
            case "forget": {
                JsonObject bad = check(mobile, q.get("mobile_code"), q.get("password"), q.get("re_password"));
                if (bad != null) return bad;
                if (u == null) return st(102, "该手机号未注册");
                u.pwd = q.get("password");
                return st(100, "密码重置成功");
            }
            case "thirdlogin": {
                String api = q.getOrDefault("api", ""), openid = q.get("openid");
                String label = api.equals("wx") ? "微信用户" : api.equals("qq") ? "QQ用户" : api.equals("taobao") ? "淘宝用户" : null;
                if (label == null) return st(101, "不支持的登录方式");
                if (blank(openid) || blank(q.get(api.equals("taobao") ? "sign" : "access_token"))) return st(102, "授权失败，请重试");
                User t = third.get(api + ":" + openid);
                if (t == null) third.put(api + ":" + openid, t = newUser(label + openid.substring(Math.max(0, openid.length() - 4)), api));
                return env(100, "登录成功", signIn(t));
            }
        }
        return st(101, "未知操作");
    }

    /** user_center: needs token and u; 2 = not signed in, 3 = a token replaced by a later sign-in. */
    private JsonObject member(Map<String, String> q, String k) {
        User u = users.get(q.get("u"));
        String token = q.get("token"), id = q.get("id"), type = q.getOrDefault("type", "1");
        if (u == null || blank(token) || !token.equals(u.token))
            return u != null && u.oldTokens.contains(token) ? st(3, "登录已过期，请重新登录") : st(2, "请先登录");
        List<String> fav = type.equals("2") ? u.strategys : u.gifts;
        switch (k) {
            case "user_center/collections/get_all_collected": {
                JsonObject o = new JsonObject();
                o.add("gifts", ids(u.gifts));
                o.add("strategys", ids(u.strategys));
                return ok(o);
            }
            case "user_center/collections/my_collection": {
                List<JsonObject> l = new ArrayList<>();
                for (String f : fav) l.add(raw.get(f));
                JsonObject p = page(l, q);
                // a goods taken off the shelf comes without its price
                for (JsonElement e : p.getAsJsonArray("list"))
                    if (raw.get(s(e.getAsJsonObject(), "id")).has("del")) e.getAsJsonObject().remove("promotion_price");
                return ok(p);
            }
            case "user_center/collections/add_collection":
                if (item(id, type) == null) return st(101, "内容不存在");
                if (fav.contains(id)) return st(102, "已经收藏过了");
                fav.add(0, id);
                return done("收藏成功");
            case "user_center/collections/del_collection":
                return fav.remove(id) ? done("已取消收藏") : st(103, "尚未收藏");
            case "user_center/passwd/ch_pwd": {
                JsonObject bad = blank(q.get("pwd")) ? st(101, "请输入密码") : !u.pwd.equals(q.get("pwd")) ? st(104, "原密码错误") : pwBad(q.get("pw"), q.get("rpw"));
                if (bad != null) return bad;
                u.pwd = q.get("pw");
                return done("密码修改成功");
            }
            case "user_center/mobile/do_verify":
            case "user_center/mobile/bind_mobile": {
                String mobile = q.get("mobile");
                User o = byMobile(mobile);
                if (!valid(mobile)) return st(101, "请输入正确的手机号");
                if (o != null && o != u) return st(102, "该手机号已被绑定");
                if (k.endsWith("do_verify")) {
                    sendCode(mobile);
                    return st(100, "验证码已发送");
                }
                JsonObject bad = check(mobile, q.get("code"), q.get("pw"), q.get("rpw"));
                if (bad != null) return bad;
                u.mobile = mobile;
                u.pwd = q.get("pw");
                return done("绑定成功");
            }
            case "user_center/index/get_all_user_info":
                return ok(info(u));
        }
        return null;
    }

    /** The login page's form answer: LocalAccountDetails. */
    private JsonObject dologin(Map<String, String> q) {
        String mobile = q.get("mobile"), pw = q.get("password");
        User u = byMobile(mobile);
        String msg = blank(mobile) || blank(pw) ? "请输入手机号和密码" : u == null ? "该手机号未注册" : !u.pwd.equals(pw) ? "密码错误" : null;
        JsonObject r = new JsonObject();
        r.addProperty("error_code", msg == null ? 0 : 1);
        r.addProperty("error_message", msg == null ? "" : msg);
        r.add("data", msg == null ? signIn(u) : JsonNull.INSTANCE);
        return r;
    }

    private String page(Map<String, String> q) {
        String op = q.getOrDefault("op", ""), id = q.containsKey("id") ? q.get("id") : q.get("good_id");
        if (q.get("m").equals("html"))
            return html("登录", "<form action=\"/\" method=\"get\"><input type=\"hidden\" name=\"m\" value=\"html\"><input type=\"hidden\" name=\"ac\" value=\"dologin\">"
                    + "<p><input name=\"mobile\" placeholder=\"手机号\"></p><p><input name=\"password\" type=\"password\" placeholder=\"密码\"></p>"
                    + "<p><button type=\"submit\">登录</button></p></form>" + a("http://protocol//register", "注册") + a("http://protocol//forget", "忘记密码")
                    + a("http://protocol//thirdwx", "微信登录") + a("http://protocol//thirdqq", "QQ登录") + a("http://protocol//thirdtaobao", "淘宝登录"));
        switch (op) {
            case "helpcenter":
                return html("帮助中心", "<h3>如何收藏？</h3><p>登录后在详情页点击收藏。</p><h3>如何购买？</h3><p>点击详情页底部的购买按钮，前往商城下单。</p>");
            case "about":
                return html("关于我们", "<p>帮你挑选合适的礼物。</p><p>版本 1.1.1</p>");
            case "activity":
                return html("新人福利", "<p>登录后收藏喜欢的礼物，每天都有新的精选好礼。</p>");
        }
        JsonObject o = item(id, op.equals("raider") ? "2" : "1"), c = o == null ? null : cards.get(id);
        if (o == null || !op.matches("goods|buy|raider")) return null;
        StringBuilder b = new StringBuilder("<img src=\"" + s(c, "pic_url") + "\" width=\"200\">");
        if (!op.equals("raider")) b.append("<p>¥").append(s(c, "promotion_price")).append(" · ").append(s(c, "from")).append("</p>");
        b.append("<p>").append(o.has("del") ? "该商品已下架" : s(c, "reason")).append("</p>");
        if (op.equals("buy")) return html(s(c, "title"), b.toString());
        if (op.equals("goods")) {
            b.append(a("gift://tag?index=0&id=" + first(o, "role"), title(d.getAsJsonArray("select_group"), first(o, "role"))));
            b.append(a("gift://tag?index=2&id=" + first(o, "scene"), title(d.getAsJsonArray("scenes"), first(o, "scene"))));
            b.append("<h3>相关礼物</h3>");
            for (JsonObject g : goods)
                if (g != o && first(g, "rtype").equals(first(o, "rtype"))) b.append(a(s(d, "page") + "&op=goods&ac=detail&good_id=" + s(g, "id"), s(g, "title")));
        } else {
            for (JsonElement g : o.getAsJsonArray("goods")) b.append(a(s(cards.get(g.getAsString()), "go_url"), s(raw.get(g.getAsString()), "title")));
        }
        b.append("<h3>相关攻略</h3>");
        for (JsonObject r : raiders)
            if (r != o && (op.equals("goods") ? r.getAsJsonArray("goods").contains(new JsonPrimitive(id)) : first(r, "rtype").equals(first(o, "rtype"))))
                b.append(a(s(cards.get(s(r, "id")), "go_url"), s(r, "title")));
        return html(s(c, "title"), b.toString());
    }

    private JsonObject card(JsonObject o, long now, String op, int type) {
        String id = s(o, "id"), url = s(d, "page") + "&op=" + op + "&ac=detail&id=" + id;
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.add("title", o.get("title"));
        c.addProperty("pic_url", s(d, "img") + id + ".png");
        c.addProperty("go_url", url);
        c.addProperty("target_url", url);
        c.addProperty("gift_type", type);
        c.addProperty("showtime", String.valueOf(now - o.get("day").getAsInt() * 86400L));
        raw.put(id, o);
        cards.put(id, c);
        return c;
    }

    private List<JsonObject> filter(List<JsonObject> l, Map<String, String> q) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l)
            if (has(o, "rtype", q.get("rtype")) && has(o, "gtype", q.get("gtype")) && has(o, "role", q.get("role"))
                    && has(o, "age", q.get("age")) && has(o, "scene", q.get("scenes")) && inPrice(o, q.get("priceid"))) r.add(o);
        return r;
    }

    /** v blank or "0" = all; else k holds v (an array) or equals it. */
    private static boolean has(JsonObject o, String k, String v) {
        JsonElement e = o.get(k);
        return blank(v) || v.equals("0") || e != null && (e.isJsonArray() ? e.getAsJsonArray().contains(new JsonPrimitive(v)) : e.getAsString().equals(v));
    }

    private boolean inPrice(JsonObject o, String id) {
        if (blank(id) || id.equals("0") || !o.has("price")) return true;
        for (JsonElement e : d.getAsJsonArray("price_where")) {
            JsonObject p = e.getAsJsonObject();
            if (s(p, "id").equals(id)) return price(o) >= p.get("min").getAsDouble() && (!p.has("max") || price(o) < p.get("max").getAsDouble());
        }
        return false;
    }

    /** order 1 price ascending, 2 price descending, 3 newest first, else as in the data. */
    private static List<JsonObject> sort(List<JsonObject> l, String order) {
        Comparator<JsonObject> c = "3".equals(order) ? Comparator.comparingInt(o -> o.get("day").getAsInt()) : Comparator.comparingDouble(GiftServer::price);
        if ("1".equals(order) || "3".equals(order)) l.sort(c);
        if ("2".equals(order)) l.sort(c.reversed());
        return l;
    }

    /** Page q.page (from 1) of ten cards: {nextpage (0 on the last page), list}. */
    private JsonObject page(List<JsonObject> l, Map<String, String> q) {
        int p = 1;
        try {
            p = Math.max(1, Integer.parseInt(q.get("page")));
        } catch (NumberFormatException e) {
            // no page: the first
        }
        int from = Math.min((p - 1) * 10, l.size()), to = Math.min(from + 10, l.size());
        JsonArray a = new JsonArray();
        for (JsonObject o : l.subList(from, to)) a.add(cards.get(s(o, "id")).deepCopy());
        JsonObject r = new JsonObject();
        r.addProperty("nextpage", to < l.size() ? p + 1 : 0);
        r.add("list", a);
        return r;
    }

    /** Goods in pairs, each strategy alone. */
    private static JsonArray rows(JsonArray cards) {
        JsonArray rows = new JsonArray(), row = null;
        for (JsonElement e : cards) {
            if (row == null || row.size() == 2 || type(e) == 2 || type(row.get(0)) == 2) rows.add(row = new JsonArray());
            row.add(e);
        }
        return rows;
    }

    private JsonObject item(String id, String type) {
        JsonObject o = id == null ? null : raw.get(id);
        return o != null && String.valueOf(type(cards.get(id))).equals(type) ? o : null;
    }

    private User newUser(String name, String source) {
        User u = new User(String.valueOf(10001 + users.size()), name, source);
        users.put(u.u, u);
        return u;
    }

    /** A new token for u (the old one now answers "expired"); returns the account record. */
    private JsonObject signIn(User u) {
        if (!u.token.isEmpty()) u.oldTokens.add(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        return info(u);
    }

    private static JsonObject info(User u) {
        JsonObject i = new JsonObject(), a = new JsonObject();
        i.addProperty("mobile", u.mobile);
        i.addProperty("user_source", u.source);
        i.addProperty("is_set_pwd", u.pwd.isEmpty() ? 0 : 1);
        i.addProperty("name", u.name);
        a.addProperty("token", u.token);
        a.addProperty("u", u.u);
        a.add("userinfo", i);
        return a;
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) if (!blank(mobile) && mobile.equals(u.mobile)) return u;
        return null;
    }

    private void sendCode(String mobile) {
        String c = String.format("%06d", rnd.nextInt(1000000));
        codes.put(mobile, c);
        System.out.println("[GiftServer] code for " + mobile + ": " + c);
    }

    private JsonObject check(String mobile, String code, String pw, String rpw) {
        if (blank(mobile) || blank(code) || blank(pw)) return st(101, "请填写完整信息");
        if (!valid(mobile)) return st(101, "请输入正确的手机号");
        return code.equals(codes.get(mobile)) ? pwBad(pw, rpw) : st(107, "验证码错误");
    }

    private static JsonObject pwBad(String pw, String rpw) {
        return blank(pw) ? st(101, "请输入密码") : !pw.equals(rpw) ? st(105, "两次输入的密码不一致") : pw.length() < 6 ? st(106, "密码长度不能少于6位") : null;
    }

    /**
     * Unlike WeChat's access_token endpoint, this ignores appid, secret and grant_type, lets the
     * same code be used again for the same answer, and gives no expires_in, refresh_token or
     * scope.
     */
    private static JsonObject weixin(Map<String, String> q) {
        JsonObject r = new JsonObject();
        String code = q.get("code");
        if (blank(code)) {
            r.addProperty("errcode", 40029);
            r.addProperty("errmsg", "invalid code");
        } else {
            r.addProperty("access_token", "AT" + UUID.nameUUIDFromBytes(("at" + code).getBytes(UTF_8)).toString().replace("-", ""));
            r.addProperty("openid", "o" + UUID.nameUUIDFromBytes(code.getBytes(UTF_8)).toString().replace("-", "").substring(0, 16));
        }
        return r;
    }

    /** A solid picture coloured from its path, or a captcha showing text. */
    private static byte[] png(String path, String text) throws IOException {
        BufferedImage im = text == null ? new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB) : new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(text == null ? new Color(path.hashCode() & 0xffffff) : Color.WHITE);
        g.fillRect(0, 0, im.getWidth(), im.getHeight());
        if (text != null) {
            g.setColor(Color.BLACK);
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
            g.drawString(text, 18, 29);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }

    private static void parse(Map<String, String> q, String s) {
        if (s != null)
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.putIfAbsent(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    private static String a(String href, String text) {
        return "<p><a href=\"" + href + "\">" + text + "</a></p>";
    }

    private static String title(JsonArray l, String id) {
        for (JsonElement e : l) if (s(e.getAsJsonObject(), "id").equals(id)) return s(e.getAsJsonObject(), "title");
        return id;
    }

    private static String first(JsonObject o, String k) {
        return o.getAsJsonArray(k).get(0).getAsString();
    }

    private static JsonArray ids(List<String> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static int type(JsonElement card) {
        return card.getAsJsonObject().get("gift_type").getAsInt();
    }

    private static double price(JsonObject o) {
        JsonElement p = o.has("price") ? o.get("price") : o.get("promotion_price");
        return p == null ? 0 : p.getAsDouble();
    }

    private static boolean valid(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private static boolean blank(String v) {
        return v == null || v.isEmpty();
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject ok(JsonElement data) {
        return env(100, "ok", data);
    }

    private static JsonObject env(int status, String msg, JsonElement data) {
        JsonObject r = st(status, msg);
        r.add("data", data);
        return r;
    }

    /** An envelope without data (SecurityCode, errors). */
    private static JsonObject st(int status, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("msg", msg);
        return r;
    }

    /** A GeneralData success: data "". */
    private static JsonObject done(String msg) {
        return env(100, msg, new JsonPrimitive(""));
    }
}
