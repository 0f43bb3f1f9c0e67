package stubs.server;

// Stands in for the app's server: IP, whois and domain look-ups, the daily quotas (logged out per
// client address, logged in per user, VIP per membership), captcha after the free searches, query
// records, IP corrections and the batch query that answers with an .xlsx file.

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer.Acct;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.H;
import stubs.server.StubServer.Msg;
import stubs.server.StubServer.Req;

final class Search {
    private final StubServer s;

    Search(StubServer s) { this.s = s; }

    static boolean vip(Acct a) { return Arrays.asList(10, 11, 12, 13, 14, 16).contains(a.u.getIntValue("vipType")); }

    private InetAddress address(Req r) {
        InetAddress a = Geo.parse(r.need("ip", "请输入IP地址"));
        if (a == null) throw new Fail(204, "IP地址格式不正确");
        return a;
    }

    private Geo.Range range(InetAddress a) {
        Geo.Range g = s.geo.find(a);
        if (g == null) throw new Fail(203, "暂无该IP的数据");
        return g;
    }

    private static void record(Acct a, String what, String pkg) {
        a.records.add(0, StubServer.obj("id", a.records.size() + 1, "user_id", a.u.getIntValue("id"), "ip", what,
                "pkg_name", pkg, "create_time", StubServer.now(), "status", 1, "key_word", what, "search_time", StubServer.now()));
        a.u.put("search_use_count", a.u.getIntValue("search_use_count") + 1);
    }

    /** Takes one logged-in query: 2 = VIP quota, 1 = free quota, 0 = none left (VIP: 502). */
    private int take(Acct a) {
        if (vip(a) && a.u.getIntValue("daySurplus") > 0) {
            a.u.put("daySurplus", a.u.getIntValue("daySurplus") - 1);
            return 2;
        }
        if (a.freeUsed < s.maxFree(a)) {
            a.freeUsed++;
            return 1;
        }
        if (vip(a)) throw new Fail(502, "今日会员查询次数已用完");
        return 0;
    }

    /** Takes one logged-out query of this client address; captcha past the first few. */
    private void takeFree(Req r) {
        String key = r.ip + "|" + StubServer.today();
        int used = s.freeByIp.getOrDefault(key, 0);
        if (used >= s.seed.getIntValue("free_query_num")) throw new Fail(502, "今日免费查询次数已用完，请登录后继续查询");
        if (used >= s.seed.getIntValue("captcha_after")) s.checkCaptcha(r);
        s.freeByIp.put(key, used + 1);
    }

    /** Whether the user holds a paid, live order of this product (server config id). */
    private boolean owns(Acct a, int serverId) {
        for (JSONObject o : s.orders.values()) {
            if (a.phone().equals(o.getString("_owner")) && o.getIntValue("pay_status") == 2
                    && o.getIntValue("_server_id") == serverId) return true;
        }
        return false;
    }

    private JSONObject zone(Req r) {
        Acct a = s.me(r);
        InetAddress ip = address(r);
        Geo.Range g = range(ip);
        int level = take(a);
        record(a, r.s("ip"), level == 2 ? "会员查询" : level == 1 ? "免费查询" : "基础查询");
        int scenario = s.seed.getIntValue("scenario_server_id"), risk = s.seed.getIntValue("risk_server_id");
        JSONObject info = Geo.info(g, ip, r.s("ip"), level);
        boolean applied = level > 0 || owns(a, scenario), proxy = level > 0 || owns(a, risk);
        if (level == 0) {
            if (applied) info.put("usage_type", g.rec.getString("usage_type"));
            if (proxy) info.put("proxy_type", g.rec.getString("proxy_type"));
        }
        return StubServer.obj("ip_info", info, "multi_street", level == 2 ? Geo.streets(g) : new JSONArray(),
                "is_proxy", proxy, "is_applied", applied, "serverConfigId1", scenario, "serverConfigId2", risk,
                "booType1", level == 2 && !g.rec.getString("district").isEmpty(),
                "booType2", level == 2 && !g.rec.getString("street").isEmpty(), "booType3", level > 0,
                "sumCount", vip(a) ? a.u.getIntValue("dayCount") : s.maxFree(a),
                "surplusCount", vip(a) ? a.u.getIntValue("daySurplus") : s.maxFree(a) - a.freeUsed);
    }

    private JSONObject domain(Req r, boolean full) {
        JSONObject d = s.geo.domain(r.need("domain", "请输入域名"));
        if (d == null) throw new Fail(203, "未查询到该域名的信息");
        JSONObject info = StubServer.obj("domain", d.getString("domain"), "bindingTime", d.getString("bindingTime"),
                "service_licence", d.getString("service_licence"), "registrantName", d.getString("registrantName"));
        JSONArray dns = new JSONArray(), mail = new JSONArray(), ips = new JSONArray();
        if (full) {
            JSONArray ns = d.getJSONArray("name_servers");
            for (String k : new String[]{"status", "registrantEmail", "registrar", "created_date", "expiration_date"}) info.put(k, d.getString(k));
            info.put("name_servers", ns.size() > 0 ? ns.getJSONObject(0).getString("host") : "");
            info.put("name_serversTwo", ns.size() > 1 ? ns.getJSONObject(1).getString("host") : "");
            info.put("dnssec", d.getBooleanValue("dnssec"));
            for (Object o : ns) dns.add(StubServer.obj("dns", ((JSONObject) o).getString("host"), "emailDate", ((JSONObject) o).getJSONArray("ips")));
            for (Object o : d.getJSONArray("mail_servers")) mail.add(StubServer.obj("email", ((JSONObject) o).getString("host"), "emailDate", ((JSONObject) o).getJSONArray("ips")));
            for (Object ip : d.getJSONArray("addresses")) ips.add(StubServer.obj("ip", ip, "city", s.geo.city((String) ip)));
        }
        return StubServer.obj("ip_info", info, "Dns", dns, "email", mail, "domainInfo", ips, "list", new JSONArray());
    }

