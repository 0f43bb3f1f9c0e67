package stubs.server;

// Stands in for the app's server: the catalogue from seed.json (init settings, products,
// packages, VIP, API and SDK prices, news, industries, points goods), orders with their billing
// stand-in and what a paid order grants, and the points mall.

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer.Acct;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.H;
import stubs.server.StubServer.Msg;
import stubs.server.StubServer.Req;

final class Shop {
    private final StubServer s;

    Shop(StubServer s) { this.s = s; }

    private JSONArray seed(String k) { return s.seed.getJSONArray(k); }

    private static JSONObject byId(JSONArray list, String id) {
        for (Object o : list) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        return null;
    }

    static JSONObject config(StubServer s, String id) { return byId(s.seed.getJSONArray("server_configs"), id); }

    static JSONArray packagesOf(StubServer s, int serverId) {
        JSONArray out = new JSONArray();
        for (Object o : s.seed.getJSONArray("packages")) if (((JSONObject) o).getIntValue("server_id") == serverId) out.add(o);
        return out;
    }

    // ---- orders -----------------------------------------------------------------------------

    private JSONObject order(Acct a, String kind, String name, int pkgType, double price, int payType) {
        String num = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(StubServer.ZONE).format(Instant.now())
                + String.format("%04d", s.next());
        JSONObject o = StubServer.obj("id", s.next(), "order_num", num, "name", name, "pkg_type", pkgType,
                "sale_price", (int) Math.round(price), "true_money", price, "pay_type", payType, "pay_status", 1,
                "pay_time", 0, "create_time", StubServer.now(), "key", "", "status", 0, "expire_time", 0, "sale_type", 0,
                "day_count", 0, "sum_count", 0, "invoice_status", 0, "order_confirm", 0, "_owner", a.phone(), "_kind", kind);
        s.orders.put(num, o);
        return o;
    }

    private static JSONObject answer(JSONObject o, boolean free) {
        return StubServer.obj("order_num", o.getString("order_num"), "payUrl", free ? "" : "{base}pay/" + o.getString("order_num"),
                "pay_status", o.getIntValue("pay_status"));
    }

    private boolean claimed(Acct a, String kind, Object id) {
        for (JSONObject o : s.orders.values()) {
            if (a.phone().equals(o.getString("_owner")) && kind.equals(o.getString("_kind")) && o.getIntValue("pay_type") == 11
                    && String.valueOf(id).equals(o.getString("_pkg"))) return true;
        }
        return false;
    }

    /** Marks the order paid and gives the owner what was bought. */
    static void grant(StubServer s, JSONObject o) {
        long now = StubServer.now();
        Acct a = s.users.get(o.getString("_owner"));
        o.put("pay_status", 2);
        o.put("pay_time", now);
        o.put("status", 1);
        o.put("_awaitCompany", false);
        if (a == null) return;
        JSONObject u = a.u;
        if ("vip".equals(o.getString("_kind"))) {
            JSONObject v = byId(s.seed.getJSONArray("vip_packages"), o.getString("_pkg"));
            long from = u.getIntValue("vipType") == v.getIntValue("vip_type") ? Math.max(now, u.getLongValue("expiration_time")) : now;
            u.put("vipType", v.getIntValue("vip_type"));
            u.put("vip_buy_time", now);
            u.put("expiration_time", from + v.getLongValue("day") * 86400);
            u.put("dayCount", v.getIntValue("day_count"));
            u.put("daySurplus", v.getIntValue("day_count"));
            u.put("payService", v.getString("pay_service"));
            u.put("vip_status", 1);
            o.put("expire_time", u.getIntValue("expiration_time"));
        } else {
            o.put("key", "ak" + Long.toHexString(StubServer.RND.nextLong()).replace("-", ""));
            if (o.getIntValue("_days") > 0) o.put("expire_time", now + o.getLongValue("_days") * 86400);
            if ("api".equals(o.getString("_kind"))) u.put("free_api", u.getIntValue("free_api") + o.getIntValue("sum_count"));
        }
        a.integral += (int) (o.getDoubleValue("true_money") * s.seed.getDoubleValue("integral_per_yuan"));
        s.notice(a, "购买提醒", "<p>您的订单" + o.getString("order_num") + "（" + o.getString("name") + "）已生效。</p>");
    }

