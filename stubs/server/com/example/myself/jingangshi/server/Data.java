package com.example.myself.jingangshi.server;

// Stand-in server data: reads stubs/server/data/*.json with Gson. Dates in the data are day offsets from today (and the
// monthly deal counts end with the current month), so that "recent" queries always find rows; they become epoch
// milliseconds when the data is loaded.

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Data {

    static final class User {
        String userId, mobile, password, name;
        boolean guest;
        List<Integer> cityIds;
    }

    static final class App {
        String version, updateLog, apkFile;
    }

    static final class City {
        int cityId;
        String name, permitPrefix;
        long dataVersion;
        List<Area> districts, blocks, microBlocks;
        List<Kind> kinds;
        List<Band> jjd, zjd, mjd;
    }

    /** 区县、板块、微板块；zbj 为若干个由 [lat,lng] 组成的环 */
    static final class Area {
        int Id, issxq, sortNo;
        String name, groupName;
        List<List<double[]>> zbj;
    }

    static final class Kind {
        int Id, sortNo;
        String clusterKind, originalKind, quickStat, macType;
    }

    static final class Band {
        String rname;
        int rfrom;
        double rto;
    }

    static final class Project {
        String pid, tgm, xmm, qx, bk, wbk, wz, xscdh, kfs;
        int cityId;
        double lat, lng;
        List<Qy> qys;
        List<Sale> sales;
        List<Opening> openings;
        List<Integer> lands;
        /** 各 Sale 的预售证合在一起 */
        transient List<Permit> permits;
    }

    static final class Qy {
        String qy;
        double bl;
    }

    /** 一种物业、户型（套均面积、成交均价、装修）：它的预售证，和从 m0 个月前（0 = 本月）起的月度成交套数 cj */
    static final class Sale {
        String wy, hx, zxzk;
        double area, price;
        int m0;
        int[] cj;
        /** 早年的档案：从 HIST_FROM 年起各年的成交套数 */
        int[] hist;
        List<Permit> permits;
    }

    /** 预售证（供应） */
    static final class Permit {
        int d, ts;
        double mj, price;
        transient String wy, hx, no;
        transient long t;
    }

    /** 开盘 */
    static final class Opening {
        int d, tcts, cjts, xcrs;
        String cplx;
        transient long t;
    }

    static final class Land {
        int Id, cityId, d, jplc;
        String ydxz, zt, dkwz, qx, bk, ggbm, win, cyjpqy, pname, zxdh;
        double crmj, rjl, gpjg, cjjg, zxlat, zxlng, lhl, jzmd, xzgd, bzj, jjfd;
        transient long ggsj, qsrq, jzrq, cjsj;
        transient String tdbh, synx;
    }

    static final class Notice {
        int id, cityId, d;
        String title, content;
        transient long t;
    }

    static final class Report {
        int id, cityId, d;
        String fileName, author, reportType, fileType, file;
        transient long t;
    }

    static final class Place {
        String kind, name, address;
        double lat, lng;
        int cityId;
    }

    /** 一条月度成交记录（由 Sale 展开） */
    static final class Deal {
        Project p;
        Sale s;
        long t;
        YearMonth ym;
        int ts;
        double mj, ze; // 面积 ㎡，金额 万元
    }

    final File dir;
    App app;
    List<User> users;
    List<City> cities;
    List<Project> projects;
    List<Land> lands;
    List<Notice> notices;
    List<Report> reports;
    List<Place> places;
    final List<Deal> deals = new ArrayList<>();
    /** 早年的年度成交（由 Sale.hist 展开，记在当年 6 月 15 日）；只有 stat/statHouse.do 统计它们 */
    final List<Deal> history = new ArrayList<>();
    static final int HIST_FROM = 2015;
    final ZoneId zone = ZoneId.systemDefault();
    final LocalDate today = LocalDate.now(zone);
    final YearMonth thisMonth = YearMonth.from(today);
    /** 数据最早的月份的第一天 */
    long beginTime;

    private Data(File dir) {
        this.dir = dir;
    }

    static Data load() throws IOException {
        Data d = new Data(findDir());
        d.read();
        return d;
    }

    /** 从工作目录找 stubs/server/data（也向上找） */
    private static File findDir() throws IOException {
        File f = new File("").getAbsoluteFile();
        while (f != null) {
            File c = new File(f, "stubs/server/data");
            if (new File(c, "cities.json").isFile()) {
                return c;
            }
            f = f.getParentFile();
        }
        if (new File("data/cities.json").isFile()) {
            return new File("data").getAbsoluteFile();
        }
        throw new IOException("stubs/server/data not found from " + new File("").getAbsolutePath());
    }

    private <T> T json(String name, Type type) throws IOException {
        try (Reader r = Files.newBufferedReader(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
            return StubServer.GSON.fromJson(r, type);
        }
    }

    private void read() throws IOException {
        app = json("app.json", App.class);
        users = json("users.json", new TypeToken<List<User>>() {}.getType());
        cities = json("cities.json", new TypeToken<List<City>>() {}.getType());
        projects = json("projects.json", new TypeToken<List<Project>>() {}.getType());
        lands = json("lands.json", new TypeToken<List<Land>>() {}.getType());
        notices = json("notices.json", new TypeToken<List<Notice>>() {}.getType());
        reports = json("reports.json", new TypeToken<List<Report>>() {}.getType());
        places = json("places.json", new TypeToken<List<Place>>() {}.getType());
        int months = 0;
        for (Project p : projects) {
            p.permits = new ArrayList<>();
            for (Opening o : p.openings) {
                o.t = day(o.d);
            }
            for (Sale s : p.sales) {
                for (Permit pm : s.permits) {
                    pm.t = day(pm.d);
                    pm.wy = s.wy;
                    pm.hx = s.hx;
                    // 证号：城市前缀 + 年份 + 项目序号与证的序号
                    pm.no = city(p.cityId).permitPrefix + today.plusDays(pm.d).getYear()
                            + String.format("%03d", Integer.parseInt(p.pid.substring(1)) * 10 + p.permits.size() + 1) + "号";
                    p.permits.add(pm);
                }
                months = Math.max(months, 1 - s.m0);
                for (int i = 0; i < s.cj.length; i++) {
                    if (s.cj[i] <= 0) {
                        continue;
                    }
                    YearMonth ym = thisMonth.plusMonths(s.m0 + i);
                    deals.add(deal(p, s, ym, ym.equals(thisMonth) && today.getDayOfMonth() < 15 ? today : ym.atDay(15), s.cj[i]));
                }
                for (int i = 0; s.hist != null && i < s.hist.length; i++) {
                    if (s.hist[i] > 0) {
                        history.add(deal(p, s, YearMonth.of(HIST_FROM + i, 6), LocalDate.of(HIST_FROM + i, 6, 15), s.hist[i]));
                    }
                }
            }
        }
        beginTime = ms(thisMonth.minusMonths(Math.max(months, 1) - 1).atDay(1).atStartOfDay());
        for (Land l : lands) {
            l.ggsj = day(l.d);
            // 公告后 20 天起挂牌，30 天截止；已交易的在截止日成交
            l.qsrq = day(l.d + 20);
            l.jzrq = day(l.d + 30);
            l.cjsj = "已交易".equals(l.zt) ? l.jzrq : 0;
            l.tdbh = "NO." + today.plusDays(l.d).getYear() + "G" + String.format("%02d", l.Id % 100);
            // 出让年限：居住 70 年，商业 40 年，其余 50 年
            l.synx = l.ydxz.contains("住") ? "70年" : l.ydxz.contains("商") ? "40年" : "50年";
        }
        for (Notice n : notices) {
            n.t = day(n.d);
        }
        for (Report r : reports) {
            r.t = day(r.d);
        }
    }

    private Deal deal(Project p, Sale s, YearMonth ym, LocalDate date, int ts) {
        Deal deal = new Deal();
        deal.p = p;
        deal.s = s;
        deal.ym = ym;
        deal.t = ms(date);
        deal.ts = ts;
        deal.mj = ts * s.area;
        deal.ze = deal.mj * s.price / 10000d;
        return deal;
    }

    long day(int offset) {
        return ms(today.plusDays(offset));
    }

    long ms(LocalDate date) {
        return ms(date.atTime(LocalTime.of(10, 0)));
    }

    long ms(java.time.LocalDateTime dt) {
        return dt.atZone(zone).toInstant().toEpochMilli();
    }

    // ---------------------------------------------------------------------------------------------

    City city(Integer id) {
        if (id != null) {
            for (City c : cities) {
                if (c.cityId == id) {
                    return c;
                }
            }
        }
        return null;
    }

    Project project(String tgm, Integer preferCity) {
        Project any = null;
        for (Project p : projects) {
            if (p.tgm.equals(tgm) || p.pid.equals(tgm)) {
                if (preferCity != null && p.cityId == preferCity) {
                    return p;
                }
                if (any == null) {
                    any = p;
                }
            }
        }
        return any;
    }

    Land land(int id) {
        for (Land l : lands) {
            if (l.Id == id) {
                return l;
            }
        }
        return null;
    }

    Kind kind(int cityId, String originalKind) {
        City c = city(cityId);
        if (c != null) {
            for (Kind k : c.kinds) {
                if (k.originalKind.equals(originalKind)) {
                    return k;
                }
            }
        }
        return null;
    }

    /** 物业过滤：按原始物业名或其归类名匹配；空过滤表示全部 */
    boolean kindMatches(int cityId, String originalKind, List<String> filter) {
        if (filter.isEmpty()) {
            return true;
        }
        if (filter.contains(originalKind)) {
            return true;
        }
        Kind k = kind(cityId, originalKind);
        return k != null && filter.contains(k.clusterKind);
    }

    // ---------------------------------------------------------------------------------------------

    /** 逗号（半角或全角）分隔的列表 */
    static List<String> list(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) {
            for (String part : s.split("[,，]")) {
                String t = part.trim();
                if (!t.isEmpty()) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** "起_止"，两侧都可省略，日期为 yyyy、yyyy-M 或 yyyy-M-d；返回 [起, 止)，无范围时 null */
    long[] range(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        String[] parts = s.trim().split("_", -1);
        String a = parts[0].trim();
        String b = parts.length > 1 ? parts[1].trim() : "";
        long from = a.isEmpty() ? Long.MIN_VALUE : periodStart(a);
        long to = b.isEmpty() ? Long.MAX_VALUE : periodEnd(b);
        return new long[]{from, to};
    }

    static boolean in(long t, long[] range) {
        return range == null || (t >= range[0] && t < range[1]);
    }

    private LocalDate[] period(String s) {
        String[] f = s.split("-");
        int y = Integer.parseInt(f[0].replace("年", "").trim());
        if (f.length == 1) {
            return new LocalDate[]{LocalDate.of(y, 1, 1), LocalDate.of(y + 1, 1, 1)};
        }
        int m = Integer.parseInt(f[1].trim());
        if (f.length == 2) {
            LocalDate d = LocalDate.of(y, m, 1);
            return new LocalDate[]{d, d.plusMonths(1)};
        }
        LocalDate d = LocalDate.of(y, m, Integer.parseInt(f[2].trim()));
        return new LocalDate[]{d, d.plusDays(1)};
    }

    long periodStart(String s) {
        return ms(period(s)[0].atStartOfDay());
    }

    long periodEnd(String s) {
        return ms(period(s)[1].atStartOfDay());
    }

    /** 两点间距离（米） */
    static double dist(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000d;
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    /** {"total":全部条数,"rows":本页}；没有分页参数时给出全部 */
    static Map<String, Object> page(List<?> rows, StubServer.Req req) {
        int size = parseInt(req.p("prePageNum"), 0);
        int num = Math.max(1, parseInt(req.p("pageNum"), 1));
        List<?> pageRows = rows;
        if (size > 0) {
            int from = Math.min(rows.size(), (num - 1) * size);
            pageRows = rows.subList(from, Math.min(rows.size(), from + size));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", rows.size());
        m.put("rows", new ArrayList<>(pageRows));
        return m;
    }

    static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static double parseDouble(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** 环转为 app 解析的字符串：[[{"lat":..,"lng":..},..],..] */
    static String zbj(List<List<double[]>> rings) {
        List<List<Map<String, Double>>> out = new ArrayList<>();
        for (List<double[]> ring : rings) {
            List<Map<String, Double>> pts = new ArrayList<>();
            for (double[] p : ring) {
                pts.add(latLng(p[0], p[1]));
            }
            out.add(pts);
        }
        return StubServer.GSON.toJson(out);
    }

    static Map<String, Double> latLng(double lat, double lng) {
        Map<String, Double> m = new LinkedHashMap<>();
        m.put("lat", lat);
        m.put("lng", lng);
        return m;
    }

    static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }
}