    private byte[] batch(Acct a, List<String> lines) {
        if (!Arrays.asList(10, 11, 12, 13, 14).contains(a.u.getIntValue("vipType"))) throw new Fail(501, "批量查询需要开通会员");
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"IP地址", "国家", "省份", "城市", "区县", "街道", "运营商", "纬度", "经度", "状态"});
        List<String> found = new ArrayList<>();
        for (String line : lines.subList(0, Math.min(200, lines.size()))) {
            InetAddress ip = Geo.parse(line);
            Geo.Range g = ip == null ? null : s.geo.find(ip);
            if (g == null) {
                rows.add(new String[]{line, "", "", "", "", "", "", "", "", ip == null ? "格式错误" : "暂无数据"});
                continue;
            }
            JSONObject x = g.rec;
            rows.add(new String[]{line, x.getString("country"), x.getString("province"), x.getString("city"),
                    x.getString("district"), x.getString("street"), x.getString("isp"), x.getString("latitude"), x.getString("longitude"), "成功"});
            found.add(line);
        }
        int left = a.u.getIntValue("daySurplus");
        if (found.size() > left) throw new Fail(502, "今日会员查询次数不足（剩余" + left + "次）");
        a.u.put("daySurplus", left - found.size());
        for (String ip : found) record(a, ip, "批量查询");
        return Geo.xlsx(rows);
    }

    void into(Map<String, H> t) {
        t.put("app_ip_self_search", r -> {
            InetAddress ip = InetAddress.getByName(r.ip);
            JSONObject info = Geo.info(range(ip), ip, r.ip, 3);
            Acct a = s.meOrNull(r);
            if (a != null) record(a, ip.getHostAddress(), "本机查询");
            return info;
        });
        t.put("app_ip_search_zone", this::zone);
        t.put("ip_search", this::zone);
        t.put("app_ip_search_zone_new", r -> {
            InetAddress ip = address(r);
            Geo.Range g = range(ip);
            takeFree(r);
            return StubServer.obj("ip_info", Geo.info(g, ip, r.s("ip"), 0), "multi_street", new JSONArray(), "is_proxy", false,
                    "is_applied", false, "booType1", false, "booType2", false);
        });
        t.put("app_get_whois", r -> StubServer.obj("whois", Geo.whois(range(address(r))), "list", new JSONArray()));
        t.put("app_ip_search_domain", r -> {
            Acct a = s.me(r);
            JSONObject out = domain(r, true);
            if (take(a) == 0) throw new Fail(501, "今日免费查询次数已用完，开通会员可继续查询");
            record(a, out.getJSONObject("ip_info").getString("domain"), "域名查询");
            return out;
        });
        t.put("app_ip_search_Domin_new", r -> {
            JSONObject out = domain(r, false);
            takeFree(r);
            return out;
        });
        t.put("app_search_count_new", r -> {
            int sum = s.seed.getIntValue("free_query_num"), used = s.freeByIp.getOrDefault(r.ip + "|" + StubServer.today(), 0);
            return StubServer.obj("ipCount", Math.max(0, sum - used), "querySum", sum, "list", new JSONArray());
        });
        t.put("app_search_count", r -> {
            Acct a = s.me(r);
            return StubServer.obj("num", Math.max(0, s.maxFree(a) - a.freeUsed), "max_num", s.maxFree(a), "list", new JSONArray());
        });
        t.put("app_get_inquiries", r -> StubServer.page(s.me(r).records, r, 10));
        t.put("app_user_record_list", r -> StubServer.page(s.me(r).records, r, 10));
        t.put("ip_error_add", r -> {
            Acct a = s.me(r);
            JSONObject c = StubServer.obj("kind", "correction", "phone", a.phone(), "create_time", StubServer.now());
            boolean any = false;
            for (String k : new String[]{"continent", "country", "city", "district", "latitude", "longitude", "area_code", "operator"}) {
                c.put(k, r.s(k));
                any |= !r.s(k).isEmpty();
            }
            if (!any) throw new Fail(500, "请输入需要纠正的正确数据信息");
            c.put("ip", r.s("ip"));
            c.put("des", r.s("des"));
            c.put("contact", r.need("contact", "请输入您的联系方式"));
            s.inbox.add(c);
            return new Msg("提交成功，感谢您的纠错", null);
        });
        t.put("app_query_ip_batch_zone", r -> {
            Acct a = s.me(r);
            List<String> lines = new ArrayList<>();
            for (String x : r.need("ip", "请输入地址").split("\\|")) if (!x.trim().isEmpty()) lines.add(x.trim());
            return batch(a, lines);
        });
        t.put("app_upload_ip_xlsx", r -> {
            Acct a = s.me(r);
            if (r.file == null) throw new Fail(500, "请上传文档");
            List<String> lines = Geo.firstColumn(r.fileName, r.file);
            if (lines == null) throw new Fail(500, "请上传正确的xlsx或csv文件");
            if (lines.isEmpty()) throw new Fail(500, "文件中没有IP地址");
            return batch(a, lines);
        });
    }
}