    private JSONObject chargeOrder(Req r) {
        Acct a = s.me(r);
        String id = r.need("pkg_id", "请选择套餐"), pay = r.s("pay_type");
        JSONObject vip = byId(seed("vip_packages"), id), p = vip != null ? vip : byId(seed("packages"), id);
        // The offline-library page sends its product (server) id as pkg_id: that names the product's free package.
        if (p == null && config(s, id) != null) for (Object o : packagesOf(s, Integer.parseInt(id))) if (((JSONObject) o).getIntValue("pay_type") != 0) p = (JSONObject) o;
        if (p == null) throw new Fail(500, "套餐不存在");
        JSONObject cfg = vip != null ? null : config(s, p.getString("server_id"));
        String name = vip != null ? p.getString("name") : cfg.getString("title") + "-" + p.getString("name");
        int free = p.getIntValue("pay_type");
        JSONObject o;
        if (pay.equals("11")) {
            if (vip != null || free == 0) throw new Fail(500, "该套餐不支持免费领取");
            if (claimed(a, "pkg", id)) throw new Fail(500, "您已领取过该套餐");
            o = order(a, "pkg", name, cfg.getIntValue("type") == 2 ? 3 : 1, 0, 11);
        } else if (pay.equals("1") || pay.equals("2")) {
            if (free != 0) throw new Fail(500, "该套餐为免费套餐，请直接领取");
            double price = p.getDoubleValue("discount_price") > 0 ? p.getDoubleValue("discount_price") : p.getDoubleValue("sale_price");
            o = order(a, vip != null ? "vip" : "pkg", name, vip != null ? 2 : cfg.getIntValue("type") == 2 ? 3 : 1, price, Integer.parseInt(pay));
        } else {
            throw new Fail(500, "对公转账请联系客服");
        }
        o.put("_pkg", id);
        if (vip == null) {
            int sum = p.getIntValue("sum_count");
            o.put("_server_id", p.getIntValue("server_id"));
            o.put("_days", p.getIntValue("day"));
            o.put("sale_type", p.getIntValue("sale_type"));
            o.put("day_count", p.getIntValue("day_count"));
            o.put("sum_count", sum + sum * p.getIntValue("give_count") / 100);
        } else {
            o.put("sale_type", vip.getIntValue("sale_type"));
            o.put("day_count", vip.getIntValue("day_count"));
        }
        if (pay.equals("11")) {
            if (free == 1 || a.u.getIntValue("is_company") == 1) grant(s, o);
            else o.put("_awaitCompany", true);
        }
        return answer(o, pay.equals("11"));
    }

    // ---- API price table --------------------------------------------------------------------

    /** Price of 1万 queries for the chosen interfaces and levels, in yuan. */
    private double unitPrice(Req r) {
        double sum = 0;
        for (String code : r.need("data_interface", "请选择套餐").split(",")) {
            JSONObject x = null;
            for (Object o : seed("api_list")) if (((JSONObject) o).getString("data_interface").equals(code.trim())) x = (JSONObject) o;
            if (x == null) throw new Fail(500, "接口不存在");
            double p = x.getDoubleValue("unit_price");
            if (code.trim().equals("1")) p *= 1 + 0.5 * Math.max(0, r.i("city_v4", 0));
            if (code.trim().equals("2")) p *= 1 + 0.5 * Math.max(0, r.i("city_v6", 0));
            if (code.trim().equals("8")) p *= Math.max(1, r.s("whois").split(",").length);
            sum += p;
        }
        return sum;
    }

    private double rate(double wan) {
        double rate = 1;
        for (Object o : seed("api_tiers")) if (wan >= ((JSONObject) o).getDoubleValue("sum")) rate = ((JSONObject) o).getDoubleValue("rate");
        return rate;
    }

    /** The amount asked for, in 万 queries, raised to the minimum. */
    private double wan(Req r) {
        double wan;
        try {
            wan = Double.parseDouble(r.need("search_sum", "请输入查询次数")) * (r.s("unit").equals("亿") ? 10000 : 1);
        } catch (NumberFormatException e) {
            throw new Fail(500, "请输入正确的查询次数");
        }
        if (wan <= 0) throw new Fail(500, "查询次数不能为0");
        return Math.max(wan, s.seed.getIntValue("api_minimum_number"));
    }

