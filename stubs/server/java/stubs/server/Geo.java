package stubs.server;

// Stands in for the app's server: the IP-range and domain data behind its look-ups (from
// ip_ranges.json and domains.json beside seed.json), and the .xlsx files of the batch query.

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

final class Geo {
    /** Fields a logged-out search gets; LOGIN adds the next set; everything else needs VIP quota. */
    static final List<String> ANON = Arrays.asList("ip", "version", "continent", "country", "country_code", "country_english",
            "province", "city", "latitude", "longitude");
    static final List<String> LOGIN = Arrays.asList("area_code", "zip_code", "city_code", "isp", "asn", "usage_type", "local_time");
    private static final Pattern V4 = Pattern.compile("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    static final class Range {
        BigInteger lo, hi;
        int prefix, len;
        String cidr;
        JSONObject rec;
    }

    private final List<Range> ranges = new ArrayList<>();
    private final Map<String, JSONObject> domains = new HashMap<>();

    Geo(JSONArray ranges, JSONArray domains) {
        for (Object o : ranges) {
            JSONObject rec = (JSONObject) o;
            String[] c = rec.getString("cidr").split("/");
            Range r = new Range();
            byte[] b = parse(c[0]).getAddress();
            r.len = b.length;
            r.prefix = Integer.parseInt(c[1]);
            int host = b.length * 8 - r.prefix;
            r.lo = new BigInteger(1, b).shiftRight(host).shiftLeft(host);
            r.hi = r.lo.add(BigInteger.ONE.shiftLeft(host)).subtract(BigInteger.ONE);
            r.cidr = rec.getString("cidr");
            r.rec = rec;
            this.ranges.add(r);
        }
        for (Object o : domains) this.domains.put(((JSONObject) o).getString("domain"), (JSONObject) o);
    }

    /** An IPv4/IPv6 literal, or null; never a name look-up. */
    static InetAddress parse(String s) {
        if (s == null) return null;
        s = s.trim();
        if (!V4.matcher(s).matches() && !(s.contains(":") && s.matches("[0-9a-fA-F:.]+"))) return null;
        try {
            return InetAddress.getByName(s);
        } catch (IOException e) {
            return null;
        }
    }

    /** The most specific range holding the address, or null. */
    Range find(InetAddress a) {
        BigInteger v = new BigInteger(1, a.getAddress());
        Range best = null;
        for (Range r : ranges) {
            if (r.len == a.getAddress().length && v.compareTo(r.lo) >= 0 && v.compareTo(r.hi) <= 0
                    && (best == null || r.prefix > best.prefix)) best = r;
        }
        return best;
    }

    /** IpInfoEntity of an address, shown as ip; level 0 logged out, 1 logged in, 2 VIP, 3 everything (own IP). */
    static JSONObject info(Range r, InetAddress a, String ip, int level) {
        JSONObject o = StubServer.copy(r.rec);
        o.remove("cidr");
        o.remove("netname");
        o.remove("source");
        o.put("ip", ip);
        o.put("version", a.getAddress().length == 4 ? "IPv4" : "IPv6");
        if (level < 3) o.remove("multi_street");
        else if (!o.containsKey("multi_street")) o.put("multi_street", new JSONArray());
        if (level < 2) {
            for (Map.Entry<String, Object> e : o.entrySet()) {
                if (!ANON.contains(e.getKey()) && !(level == 1 && LOGIN.contains(e.getKey()))) e.setValue("");
            }
        }
        return o;
    }

    static JSONArray streets(Range r) {
        JSONArray m = r.rec.getJSONArray("multi_street");
        return m == null ? new JSONArray() : m;
    }

    static List<String> whois(Range r) {
        JSONObject x = r.rec;
        String range = r.len == 4 ? "inetnum: " + addr(r.lo, 4) + " - " + addr(r.hi, 4) : "inet6num: " + r.cidr;
        return Arrays.asList(range, "netname: " + x.getString("netname"), "descr: " + x.getString("owner"),
                "country: " + x.getString("country_code"), "status: ASSIGNED", "", "route: " + r.cidr,
                "origin: " + x.getString("asn"), "source: " + x.getString("source"));
    }

    private static String addr(BigInteger v, int len) {
        byte[] raw = v.toByteArray(), b = new byte[len];
        System.arraycopy(raw, Math.max(0, raw.length - len), b, Math.max(0, len - raw.length), Math.min(len, raw.length));
        try {
            return InetAddress.getByAddress(b).getHostAddress();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The domain's record, tried as typed and without "www."; null when unknown. */
    JSONObject domain(String typed) {
        String d = typed.trim().toLowerCase().replaceFirst("^[a-z]+://", "").replaceFirst("[/:?#].*$", "");
        JSONObject x = domains.get(d);
        return x != null || !d.startsWith("www.") ? x : domains.get(d.substring(4));
    }

    /** City of an address for domain answers, "" when unknown. */
    String city(String ip) {
        InetAddress a = parse(ip);
        Range r = a == null ? null : find(a);
        return r == null ? "" : r.rec.getString("country") + r.rec.getString("province") + r.rec.getString("city");
    }

    // ---- xlsx -------------------------------------------------------------------------------

    static byte[] xlsx(List<String[]> rows) {
        try (Workbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet s = wb.createSheet("IP");
            for (int i = 0; i < rows.size(); i++) {
                Row row = s.createRow(i);
                for (int j = 0; j < rows.get(i).length; j++) row.createCell(j).setCellValue(rows.get(i)[j]);
            }
            wb.write(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** First column of an uploaded .xlsx or .csv, header and blank cells left out; null if unreadable. */
    static List<String> firstColumn(String name, byte[] file) {
        List<String> out = new ArrayList<>();
        String n = name.toLowerCase();
        try {
            if (n.endsWith(".xlsx")) {
                try (Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(file))) {
                    DataFormatter f = new DataFormatter();
                    for (Row row : wb.getSheetAt(0)) out.add(row.getCell(0) == null ? "" : f.formatCellValue(row.getCell(0)));
                }
            } else if (n.endsWith(".csv")) {
                for (String line : new String(file, StandardCharsets.UTF_8).replace("\uFEFF", "").split("\r?\n")) {
                    out.add(line.split(",", -1)[0].replace("\"", ""));
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        out.replaceAll(String::trim);
        out.removeIf(s -> s.isEmpty() || s.equalsIgnoreCase("ip") || s.equals("IP地址"));
        return out;
    }
}
