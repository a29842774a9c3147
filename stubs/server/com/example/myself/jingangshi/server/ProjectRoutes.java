/*
 * Maps seven request paths to handlers that filter the shared Data's projects, permits and deals,
 * mostly by the session city from StubServer.city, and return ordered JSON maps. Stat accumulates
 * supply and deal counts, areas and totals, weighted by a share that is 1 except for company
 * groups in statHouse, where it is the qy ratio; averages are total × 10000 / area, rounded to one
 * decimal, or 0 when the area is zero. List and circle queries share row(), sort() and Data.page.
 * The two stat handlers append a "汇总" row, and their "total" excludes it.
 */
package com.example.myself.jingangshi.server;

// Stand-in server: the project endpoints of the data server (project list and circle search, developers, openings,
// pre-sale permits, transaction statistics, project details), all computed from stubs/server/data/projects.json.

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ProjectRoutes {

    private final Data data;

    ProjectRoutes(StubServer server) {
        this.data = server.data;
    }

    void register(Map<String, StubServer.Route> routes) {
        routes.put("proSearch/listQuery.do", this::listQuery);
        routes.put("proSearch/circleQuery.do", this::circleQuery);
        routes.put("proSearch/appCityQY.do", this::cityCompanies);
        routes.put("moniter/queryOpenDay.do", this::openDays);
        routes.put("stat/statProject.do", this::statProject);
        routes.put("stat/statHouse.do", this::statHouse);
        routes.put("detail/appProjectDetail.do", this::detail);
    }

    /** 供应与成交的累计 */
    static final class Stat {
        double gyts, gymj, gyze, cjts, cjmj, cjze;
        long zwcjsj;

        void supply(Data.Permit pm, double share) {
            gyts += pm.ts * share;
            gymj += pm.mj * share;
            gyze += pm.mj * pm.price / 10000d * share;
        }

        void deal(Data.Deal d, double share) {
            cjts += d.ts * share;
            cjmj += d.mj * share;
            cjze += d.ze * share;
            zwcjsj = Math.max(zwcjsj, d.t);
        }

        double cjjj() {
            return cjmj > 0 ? Data.round(cjze * 10000d / cjmj, 1) : 0;
        }

        double xxjj() {
            return gymj > 0 ? Data.round(gyze * 10000d / gymj, 1) : 0;
        }

        void into(Map<String, Object> m) {
            m.put("gyts", Data.round(gyts, 2));
            m.put("gymj", Data.round(gymj, 2));
            m.put("cjts", Data.round(cjts, 2));
            m.put("cjmj", Data.round(cjmj, 2));
            m.put("cjjj", cjjj());
            m.put("cjze", Data.round(cjze, 2));
            m.put("xxjj", xxjj());
            m.put("xxze", Data.round(gyze, 2));
        }
    }

    // ---------------------------------------------------------------------------------------------

    /** 项目的物业（原始名），按数据顺序去重 */
    static Set<String> kinds(Data.Project p) {
        Set<String> out = new LinkedHashSet<>();
        for (Data.Sale s : p.sales) {
            out.add(s.wy);
        }
        return out;
    }

    private Set<String> clusterKinds(Data.Project p) {
        Set<String> out = new LinkedHashSet<>();
        for (String k : kinds(p)) {
            out.add(clusterKind(p.cityId, k));
        }
        return out;
    }

    /** 原始物业名的归类名（城市里没有这一类时就是原名） */
    private String clusterKind(int cityId, String originalKind) {
        Data.Kind kind = data.kind(cityId, originalKind);
        return kind == null ? originalKind : kind.clusterKind;
    }

    private boolean kindMatches(Data.Project p, List<String> filter) {
        for (String k : kinds(p)) {
            if (data.kindMatches(p.cityId, k, filter)) {
                return true;
            }
        }
        return false;
    }

    Stat stat(Data.Project p, long[] range) {
        Stat s = new Stat();
        for (Data.Permit pm : p.permits) {
            if (Data.in(pm.t, range)) {
                s.supply(pm, 1);
            }
        }
        for (Data.Deal d : data.deals) {
            if (d.p == p && Data.in(d.t, range)) {
                s.deal(d, 1);
            }
        }
        return s;
    }

    static long latestOpening(Data.Project p) {
        long t = 0;
        for (Data.Opening o : p.openings) {
            t = Math.max(t, o.t);
        }
        return t;
    }

    static long firstOpening(Data.Project p) {
        long t = 0;
        for (Data.Opening o : p.openings) {
            t = t == 0 ? o.t : Math.min(t, o.t);
        }
        return t;
    }

    private static String companies(Data.Project p) {
        List<String> out = new ArrayList<>();
        for (Data.Qy q : p.qys) {
            out.add(q.qy);
        }
        return String.join(",", out);
    }

    /** 列表、圆形查询共用的项目行（XiangmuBean / ToatalwuBean 的 RowsBean） */
    Map<String, Object> row(Data.Project p) {
        Stat all = stat(p, null);
        Stat recent = stat(p, new long[]{data.ms(data.today.minusMonths(6).atStartOfDay()), Long.MAX_VALUE});
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Data.parseInt(p.pid.substring(1), 0));
        m.put("pid", p.pid);
        m.put("tgm", p.tgm);
        m.put("xmm", p.xmm);
        m.put("xwy", String.join(",", kinds(p)));
        m.put("wy", String.join(",", clusterKinds(p)));
        m.put("qx", p.qx);
        m.put("bk", p.bk);
        m.put("wbk", p.wbk);
        m.put("cityId", p.cityId);
        m.put("zwkp", latestOpening(p));
        m.put("zzkp", firstOpening(p));
        m.put("wz", p.wz);
        m.put("xscdz", p.wz);
        m.put("xscdh", p.xscdh);
        m.put("kfs", p.kfs);
        m.put("qy", companies(p));
        String price;
        if (recent.cjmj > 0) {
            price = Math.round(recent.cjjj()) + "元/㎡";
        } else if (all.cjmj > 0) {
            price = "历史均价" + Math.round(all.cjjj()) + "元/㎡";
        } else {
            price = "暂无";
        }
        m.put("priceText", price);
        m.put("sbjj", String.valueOf(Math.round(all.xxjj())));
        m.put("lat", p.lat);
        m.put("lng", p.lng);
        m.put("gyts", (int) all.gyts);
        m.put("cjts", (int) all.cjts);
        m.put("gymj", Data.round(all.gymj, 2));
        m.put("cjmj", Data.round(all.cjmj, 2));
        m.put("cjjj", Math.round(all.cjjj()));
        List<String> tdbh = new ArrayList<>();
        for (int id : p.lands) {
            Data.Land l = data.land(id);
            if (l != null) {
                tdbh.add(l.tdbh);
            }
        }
        m.put("tdbh", String.join(",", tdbh));
        return m;
    }

    /** sorts = "字段 desc|asc"（按行里的值排序） */
    static void sort(List<Map<String, Object>> rows, String sorts, String defField) {
        String[] f = (sorts == null || sorts.trim().isEmpty() ? defField + " desc" : sorts.trim()).split("\\s+");
        String field = f[0];
        boolean desc = f.length < 2 || !"asc".equalsIgnoreCase(f[1]);
        Comparator<Map<String, Object>> c = (a, b) -> compare(a.get(field), b.get(field));
        rows.sort(desc ? c.reversed() : c);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    // ---------------------------------------------------------------------------------------------

    /** proSearch/listQuery.do：会话城市的项目，按 qx、xmmc、bk、wbk、zxkpsj、wy、kfs、qy 过滤，分页 */
    private StubServer.Reply listQuery(StubServer.Req req) {
        Integer city = StubServer.city(req);
        List<String> qx = Data.list(req.p("qx")), bk = Data.list(req.p("bk")), wbk = Data.list(req.p("wbk")),
                wy = Data.list(req.p("wy"));
        String xmmc = req.p("xmmc");
        String kfs = req.p("kfs");
        String qy = req.p("qy");
        long[] kp = data.range(req.p("zxkpsj"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.Project p : data.projects) {
            if (city == null || p.cityId != city) {
                continue;
            }
            if ((!qx.isEmpty() && !qx.contains(p.qx)) || (!bk.isEmpty() && !bk.contains(p.bk))
                    || (!wbk.isEmpty() && !wbk.contains(p.wbk)) || !kindMatches(p, wy)) {
                continue;
            }
            if (!xmmc.isEmpty() && !p.tgm.contains(xmmc) && (p.xmm == null || !p.xmm.contains(xmmc))) {
                continue;
            }
            if ((!kfs.isEmpty() && !hasCompany(p, kfs)) || (!qy.isEmpty() && !hasCompany(p, qy))) {
                continue;
            }
            if (kp != null && (p.openings.isEmpty() || !Data.in(latestOpening(p), kp))) {
                continue;
            }
            rows.add(row(p));
        }
        sort(rows, req.p("sorts"), "zwkp");
        return StubServer.Reply.json(Data.page(rows, req));
    }

    private static boolean hasCompany(Data.Project p, String name) {
        if (p.kfs.contains(name)) {
            return true;
        }
        for (Data.Qy q : p.qys) {
            if (q.qy.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** proSearch/circleQuery.do：zxlat/zxlng 周围 radius 米内的项目，按 wy、zxkpsj 过滤，由近及远 */
    private StubServer.Reply circleQuery(StubServer.Req req) {
        double lat = Data.parseDouble(req.p("zxlat"), 0), lng = Data.parseDouble(req.p("zxlng"), 0);
        double radius = Data.parseDouble(req.p("radius"), 2500);
        List<String> wy = Data.list(req.p("wy"));
        long[] kp = data.range(req.p("zxkpsj"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.Project p : data.projects) {
            double d = Data.dist(lat, lng, p.lat, p.lng);
            if (d > radius || !kindMatches(p, wy)) {
                continue;
            }
            if (kp != null && (p.openings.isEmpty() || !Data.in(latestOpening(p), kp))) {
                continue;
            }
            Map<String, Object> r = row(p);
            r.put("distance", Math.round(d));
            rows.add(r);
        }
        sort(rows, "distance asc", "distance");
        return StubServer.Reply.json(Data.page(rows, req));
    }

    /** proSearch/appCityQY.do：会话城市的开发企业 */
    private StubServer.Reply cityCompanies(StubServer.Req req) {
        Integer city = StubServer.city(req);
        Set<String> names = new LinkedHashSet<>();
        for (Data.Project p : data.projects) {
            if (city != null && p.cityId == city) {
                names.add(p.kfs);
                for (Data.Qy q : p.qys) {
                    names.add(q.qy);
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isSuccess", city != null);
        m.put("data", new ArrayList<>(names));
        return StubServer.Reply.json(m);
    }

    /** moniter/queryOpenDay.do：会话城市在 cpsj 范围内、类型在 cplx 中的开盘，按 sorts 排序并分页 */
    private StubServer.Reply openDays(StubServer.Req req) {
        Integer city = StubServer.city(req);
        long[] range = data.range(req.p("cpsj"));
        List<String> cplx = Data.list(req.p("cplx")), qx = Data.list(req.p("qx"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.Project p : data.projects) {
            if (city == null || p.cityId != city || (!qx.isEmpty() && !qx.contains(p.qx))) {
                continue;
            }
            for (Data.Opening o : p.openings) {
                if (!Data.in(o.t, range) || (!cplx.isEmpty() && !cplx.contains(o.cplx))) {
                    continue;
                }
                YearMonth ym = YearMonth.from(java.time.Instant.ofEpochMilli(o.t).atZone(data.zone));
                Stat month = new Stat();
                for (Data.Deal d : data.deals) {
                    if (d.p == p && d.ym.equals(ym)) {
                        month.deal(d, 1);
                    }
                }
                double price = month.cjmj > 0 ? month.cjjj() : stat(p, null).cjjj();
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("tgm", p.tgm);
                r.put("pid", p.pid);
                r.put("qx", p.qx);
                r.put("bk", p.bk);
                r.put("cpsj", o.t);
                r.put("cplx", o.cplx);
                r.put("xcrs", o.xcrs);
                r.put("tcts", o.tcts);
                r.put("cjts", o.cjts);
                r.put("cjjj", price);
                r.put("jb", "推出" + o.tcts + "套;成交" + o.cjts + "套;到场" + o.xcrs + "组;去化率"
                        + Math.round(o.tcts > 0 ? o.cjts * 100d / o.tcts : 0) + "%;");
                rows.add(r);
            }
        }
        sort(rows, req.p("sorts"), "cpsj");
        return StubServer.Reply.json(Data.page(rows, req));
    }

    /**
     * stat/statProject.do：会话城市在 statDate 范围内发的预售证（每证一行，新的在前，s_wy 为归类物业），按 qx、wy 过滤，ls 须含商品房；
     * 最后一行是 "汇总"。
     */
    private StubServer.Reply statProject(StubServer.Req req) {
        Integer city = StubServer.city(req);
        long[] range = data.range(req.p("statDate"));
        List<String> qx = Data.list(req.p("qx")), wy = Data.list(req.p("wy")), ls = Data.list(req.p("ls"));
        List<Map<String, Object>> rows = new ArrayList<>();
        Stat total = new Stat();
        if (ls.isEmpty() || ls.contains("商品房")) {
            for (Data.Project p : data.projects) {
                if (city == null || p.cityId != city || (!qx.isEmpty() && !qx.contains(p.qx))) {
                    continue;
                }
                for (Data.Permit pm : p.permits) {
                    if (!Data.in(pm.t, range) || !data.kindMatches(p.cityId, pm.wy, wy)) {
                        continue;
                    }
                    total.supply(pm, 1);
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("y1", p.tgm);
                    r.put("pid", p.pid);
                    r.put("qx", p.qx);
                    r.put("bk", p.bk);
                    r.put("s_wy", clusterKind(p.cityId, pm.wy));
                    r.put("ysxkz", pm.no);
                    r.put("zwgysj", pm.t);
                    r.put("gyts", pm.ts);
                    r.put("gyzm", pm.mj);
                    r.put("xxjj", pm.price);
                    rows.add(r);
                }
            }
        }
        sort(rows, "zwgysj desc", "zwgysj");
        Map<String, Object> sum = new LinkedHashMap<>();
        sum.put("y1", "汇总");
        sum.put("qx", "");
        sum.put("bk", "");
        sum.put("s_wy", "");
        sum.put("gyts", (int) total.gyts);
        sum.put("gyzm", Data.round(total.gymj, 2));
        sum.put("xxjj", total.xxjj());
        rows.add(sum);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", rows.size() - 1);
        m.put("rows", rows);
        return StubServer.Reply.json(m);
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * stat/statHouse.do：会话城市的供应（预售证）与成交（月度成交记录和早年的年度档案），在 statDate 范围内，按 tgm、qx、bk、wy 过滤，
     * 按 y1Field 分组（tgm、qx、bk、wbk、qy、s_wy、statDate；其余为整个城市一行），statDate 按 tjzq（month/year）分期；
     * xField=statDate 时每行再带 "<期>_cjze" 等列。最后一行是 "汇总"。
     */
    private StubServer.Reply statHouse(StubServer.Req req) {
        Integer city = StubServer.city(req);
        Data.City c = data.city(city);
        long[] range = data.range(req.p("statDate"));
        List<String> tgm = Data.list(req.p("tgm")), qx = Data.list(req.p("qx")), bk = Data.list(req.p("bk")),
                wy = Data.list(req.p("wy")), ls = Data.list(req.p("ls"));
        String y1Field = req.p("y1Field");
        boolean byYear = "year".equals(req.p("tjzq"));
        boolean xPeriods = "statDate".equals(req.p("xField"));
        String jyzt = req.p("s_jyzt");
        boolean withDeals = jyzt.isEmpty() || jyzt.contains("成交");

        List<String> periods = "statDate".equals(y1Field) || xPeriods ? periods(range, byYear) : new ArrayList<>();
        Map<String, Stat> groups = new LinkedHashMap<>();
        Map<String, Map<String, Stat>> cells = new LinkedHashMap<>();
        Map<String, Data.Project> firstProject = new LinkedHashMap<>();
        Stat total = new Stat();
        List<Data.Deal> deals = new ArrayList<>(data.deals);
        deals.addAll(data.history);
        if ("statDate".equals(y1Field)) {
            for (String period : periods) {
                groups.put(period, new Stat());
            }
        }
        if (c != null && (ls.isEmpty() || ls.contains("商品房"))) {
            for (Data.Project p : data.projects) {
                if (p.cityId != c.cityId || (!tgm.isEmpty() && !tgm.contains(p.tgm)) || (!qx.isEmpty() && !qx.contains(p.qx))
                        || (!bk.isEmpty() && !bk.contains(p.bk))) {
                    continue;
                }
                for (Data.Permit pm : p.permits) {
                    if (Data.in(pm.t, range) && data.kindMatches(p.cityId, pm.wy, wy)) {
                        String period = label(pm.t, byYear);
                        for (Map.Entry<String, Double> key : keys(y1Field, p, pm.wy, period, c).entrySet()) {
                            group(groups, key.getKey()).supply(pm, key.getValue());
                            firstProject.putIfAbsent(key.getKey(), p);
                            if (xPeriods) {
                                cell(cells, key.getKey(), period).supply(pm, key.getValue());
                            }
                        }
                        total.supply(pm, 1);
                    }
                }
                if (!withDeals) {
                    continue;
                }
                for (Data.Deal d : deals) {
                    if (d.p == p && Data.in(d.t, range) && data.kindMatches(p.cityId, d.s.wy, wy)) {
                        String period = label(d.t, byYear);
                        for (Map.Entry<String, Double> key : keys(y1Field, p, d.s.wy, period, c).entrySet()) {
                            group(groups, key.getKey()).deal(d, key.getValue());
                            firstProject.putIfAbsent(key.getKey(), p);
                            if (xPeriods) {
                                cell(cells, key.getKey(), period).deal(d, key.getValue());
                            }
                        }
                        total.deal(d, 1);
                    }
                }
            }
        }
        List<String> order = new ArrayList<>(groups.keySet());
        if (!"statDate".equals(y1Field)) {
            order.sort((a, b) -> Double.compare(groups.get(b).cjze, groups.get(a).cjze));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String key : order) {
            Stat s = groups.get(key);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("y1", key);
            Data.Project p = firstProject.get(key);
            boolean perProject = "tgm".equals(y1Field);
            r.put("qx", p != null && (perProject || "qx".equals(y1Field) || "bk".equals(y1Field)) ? p.qx : "");
            r.put("bk", p != null && (perProject || "bk".equals(y1Field)) ? p.bk : "");
            if (perProject && p != null) {
                r.put("pid", p.pid);
            }
            s.into(r);
            r.put("zwcjsj", s.zwcjsj);
            if (xPeriods) {
                Map<String, Stat> byPeriod = cells.get(key);
                for (String period : periods) {
                    Stat cs = byPeriod == null || !byPeriod.containsKey(period) ? new Stat() : byPeriod.get(period);
                    r.put(period + "_cjze", Data.round(cs.cjze, 2));
                    r.put(period + "_cjts", Data.round(cs.cjts, 2));
                    r.put(period + "_cjmj", Data.round(cs.cjmj, 2));
                }
            }
            rows.add(r);
        }
        Map<String, Object> sum = new LinkedHashMap<>();
        sum.put("y1", "汇总");
        sum.put("qx", "");
        sum.put("bk", "");
        total.into(sum);
        sum.put("zwcjsj", total.zwcjsj);
        rows.add(sum);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", rows.size() - 1);
        m.put("rows", rows);
        return StubServer.Reply.json(m);
    }

    private static Stat group(Map<String, Stat> groups, String key) {
        return groups.computeIfAbsent(key, k -> new Stat());
    }

    private static Stat cell(Map<String, Map<String, Stat>> cells, String key, String period) {
        return cells.computeIfAbsent(key, k -> new LinkedHashMap<>()).computeIfAbsent(period, k -> new Stat());
    }

    /** 一条记录归入的组及份额（企业按持股比例分） */
    private Map<String, Double> keys(String y1Field, Data.Project p, String wy, String period, Data.City c) {
        Map<String, Double> out = new LinkedHashMap<>();
        switch (y1Field) {
            case "tgm":
                out.put(p.tgm, 1d);
                break;
            case "qx":
                out.put(p.qx, 1d);
                break;
            case "bk":
                out.put(p.bk, 1d);
                break;
            case "wbk":
                out.put(p.wbk == null || p.wbk.isEmpty() ? "其它" : p.wbk, 1d);
                break;
            case "qy":
                for (Data.Qy q : p.qys) {
                    out.merge(q.qy, q.bl, Double::sum);
                }
                break;
            case "s_wy":
            case "wy":
                out.put(wy, 1d);
                break;
            case "statDate":
                out.put(period, 1d);
                break;
            default:
                out.put(c.name, 1d);
        }
        return out;
    }

    private String label(long t, boolean byYear) {
        YearMonth ym = YearMonth.from(java.time.Instant.ofEpochMilli(t).atZone(data.zone));
        return byYear ? ym.getYear() + "年" : ym.format(DateTimeFormatter.ofPattern("yyyy-MM"));
    }

    /** 范围内的各期（无起点时从数据最早月份起，无终点时到本月） */
    private List<String> periods(long[] range, boolean byYear) {
        long from = range == null || range[0] == Long.MIN_VALUE ? data.beginTime : range[0];
        long to = range == null || range[1] == Long.MAX_VALUE ? System.currentTimeMillis() : range[1] - 1;
        YearMonth a = YearMonth.from(java.time.Instant.ofEpochMilli(from).atZone(data.zone));
        YearMonth b = YearMonth.from(java.time.Instant.ofEpochMilli(to).atZone(data.zone));
        List<String> out = new ArrayList<>();
        for (YearMonth ym = a; !ym.isAfter(b) && out.size() < 600; ym = ym.plusMonths(1)) {
            String l = byYear ? ym.getYear() + "年" : ym.format(DateTimeFormatter.ofPattern("yyyy-MM"));
            if (!out.contains(l)) {
                out.add(l);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------------

    /** detail/appProjectDetail.do?Id=<推广名>：LopanDetailsBean */
    private StubServer.Reply detail(StubServer.Req req) {
        String key = req.p("Id").isEmpty() ? req.p("id") : req.p("Id");
        Data.Project p = data.project(key, StubServer.city(req));
        if (p == null) {
            return StubServer.Reply.json(StubServer.fail("没有该项目"));
        }
        Stat all = stat(p, null);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tgm", p.tgm);
        m.put("pid", p.pid);
        m.put("xmm", p.xmm);
        m.put("wy", String.join(",", clusterKinds(p)));
        m.put("gymj", Data.round(all.gymj, 2));
        m.put("gyts", (int) all.gyts);
        m.put("cjmj", Data.round(all.cjmj, 2));
        m.put("cjts", (int) all.cjts);
        m.put("cjjj", all.cjjj());
        List<Object> landInfos = new ArrayList<>();
        double jrzjm = 0;
        for (int id : p.lands) {
            Data.Land l = data.land(id);
            if (l != null) {
                Map<String, Object> li = new LinkedHashMap<>();
                li.put("id", String.valueOf(l.Id));
                li.put("tdbh", l.tdbh);
                landInfos.add(li);
                jrzjm += LandRoutes.jrzjm(l);
            }
        }
        if (!landInfos.isEmpty()) {
            Map<String, Object> landInfo = new LinkedHashMap<>();
            landInfo.put("jrzjm", Data.round(jrzjm, 2));
            m.put("landInfo", landInfo);
        }
        m.put("landInfos", landInfos);
        m.put("wyStats", table(p, true));
        m.put("hxStats", table(p, false));
        List<Object> hx = new ArrayList<>();
        for (Data.Sale s : p.sales) {
            Map<String, Object> r = new LinkedHashMap<>();
            char c = (char) ('a' + hx.size());
            r.put("hxtzp", p.pid.toLowerCase() + "_" + c + ".jpg");
            r.put("hm", Character.toUpperCase(c) + "户型");
            r.put("zxzk", s.zxzk);
            r.put("ts", s.hx + " " + Math.round(s.area) + "㎡");
            hx.add(r);
        }
        m.put("hxInfos", hx);
        List<Data.Opening> openings = new ArrayList<>(p.openings);
        openings.sort((a, b) -> Long.compare(b.t, a.t));
        List<Object> xmm = new ArrayList<>();
        for (Data.Opening o : openings) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("cpsj", o.t);
            r.put("cplx", o.cplx);
            r.put("tcts", o.tcts);
            r.put("cjts", o.cjts);
            xmm.add(r);
        }
        m.put("xmmInfos", xmm);
        m.put("qys", p.qys);
        List<Data.Permit> permits = new ArrayList<>(p.permits);
        permits.sort((a, b) -> Long.compare(b.t, a.t));
        List<Object> gysj = new ArrayList<>();
        for (Data.Permit pm : permits) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("y1", pm.t);
            r.put("gymj", pm.mj);
            r.put("gyts", (double) pm.ts);
            r.put("s_wy", pm.wy);
            r.put("ysxkz", pm.no);
            gysj.add(r);
        }
        m.put("gysjStats", gysj);
        for (int n : new int[]{3, 6, 12}) {
            absorption(m, p, all, n);
        }
        return StubServer.Reply.json(m);
    }

    /** 物业表（byKind）或户型表：[名称, 供应套数, 成交套数, 成交均价, 供应面积, 成交面积, 供应均价]；没有供应（或成交）的那几格为 null */
    private List<List<String>> table(Data.Project p, boolean byKind) {
        Map<String, Stat> groups = new LinkedHashMap<>();
        for (Data.Permit pm : p.permits) {
            group(groups, byKind ? pm.wy : pm.hx).supply(pm, 1);
        }
        for (Data.Deal d : data.deals) {
            if (d.p == p) {
                group(groups, byKind ? d.s.wy : d.s.hx).deal(d, 1);
            }
        }
        List<List<String>> out = new ArrayList<>();
        for (Map.Entry<String, Stat> e : groups.entrySet()) {
            Stat s = e.getValue();
            List<String> r = new ArrayList<>();
            r.add(e.getKey());
            r.add(s.gyts > 0 ? String.valueOf((int) s.gyts) : null);
            r.add(s.cjts > 0 ? String.valueOf((int) s.cjts) : null);
            r.add(s.cjmj > 0 ? String.valueOf(Math.round(s.cjjj())) : null);
            r.add(s.gymj > 0 ? String.valueOf(Data.round(s.gymj, 2)) : null);
            r.add(s.cjmj > 0 ? String.valueOf(Data.round(s.cjmj, 2)) : null);
            r.add(s.gymj > 0 ? String.valueOf(Math.round(s.xxjj())) : null);
            out.add(r);
        }
        return out;
    }

    /**
     * 近 n 个月的去化：月均去化套数/面积、存量面积、去化周期（月）。不带后缀的是备案+预订口径（含本月的成交），
     * _yd 是备案口径（本月的成交尚未备案，不计）。
     */
    private void absorption(Map<String, Object> m, Data.Project p, Stat all, int n) {
        YearMonth from = data.thisMonth.minusMonths(n - 1);
        double ts = 0, mj = 0, tsYd = 0, mjYd = 0, thisTs = 0, thisMj = 0;
        for (Data.Deal d : data.deals) {
            if (d.p != p) {
                continue;
            }
            boolean current = d.ym.equals(data.thisMonth);
            if (current) {
                thisTs += d.ts;
                thisMj += d.mj;
            }
            if (!d.ym.isBefore(from)) {
                ts += d.ts;
                mj += d.mj;
                if (!current) {
                    tsYd += d.ts;
                    mjYd += d.mj;
                }
            }
        }
        String k = "month_" + n + "_";
        double clmj = Math.max(0, all.gymj - all.cjmj), clmjYd = Math.max(0, all.gymj - (all.cjmj - thisMj));
        double clts = Math.max(0, all.gyts - all.cjts), cltsYd = Math.max(0, all.gyts - (all.cjts - thisTs));
        m.put(k + "avgQHmj", Data.round(mj / n, 2));
        m.put(k + "avgQHmj_yd", Data.round(mjYd / n, 2));
        m.put(k + "avgQHts", Data.round(ts / n, 2));
        m.put(k + "avgQHts_yd", Data.round(tsYd / n, 2));
        m.put(k + "clmj", Data.round(clmj, 2));
        m.put(k + "clmj_yd", Data.round(clmjYd, 2));
        m.put(k + "mjqh", mj > 0 ? Data.round(clmj / (mj / n), 1) : 0d);
        m.put(k + "mjqh_yd", mjYd > 0 ? Data.round(clmjYd / (mjYd / n), 1) : 0d);
        m.put(k + "tsqh", ts > 0 ? Data.round(clts / (ts / n), 1) : 0d);
        m.put(k + "tsqh_yd", tsYd > 0 ? Data.round(cltsYd / (tsYd / n), 1) : 0d);
    }
}