    private JSONObject price(Req r) {
        double unit = unitPrice(r), wan = wan(r);
        int sum = (int) Math.round(unit * wan), price = (int) Math.round(unit * wan * rate(wan));
        return StubServer.obj("price", price, "sumPrice", sum, "discountPrice", sum - price, "salePrice", sum,
                "day", s.seed.getIntValue("api_days"), "queryVolume", (int) Math.round(wan), "list", new JSONArray());
    }

    // ---- points mall ------------------------------------------------------------------------

    private static JSONObject goods(JSONObject g, boolean detail) {
        JSONObject o = StubServer.obj("id", g.getString("id"), "name", g.getString("name"), "pic", g.getString("pic"),
                "price", g.getString("price"), "integral", g.getIntValue("integral"));
        if (detail) {
            o.put("info", g.getString("info"));
            o.put("list", new JSONArray());
        }
        return o;
    }

    void into(Map<String, H> t) {
        t.put("app_init", r -> s.seed.getJSONObject("init"));
        t.put("get_industry", r -> StubServer.obj("list", seed("industries")));
        t.put("news_class_list", r -> seed("news_classes"));
        t.put("news_list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : seed("news")) {
                JSONObject n = (JSONObject) o;
                if (r.s("class_id").isEmpty() || n.getString("class_id").equals(r.s("class_id"))) {
                    JSONObject c = StubServer.copy(n);
                    c.remove("content");
                    list.add(c);
                }
            }
            list.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("create_time")).reversed());
            return StubServer.page(list, r, 10);
        });
        t.put("news_detail", r -> {
            JSONObject n = byId(seed("news"), r.s("id"));
            if (n == null) throw new Fail(500, "文章不存在");
            JSONObject c = StubServer.copy(n);
            c.put("create_time_str", DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(StubServer.ZONE)
                    .format(Instant.ofEpochSecond(n.getLongValue("create_time"))));
            return c;
        });
        t.put("app_product_list", r -> {
            List<Object> list = new ArrayList<>();
            for (Object o : seed("products")) if (((JSONObject) o).getString("type").equals(r.s("type"))) list.add(o);
            return StubServer.page(list, r, 10);
        });
        t.put("app_customer_service_list", r -> s.seed.getJSONObject("customer_service"));
        t.put("app_add_offline_library_phone", r -> {
            String phone = r.need("phone", "请输入正确手机号");
            if (!phone.matches("1\\d{10}")) throw new Fail(500, "请输入正确手机号");
            s.inbox.add(StubServer.obj("kind", "offline_lead", "phone", phone, "create_time", StubServer.now()));
            return new Msg("留存信息成功，请耐心等待客服联系", null);
        });
        t.put("app_server_configs_name", r -> {
            JSONArray out = new JSONArray();
            for (Object o : seed("server_configs")) {
                JSONObject c = (JSONObject) o;
                out.add(StubServer.obj("id", c.getIntValue("id"), "title", c.getString("title"), "type", c.getIntValue("type"),
                        "pay_type", c.getIntValue("pay_type")));
            }
            return out;
        });
        t.put("app_server_configs_new_name", r -> {
            JSONArray out = new JSONArray();
            String type = r.s("type").isEmpty() ? "0" : r.s("type");
            for (Object o : seed("config_groups")) {
                JSONObject g = (JSONObject) o;
                if (!g.getString("type").equals(type)) continue;
                JSONArray items = new JSONArray();
                for (Object id : g.getJSONArray("ids")) {
                    JSONObject c = config(s, String.valueOf(id));
                    int freeBadge = 0;
                    double discount = 0;
                    for (Object p : packagesOf(s, c.getIntValue("id"))) {
                        if (((JSONObject) p).getIntValue("pay_type") == 1) freeBadge = 1;
                        double d = ((JSONObject) p).getDoubleValue("discount");
                        if (d > 0 && (discount == 0 || d < discount)) discount = d;
                    }
                    items.add(StubServer.obj("id", c.getIntValue("id"), "title", c.getString("title"), "product_name",
                            c.getString("product_name"), "pkg_pay_type", freeBadge, "discount", discount, "type", c.getIntValue("type"),
                            "pay_type", c.getIntValue("pay_type")));
                }
                out.add(StubServer.obj("Title", g.getString("Title"), "FreeResult", g.getIntValue("FreeResult"), "List", items));
            }
            return out;
        });
        H pkgList = r -> {
            JSONObject c = config(s, r.need("server_id", "产品不存在"));
            if (c == null) throw new Fail(500, "产品不存在");
            JSONObject cfg = StubServer.copy(c);
            JSONArray detail = (JSONArray) cfg.remove("app_detail");
            return StubServer.obj("server_config", cfg, "pkg_info", packagesOf(s, c.getIntValue("id")),
                    "app_detail", detail == null ? new JSONArray() : detail, "phone", c.getString("customer_telephone"));
        };
        t.put("app_pkg_list_new", pkgList);
        t.put("app_pkg_list", pkgList);
        t.put("app_free_package", r -> {
            for (Object o : seed("packages")) if (((JSONObject) o).getIntValue("pay_type") == 1) return o;
            throw new Fail(500, "暂无免费套餐");
        });
        t.put("app_member_pkg_list", r -> StubServer.obj("list", seed("vip_packages")));
        t.put("app_charge_order_add", this::chargeOrder);
        t.put("order_pay_status", r -> {
            Acct a = s.me(r);
            JSONObject o = s.orders.get(r.s("order_num"));
            if (o == null || !a.phone().equals(o.getString("_owner"))) throw new Fail(500, "订单不存在");
            return answer(o, o.getIntValue("pay_type") == 11);
        });
        t.put("app_user_order_list", r -> {
            Acct a = s.me(r);
            String kind = r.s("type").isEmpty() || r.s("type").equals("0") ? "" : new String[]{"", "api", "sdk", "vip"}[r.i("type", 0) % 4];
            long from = r.i("start_time", 0), to = r.i("end_time", Integer.MAX_VALUE);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : s.orders.values()) {
                if (!a.phone().equals(o.getString("_owner")) || (!kind.isEmpty() && !kind.equals(o.getString("_kind")))
                        || (!r.s("sale_type").isEmpty() && o.getIntValue("sale_type") != r.i("sale_type", -1))
                        || o.getLongValue("create_time") < from || o.getLongValue("create_time") > to) continue;
                JSONObject c = StubServer.copy(o);
                c.keySet().removeIf(k -> k.startsWith("_"));
                list.add(0, c);
            }
            return StubServer.page(list, r, 10);
        });
        t.put("app_order_confirm", r -> {
            Acct a = s.me(r);
            JSONObject o = s.orders.get(r.s("order_num"));
            if (o == null || !a.phone().equals(o.getString("_owner"))) throw new Fail(500, "订单不存在");
            if (o.getIntValue("pay_status") != 2) throw new Fail(500, "订单未支付");
            o.put("order_confirm", 1);
            return new Msg("确认成功", null);
        });
        t.put("app_api_pkg_list", r -> StubServer.obj("list", seed("api_list")));
        t.put("app_get_setting", r -> {
            double unit = unitPrice(r);
            JSONArray tiers = new JSONArray();
            for (Object o : seed("api_tiers")) {
                JSONObject x = (JSONObject) o;
                tiers.add(StubServer.obj("price", String.valueOf(Math.round(unit * x.getDoubleValue("rate"))),
                        "true_price", String.valueOf(Math.round(unit)), "sum", x.getString("sum")));
            }
            return StubServer.obj("minimum_number", s.seed.getIntValue("api_minimum_number"), "price_date", tiers, "list", new JSONArray());
        });
        t.put("app_count_price", this::price);
        t.put("app_api_charge_order_add", r -> {
            Acct a = s.me(r);
            JSONObject o;
            if (r.s("pay_type").equals("11")) {
                if (claimed(a, "api", "free")) throw new Fail(500, "您已领取过免费额度");
                o = order(a, "api", "API免费额度", 1, 0, 11);
                o.put("sum_count", s.seed.getJSONObject("init").getIntValue("all_free_api_num"));
                o.put("_days", 365);
                o.put("_pkg", "free");
                if (a.u.getIntValue("is_company") == 1) grant(s, o);
                else o.put("_awaitCompany", true);
                return answer(o, true);
            }
            if (!r.s("pay_type").matches("[12]")) throw new Fail(500, "请选择支付方式");
            JSONObject p = price(r);
            if (p.getIntValue("price") != r.i("sale_price", -1)) throw new Fail(500, "价格已更新，请重新确认");
            double wan = wan(r);
            o = order(a, "api", "API套餐（" + BigDecimal.valueOf(wan).stripTrailingZeros().toPlainString() + "万次）", 1,
                    p.getIntValue("price"), r.i("pay_type", 2));
            o.put("sum_count", Math.round(wan * 10000));
            o.put("_days", p.getIntValue("day"));
            o.put("_pkg", r.s("data_interface"));
            return answer(o, false);
        });
        t.put("app_sdk_pkg_list", r -> seed("sdk_packages"));
        t.put("app_sdk_charge_order_add", r -> {
            Acct a = s.me(r);
            JSONObject p = byId(seed("sdk_packages"), r.s("sdk_pkg_id"));
            if (p == null) throw new Fail(500, "请选择套餐");
            boolean free = r.s("pay_type").equals("11");
            if (free && p.getIntValue("sdk_type") != 1) throw new Fail(500, "该套餐不支持免费领取");
            if (free && claimed(a, "sdk", p.getString("id"))) throw new Fail(500, "您已领取过该套餐");
            if (!free) {
                r.need("industry", "请选择行业");
                r.need("apply_name", "请输入应用名称");
                if (!r.s("pay_type").matches("[12]")) throw new Fail(500, "请选择支付方式");
            }
            JSONObject o = order(a, "sdk", "SDK套餐（" + p.getIntValue("sum_count") + "次）", 2, p.getDoubleValue("sale_price"),
                    free ? 11 : r.i("pay_type", 2));
            o.put("sum_count", p.getIntValue("sum_count"));
            o.put("_pkg", p.getString("id"));
            o.put("_days", 365);
            if (free) grant(s, o);
            return answer(o, free);
        });
        t.put("integral_goods_list", r -> {
            Acct a = s.me(r);
            List<JSONObject> list = new ArrayList<>();
            int min = r.i("min", 0), max = r.i("max", Integer.MAX_VALUE);
            for (Object o : seed("integral_goods")) {
                JSONObject g = (JSONObject) o;
                if ((r.s("type").isEmpty() || g.getString("category").equals(r.s("type")))
                        && g.getIntValue("integral") >= min && g.getIntValue("integral") <= max) list.add(goods(g, false));
            }
            Comparator<JSONObject> c = Comparator.comparingInt(g -> g.getIntValue("integral"));
            list.sort(r.s("order").equals("desc") ? c.reversed() : c);
            return StubServer.obj("integral", a.integral, "type", seed("integral_types"), "list", list);
        });
        t.put("integral_goods_info", r -> {
            s.me(r);
            JSONObject g = byId(seed("integral_goods"), r.s("id"));
            if (g == null) throw new Fail(500, "商品不存在");
            return goods(g, true);
        });
        t.put("ip_integral_exchange_add_app", r -> {
            Acct a = s.me(r);
            JSONObject g = byId(seed("integral_goods"), r.s("goods_id")), addr = null;
            if (g == null) throw new Fail(500, "商品不存在");
            for (JSONObject x : a.addresses) if (x.getString("id").equals(r.s("addr_id"))) addr = x;
            if (addr == null) throw new Fail(500, "请选择收货地址");
            if (a.integral < g.getIntValue("integral")) throw new Fail(500, "您的积分不足");
            a.integral -= g.getIntValue("integral");
            a.exchanges.add(0, StubServer.obj("id", s.next(), "goods_id", g.getString("id"), "goods_name", g.getString("name"),
                    "goods_pic", g.getString("pic"), "goods_integral", g.getIntValue("integral"), "create_time", StubServer.now(),
                    "status", 1, "address", StubServer.copy(addr)));
            return new Msg("兑换成功", null);
        });
        t.put("ip_integral_exchange_log_app", r -> {
            Acct a = s.me(r);
            JSONObject p = StubServer.page(a.exchanges, r, 10);
            int size = Math.max(1, r.i("size", 10));
            p.put("total_page", (a.exchanges.size() + size - 1) / size);
            return p;
        });
    }
}
