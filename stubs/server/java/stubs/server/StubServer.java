package stubs.server;

// Stands in for the app's own HTTP API server, which cannot be had: a small working replacement
// on the JDK's HTTP server. Every path of net/JavaApiService answers from in-memory state and
// from the data files in stubs/server/resources. This class holds the transport (envelope, sign
// check, token), the accounts, notices and addresses, the stand-in pages (captcha, billing, H5,
// images) and the test hooks; Search and Shop hold the other handlers.

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {
    static final String APP_KEY = "YOUR_AUTH_APP_KEY";
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    static final SecureRandom RND = new SecureRandom();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    interface H { Object on(Req r) throws Exception; }

    /** A business failure: answered as the envelope with this code and msg, HTTP 200. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A success whose msg is worth showing (several screens toast it). */
    static final class Msg {
        final String msg; final Object data;
        Msg(String msg, Object data) { this.msg = msg; this.data = data; }
    }

    static final class Req {
        final Map<String, String> f = new HashMap<>();
        String token = "", ip = "", fileName = "";
        byte[] file;
        String s(String k) { String v = f.get(k); return v == null ? "" : v.trim(); }
        String need(String k, String msg) { String v = s(k); if (v.isEmpty()) throw new Fail(500, msg); return v; }
        int i(String k, int d) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return d; } }
    }

    /** One account: u is exactly what app_user_info answers (UserEntity's fields). */
    static final class Acct {
        final JSONObject u = new JSONObject(true);
        String password, day = "";
        int freeUsed, integral;
        final List<JSONObject> records = new ArrayList<>(), notices = new ArrayList<>(),
                addresses = new ArrayList<>(), exchanges = new ArrayList<>();
        String phone() { return u.getString("phone"); }
    }

    final JSONObject seed = readJson("seed.json");
    final Geo geo = new Geo(readArray("ip_ranges.json"), readArray("domains.json"));
    final Map<String, H> api = new HashMap<>();
    final Map<String, Acct> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>(), tickets = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, Integer> freeByIp = new HashMap<>();
    final Map<String, JSONObject> orders = new LinkedHashMap<>();
    final List<JSONObject> inbox = new ArrayList<>(); // feedback, corrections, leads, mails
    int seq = 1;
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        new Search(this).into(api);
        new Shop(this).into(api);
        accounts();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) {
        // POI logs through log4j-api; without this it complains that no logging backend is there.
        if (System.getProperty("log4j2.loggerContextFactory") == null) {
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        }
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        StubServer s = start(8787);
        System.out.println("Server stand-in on http://127.0.0.1:" + s.port() + "/");
    }

    // ---- test hooks -------------------------------------------------------------------------

    /** The billing stand-in's "paid": the order turns paid and grants what was bought. */
    public synchronized void markPaid(String orderNum) {
        JSONObject o = orders.get(orderNum);
        if (o == null) throw new IllegalArgumentException("no order " + orderNum);
        if (o.getIntValue("pay_status") != 2) Shop.grant(this, o);
    }

    /** The code send_sms_code made for (phone, type), or null. */
    public synchronized String lastSmsCode(String phone, String type) {
        String[] c = sms.get(phone + "|" + type);
        return c == null ? null : c[0];
    }

    /** The reviewer's decision on a company certification (is_company 1 or 2). */
    public synchronized void reviewCompany(String phone, boolean approved) {
        Acct a = users.get(phone);
        if (a == null) throw new IllegalArgumentException("no user " + phone);
        a.u.put("is_company", approved ? 1 : 2);
        notice(a, "企业认证通知", approved ? "<p>您的企业认证已通过审核。</p>" : "<p>您的企业认证未通过审核，请修改后重新提交。</p>");
        if (approved) {
            a.u.put("company", a.u.getString("ec_company"));
            for (JSONObject o : orders.values()) {
                if (a.phone().equals(o.getString("_owner")) && o.getBooleanValue("_awaitCompany")) Shop.grant(this, o);
            }
        }
    }

    /** The editors take every news class down: the class list answers empty. */
    public synchronized void clearNewsClasses() {
        seed.put("news_classes", new JSONArray());
    }

    // ---- shared state helpers ---------------------------------------------------------------

    static long now() { return System.currentTimeMillis() / 1000; }

    static String today() { return LocalDate.now(ZONE).toString(); }

    int next() { return seq++; }

    Acct meOrNull(Req r) {
        String phone = tokens.get(r.token);
        Acct a = phone == null ? null : users.get(phone);
        if (a != null) touch(a);
        return a;
    }

    Acct me(Req r) {
        Acct a = meOrNull(r);
        if (a == null) throw new Fail(401, "请先登录");
        return a;
    }

    /** Daily reset of the quotas, and the end of an expired membership. */
    void touch(Acct a) {
        JSONObject u = a.u;
        if (u.getIntValue("vipType") != 0 && u.getIntValue("expiration_time") < now()) {
            u.put("vipType", 0);
            u.put("dayCount", 0);
            u.put("daySurplus", 0);
            u.put("payService", "");
        }
        if (!today().equals(a.day)) {
            a.day = today();
            a.freeUsed = 0;
            u.put("daySurplus", u.getIntValue("dayCount"));
        }
    }

    int maxFree(Acct a) {
        return seed.getIntValue("login_free_num")
                + (a.u.getIntValue("info_status") == 1 ? seed.getJSONObject("init").getIntValue("perfect_information_free") : 0);
    }

    void notice(Acct a, String title, String text) {
        JSONObject n = new JSONObject(true);
        n.put("id", next());
        n.put("title", title);
        n.put("text", text);
        n.put("create_user", "系统");
        n.put("create_time", now());
        n.put("status", "0");
        a.notices.add(0, n);
    }

    static JSONObject copy(Object o) { return JSON.parseObject(JSON.toJSONString(o), Feature.OrderedField); }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject page(List<?> all, Req r, int size) {
        int p = Math.max(1, r.i("page", 1)), n = Math.max(1, r.i("size", size));
        JSONArray list = new JSONArray();
        for (int i = (p - 1) * n; i < Math.min(all.size(), p * n); i++) list.add(all.get(i));
        return obj("list", list);
    }

    // ---- accounts, notices, addresses, feedback ---------------------------------------------

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private String phone(Req r) {
        String p = r.need("phone", "请输入手机号");
        if (!PHONE.matcher(p).matches()) throw new Fail(500, "手机号格式不正确");
        return p;
    }

    private void checkCode(String phone, String type, String code) {
        String[] c = sms.get(phone + "|" + type);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < now()) throw new Fail(500, "验证码错误或已过期");
        sms.remove(phone + "|" + type);
    }

    private String password(Req r) {
        String p = r.need("password", "请输入密码");
        if (p.length() < 6 || p.length() > 20) throw new Fail(500, "密码长度为6-20位");
        return p;
    }

    private Acct create(String phone, String password, String channel) {
        Acct a = new Acct();
        a.password = password;
        a.integral = seed.getIntValue("register_integral");
        JSONObject u = a.u;
        u.put("id", next());
        u.put("phone", phone);
        u.put("phone2", phone);
        for (String k : new String[]{"company", "ec_company", "ec_domain", "ec_email", "ec_name", "email", "head_img",
                "industry", "name", "payService", "true_name"}) u.put(k, "");
        for (String k : new String[]{"dayCount", "daySurplus", "expiration_time", "free_api", "info_status", "is_company",
                "personal_auth", "search_use_count", "vipType", "vip_buy_time", "vip_status"}) u.put(k, 0);
        u.put("channel", channel);
        users.put(phone, a);
        touch(a);
        notice(a, "欢迎注册", "<p>欢迎使用IP查询，每天可免费查询" + maxFree(a) + "次，注册赠送" + a.integral + "积分。</p>");
        return a;
    }

    private JSONObject session(Acct a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, a.phone());
        return obj("token", t, "login", true);
    }

    private JSONObject find(List<JSONObject> list, String id, String msg) {
        for (JSONObject o : list) if (o.getString("id").equals(id)) return o;
        throw new Fail(500, msg);
    }

    private JSONObject address(Req r, JSONObject a) {
        a.put("name", r.need("name", "请输入收货人姓名"));
        a.put("phone", r.need("phone", "请输入收货人联系电话"));
        a.put("addr", r.need("addr", "请选择省份、城市、区县"));
        a.put("detail", r.need("detail", "请输入详细地址"));
        a.put("status", "2".equals(r.s("status")) ? "2" : "1");
        return a;
    }

    private static void onlyDefault(Acct a, JSONObject keep) {
        if ("2".equals(keep.getString("status"))) for (JSONObject o : a.addresses) if (o != keep) o.put("status", "1");
    }

    private void accounts() {
        api.put("send_sms_code", r -> {
            String phone = phone(r), type = r.s("type");
            if (!type.matches("[124]")) throw new Fail(500, "验证码类型错误");
            if (type.equals("1") && users.containsKey(phone)) throw new Fail(500, "该手机号已注册");
            if (!type.equals("1") && !users.containsKey(phone)) throw new Fail(500, "该手机号未注册");
            String code = String.format("%06d", RND.nextInt(1000000));
            sms.put(phone + "|" + type, new String[]{code, String.valueOf(now() + seed.getIntValue("sms_ttl_seconds"))});
            System.out.println("[SMS stand-in] to " + phone + " (type " + type + "): 您的验证码是" + code);
            return new Msg("验证码已发送", null);
        });
        api.put("app_user_regis", r -> {
            String phone = phone(r), pwd = password(r), code = r.need("code", "请输入验证码");
            if (users.containsKey(phone)) throw new Fail(500, "该手机号已注册");
            checkCode(phone, "1", code);
            return new Msg("注册成功", session(create(phone, pwd, r.s("channel"))));
        });
        api.put("app_phone_login", r -> {
            Acct a = users.get(r.s("phone"));
            if (a == null || a.password == null || !a.password.equals(r.s("password"))) throw new Fail(500, "账号或密码错误");
            return new Msg("登录成功", session(a));
        });
        api.put("app_user_update_password_phone", r -> {
            String phone = phone(r), pwd = password(r), code = r.need("code", "请输入验证码");
            Acct a = users.get(phone);
            if (a == null) throw new Fail(500, "该手机号未注册");
            checkCode(phone, "2", code);
            a.password = pwd;
            tokens.values().removeIf(phone::equals);
            return new Msg("密码已重置", session(a));
        });
        api.put("flash_login", r -> {
            String t = r.s("token"), phone = t.startsWith("shanyan-") ? t.substring(8) : "";
            if (!PHONE.matcher(phone).matches()) throw new Fail(500, "一键登录失败，请使用其他方式登录");
            Acct a = users.get(phone);
            return new Msg("登录成功", session(a != null ? a : create(phone, null, "一键登录")));
        });
        api.put("app_user_logout", r -> {
            Acct a = me(r);
            String phone = phone(r);
            if (!phone.equals(a.u.getString("phone2"))) throw new Fail(500, "手机号与当前账号不一致");
            checkCode(phone, "4", r.need("code", "请输入验证码"));
            users.remove(a.phone());
            tokens.values().removeIf(a.phone()::equals);
            return new Msg("账号已注销", null);
        });
        api.put("app_user_info", r -> me(r).u);
        api.put("send_email_code", r -> {
            String email = r.need("email", "请输入邮箱");
            if (!email.contains("@")) throw new Fail(500, "邮箱格式不正确");
            System.out.println("[mail stand-in] to " + email + ": 您的验证码是" + String.format("%06d", RND.nextInt(1000000)));
            return new Msg("验证码已发送", null);
        });
        api.put("app_send_email", r -> {
            Acct a = me(r);
            String email = r.need("email", "请输入您的公司邮箱");
            if (!email.contains("@")) throw new Fail(500, "邮箱格式不正确");
            inbox.add(obj("kind", "company_email", "phone", a.phone(), "email", email, "uid", r.s("uid")));
            System.out.println("[mail stand-in] to " + email + ": 请点击链接完成企业邮箱验证");
            return new Msg("邮件已发送，请前往邮箱完成验证", null);
        });
        api.put("prefect_information", r -> {
            Acct a = me(r);
            String name = r.need("true_name", "请输入姓名"), company = r.need("company", "请输入公司名称"),
                    industry = r.need("industry", "请选择行业");
            if (a.u.getIntValue("info_status") == 1) throw new Fail(500, "个人资料已完善");
            a.u.put("true_name", name);
            a.u.put("company", company);
            a.u.put("industry", industry);
            a.u.put("info_status", 1);
            return new Msg("完善成功，已获得额外" + seed.getJSONObject("init").getIntValue("perfect_information_free") + "次免费查询", null);
        });
        api.put("app_enterprise_certification", r -> {
            Acct a = me(r);
            String company = r.need("company", "请输入公司名称"), email = r.need("email", "请输入企业邮箱");
            if (!email.contains("@")) throw new Fail(500, "邮箱格式不正确");
            int st = a.u.getIntValue("is_company");
            if (st == 1) throw new Fail(500, "企业已认证");
            if (st == 3) throw new Fail(500, "企业信息审核中");
            a.u.put("ec_company", company);
            a.u.put("ec_email", email);
            a.u.put("ec_domain", r.s("domain"));
            a.u.put("ec_name", r.s("name"));
            if (!r.s("industry").isEmpty()) a.u.put("industry", r.s("industry"));
            a.u.put("is_company", 3);
            notice(a, "企业认证提交成功", "<p>您提交的企业认证（" + company + "）正在审核中，请耐心等待。</p>");
            return new Msg("提交成功，请等待审核", null);
        });
        api.put("feedback_add", r -> {
            Acct a = me(r);
            inbox.add(obj("kind", "feedback", "phone", a.phone(), "company", r.need("company", "请填写贵公司名称"),
                    "contact", r.need("contact", "请填写您的手机号或邮箱地址"), "content", r.need("content", "请描述你遇到的问题"),
                    "create_time", now()));
            return new Msg("提交成功，感谢您的反馈", null);
        });
        api.put("get_notice", r -> {
            Acct a = meOrNull(r);
            List<JSONObject> all = a == null ? new ArrayList<>() : a.notices;
            JSONObject p = page(all, r, 10);
            p.put("unread", all.stream().filter(n -> "0".equals(n.getString("status"))).count());
            return p;
        });
        api.put("read_notice", r -> {
            find(me(r).notices, r.s("id"), "消息不存在").put("status", "1");
            return new Msg("已读", null);
        });
        api.put("delete_notice", r -> {
            Acct a = me(r);
            a.notices.remove(find(a.notices, r.s("id"), "消息不存在"));
            return new Msg("删除成功", null);
        });
        api.put("get_user_addr_app", r -> new JSONArray(new ArrayList<>(me(r).addresses)));
        api.put("set_user_addr_app", r -> {
            Acct a = me(r);
            JSONObject o = address(r, obj("id", String.valueOf(next()), "uid", a.u.getString("id")));
            a.addresses.add(o);
            onlyDefault(a, o);
            return new Msg("添加成功", null);
        });
        api.put("update_user_addr_app", r -> {
            Acct a = me(r);
            onlyDefault(a, address(r, find(a.addresses, r.s("id"), "地址不存在")));
            return new Msg("编辑成功", null);
        });
        api.put("del_user_addr_app", r -> {
            Acct a = me(r);
            a.addresses.remove(find(a.addresses, r.s("id"), "地址不存在"));
            return new Msg("删除成功", null);
        });
        api.put("set_user_addr_default_app", r -> {
            Acct a = me(r);
            JSONObject o = find(a.addresses, r.s("id"), "地址不存在");
            o.put("status", "2");
            onlyDefault(a, o);
            return new Msg("设置成功", null);
        });
    }

    // ---- transport --------------------------------------------------------------------------

    private void serve(HttpExchange x) throws IOException {
        try (x) {
            String path = x.getRequestURI().getPath(), host = x.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            byte[] body = x.getRequestBody().readAllBytes();
            if (path.equals("/v1/download_ip_xlsx")) {
                send(x, 200, XLSX, Geo.xlsx(List.of(new String[]{"IP地址"}, new String[]{"8.8.8.8"},
                        new String[]{"114.114.114.114"}, new String[]{"203.0.113.10"})));
            } else if (path.startsWith("/v1/") && "POST".equals(x.getRequestMethod()) && api.containsKey(path.substring(4))) {
                Object out = call(x, path.substring(4), body);
                if (out instanceof byte[]) {
                    x.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"ip_result.xlsx\"");
                    send(x, 200, XLSX, (byte[]) out);
                } else {
                    send(x, 200, "application/json; charset=utf-8", ((String) out).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
                }
            } else if (!"GET".equals(x.getRequestMethod()) || !webPage(x, path, base)) {
                send(x, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw e;
        }
    }

    private synchronized Object call(HttpExchange x, String name, byte[] body) {
        Req r = new Req();
        String ct = x.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/form-data")) multipart(r, body, ct);
        else form(r.f, new String(body, StandardCharsets.UTF_8));
        String t = x.getRequestHeaders().getFirst("token");
        r.token = t == null ? "" : t;
        r.ip = x.getRemoteAddress().getAddress().getHostAddress();
        int code = 200;
        String msg = "成功";
        Object data = null;
        try {
            checkSign(r.f);
            Object out = api.get(name).on(r);
            if (out instanceof byte[]) {
                System.out.println("[api] " + name + " -> xlsx");
                return out;
            }
            if (out instanceof Msg) {
                msg = ((Msg) out).msg;
                data = ((Msg) out).data;
            } else {
                data = out;
            }
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            msg = "服务器繁忙，请稍后再试";
        }
        System.out.println("[api] " + name + " -> " + code + " " + msg);
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("msg", msg);
        env.put("data", data);
        return JSON.toJSONString(env, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    /** timestamp within 5 minutes, sign = hex HMAC-SHA256 over the sorted k=v&... of every field but sign. */
    private static void checkSign(Map<String, String> f) throws Exception {
        long ts;
        try {
            ts = Long.parseLong(f.getOrDefault("timestamp", ""));
        } catch (NumberFormatException e) {
            throw new Fail(403, "缺少时间戳");
        }
        if (Math.abs(now() - ts) > 300) throw new Fail(403, "请求已过期，请校准手机时间");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(f).entrySet()) {
            if (e.getKey().equals("sign")) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(APP_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        if (!hex.toString().equals(f.get("sign"))) throw new Fail(403, "签名错误");
    }

    private static void form(Map<String, String> f, String s) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?<![a-zA-Z])name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private static void multipart(Req r, byte[] body, String ct) {
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            Matcher n = NAME.matcher(head), fn = FILE.matcher(head);
            if (!n.find()) continue;
            byte[] bytes = val.getBytes(StandardCharsets.ISO_8859_1);
            if (fn.find()) {
                r.file = bytes;
                r.fileName = new String(fn.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            } else {
                r.f.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange x, int status, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, b.length);
        x.getResponseBody().write(b);
    }

    // ---- stand-in pages ---------------------------------------------------------------------

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private boolean webPage(HttpExchange x, String path, String base) throws IOException {
        String html;
        Map<String, String> query = new HashMap<>();
        if (x.getRequestURI().getRawQuery() != null) form(query, x.getRequestURI().getRawQuery());
        if (path.startsWith("/img/")) {
            send(x, 200, "image/png", PNG);
            return true;
        } else if (path.equals("/captcha")) {
            html = captcha();
        } else if (path.startsWith("/pay/")) {
            html = payPage(path.substring(5));
        } else if (path.startsWith("/h5/") && seed.getJSONObject("pages").containsKey(path.substring(4))) {
            JSONObject p = seed.getJSONObject("pages").getJSONObject(path.substring(4));
            html = html(p.getString("title"), "<h3>" + p.getString("title") + "</h3>" + p.getString("content"));
        } else if (path.equals("/h5/product")) {
            html = productPage(query.getOrDefault("id", ""), query.getOrDefault("token", ""));
        } else if (path.equals("/h5/buy")) {
            try {
                x.getResponseHeaders().set("Location", base + "pay/" + buy(query));
                x.sendResponseHeaders(302, -1);
                return true;
            } catch (Exception e) {
                html = html("收银台", "<p>" + e.getMessage() + "</p>");
            }
        } else {
            return false;
        }
        send(x, 200, "text/html; charset=utf-8", html.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /** Stands in for the captcha service: hands the app's jsBridge a ticket this server issued. */
    private synchronized String captcha() {
        String ticket = "tk" + UUID.randomUUID().toString().replace("-", ""), rand = "@" + Integer.toHexString(RND.nextInt());
        tickets.put(ticket, rand);
        String result = JSON.toJSONString(obj("ret", 0, "ticket", ticket, "randstr", rand));
        return html("安全验证", "<p>安全验证通过</p><p id=\"ticket\">" + ticket + "</p><script>"
                + "var r='" + result + "';if(window.jsBridge){jsBridge.getData(r);}</script>");
    }

    /** A search past the free ones must carry a ticket (vcode) and its randstr (vstr) from the page above. */
    synchronized void checkCaptcha(Req r) {
        String rand = tickets.remove(r.s("vcode"));
        if (rand == null || !rand.equals(r.s("vstr"))) throw new Fail(406, "请先完成安全验证");
    }

    /** Stands in for the billing page: shows the order; it is paid only through markPaid. */
    private synchronized String payPage(String num) {
        JSONObject o = orders.get(num);
        if (o == null) return html("收银台", "<p>订单不存在</p>");
        boolean paid = o.getIntValue("pay_status") == 2;
        String link = o.getIntValue("pay_type") == 1 ? "weixin://wap/pay?order=" + num : "alipays://platformapi/startapp?order=" + num;
        return html("收银台", "<h3>收银台</h3><p>订单号：" + num + "</p><p>商品：" + o.getString("name") + "</p><p>金额：￥"
                + o.getString("true_money") + "</p><p>状态：" + (paid ? "已支付" : "待支付") + "</p>"
                + (paid ? "" : "<p><a href=\"" + link + "\">" + (o.getIntValue("pay_type") == 1 ? "微信支付" : "支付宝支付") + "</a></p>"));
    }

    /**
     * A product's page: a visitor without a session logs in through the app's bridge (jump.register);
     * one with a session (the app appends its token) gets a buy link for each paid package.
     */
    private synchronized String productPage(String id, String token) {
        JSONObject cfg = Shop.config(this, id);
        if (cfg == null) return html("产品", "<p>产品不存在</p>");
        boolean in = users.containsKey(tokens.getOrDefault(token, ""));
        StringBuilder sb = new StringBuilder("<h3>" + cfg.getString("title") + "</h3>" + cfg.getString("custom") + "<ul>");
        for (Object p : Shop.packagesOf(this, cfg.getIntValue("id"))) {
            JSONObject k = (JSONObject) p;
            sb.append("<li>").append(k.getString("name")).append(" ￥").append(k.getString("sale_price"));
            if (in && k.getIntValue("pay_type") == 0) {
                sb.append(" <a href=\"{base}h5/buy?pkg_id=").append(k.getString("id")).append("&token=").append(token).append("\">购买</a>");
            }
            sb.append("</li>");
        }
        sb.append("</ul>");
        if (!in) sb.append("<p><button onclick=\"jump.register()\">登录后购买</button></p>");
        return html(cfg.getString("title"), sb.toString());
    }

    /** A product page's buy link: the session's order for the package (Alipay), whose pay page comes next. */
    private synchronized String buy(Map<String, String> query) throws Exception {
        Req r = new Req();
        r.token = query.getOrDefault("token", "");
        r.f.put("pkg_id", query.getOrDefault("pkg_id", ""));
        r.f.put("pay_type", "2");
        return ((JSONObject) api.get("app_charge_order_add").on(r)).getString("order_num");
    }

    // ---- data files -------------------------------------------------------------------------

    private static String read(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubs/server/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("missing data file " + name, e);
        }
    }

    static JSONObject readJson(String name) { return JSON.parseObject(read(name), Feature.OrderedField); }

    static JSONArray readArray(String name) { return JSON.parseArray(read(name)); }
}
