package com.example.myself.jingangshi.server;

// Stand-in server: the land endpoints of the data server (land list and circle search, land details) and the
// land-auction calendar page of www.app-host.example, all computed from stubs/server/data/lands.json.

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LandRoutes {

    private final Data data;

    LandRoutes(StubServer server) {
        this.data = server.data;
    }

    void register(Map<String, StubServer.Route> routes) {
        routes.put("landQuery/listQuery.do", this::listQuery);
        routes.put("landQuery/circleQuery.do", this::circleQuery);
        routes.put("detail/appLandDetail.do", this::detail);
        routes.put("landCalendar_m.do", this::calendar);
    }

    /** 计容建面 = 出让面积 × 容积率 */
    static double jrzjm(Data.Land l) {
        return Data.round(l.crmj * l.rjl, 1);
    }

    private static boolean traded(Data.Land l) {
        return "已交易".equals(l.zt);
    }

    /** 楼面单价（元/㎡） */
    private static double floorPrice(double wan, Data.Land l) {
        double j = jrzjm(l);
        return j > 0 ? Math.round(wan * 10000d / j) : 0;
    }

    /** 用途比例（%），由用地性质得出：住宅、商业、办公、公寓、其它 */
    private static int[] shares(Data.Land l) {
        switch (l.ydxz) {
            case "纯住宅":
                return new int[]{100, 0, 0, 0, 0};
            case "商住":
                return new int[]{70, 30, 0, 0, 0};
            case "纯商业":
                return new int[]{0, 100, 0, 0, 0};
            case "纯办公":
                return new int[]{0, 0, 100, 0, 0};
            case "商办":
                return new int[]{0, 50, 50, 0, 0};
            default:
                return new int[]{0, 0, 0, 0, 100};
        }
    }

    /** 地块中心周围的方形地块轮廓，边长按出让面积 */
    private static List<Map<String, Double>> outline(Data.Land l) {
        double half = Math.sqrt(l.crmj) / 2;
        double dLat = half / 111000d, dLng = half / (111000d * Math.cos(Math.toRadians(l.zxlat)));
        List<Map<String, Double>> pts = new ArrayList<>();
        pts.add(Data.latLng(Data.round(l.zxlat - dLat, 6), Data.round(l.zxlng - dLng, 6)));
        pts.add(Data.latLng(Data.round(l.zxlat - dLat, 6), Data.round(l.zxlng + dLng, 6)));
        pts.add(Data.latLng(Data.round(l.zxlat + dLat, 6), Data.round(l.zxlng + dLng, 6)));
        pts.add(Data.latLng(Data.round(l.zxlat + dLat, 6), Data.round(l.zxlng - dLng, 6)));
        return pts;
    }

    private static String rjl(Data.Land l) {
        return String.valueOf(l.rjl);
    }

    /** 列表与圆形查询共用的土地行（TudiBean / TotalfujinBean 的 RowsBean；id 同时以 "Id" 与 "id" 给出） */
    Map<String, Object> row(Data.Land l) {
        boolean t = traded(l);
        int[] sh = shares(l);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", l.Id);
        m.put("id", l.Id);
        m.put("cityId", l.cityId);
        m.put("tdbh", l.tdbh);
        m.put("ggbm", l.ggbm);
        m.put("dkwz", l.dkwz);
        m.put("qx", l.qx);
        m.put("bk", l.bk);
        m.put("ydxz", l.ydxz);
        m.put("zt", l.zt);
        m.put("zxlat", l.zxlat);
        m.put("zxlng", l.zxlng);
        m.put("lat", l.zxlat);
        m.put("lng", l.zxlng);
        m.put("pmzbj", outline(l));
        m.put("crmj", l.crmj);
        m.put("rjl", rjl(l));
        m.put("rjlsx", l.rjl);
        m.put("rjlxx", 0d);
        m.put("jrzjm", jrzjm(l));
        m.put("ggsj", l.ggsj);
        m.put("gpsj", l.qsrq);
        m.put("qsrq", l.qsrq);
        m.put("jzrq", l.jzrq);
        m.put("cjsj", l.cjsj);
        m.put("createTime", l.ggsj);
        m.put("gpjg", l.gpjg);
        m.put("cjjg", t ? l.cjjg : 0d);
        m.put("lmdj", t ? floorPrice(l.cjjg, l) : 0d);
        m.put("yjl", t && l.gpjg > 0 ? Data.round(l.cjjg / l.gpjg, 4) : 0d);
        m.put("jplc", (double) l.jplc);
        m.put("bzj", l.bzj);
        m.put("jjfd", l.jjfd);
        m.put("lhl", l.lhl);
        m.put("jzmd", l.jzmd);
        m.put("xzgd", l.xzgd);
        m.put("synx", l.synx);
        m.put("zzbl", (double) sh[0]);
        m.put("sybl", (double) sh[1]);
        m.put("bgbl", (double) sh[2]);
        m.put("gybl", (double) sh[3]);
        m.put("qtbl", (double) sh[4]);
        m.put("zzrjlsx", sh[0] > 0 ? l.rjl : 0d);
        m.put("bgrjlsx", sh[2] > 0 ? l.rjl : 0d);
        m.put("syrjlsx", sh[1] > 0 ? l.rjl : 0d);
        m.put("bz", "");
        m.put("sfgd", "否");
        m.put("sfxfxs", "否");
        m.put("ysydxz", "");
        m.put("zgxj", 0d);
        m.put("xzgdxx", 0d);
        String win = t && l.win != null ? l.win : "";
        m.put("comNames", win);
        m.put("comIds", "");
        m.put("realComIds", "");
        m.put("zpdw", win);
        m.put("sjzpdw", win);
        m.put("cyjpqy", l.cyjpqy == null ? "" : l.cyjpqy);
        m.put("userId", "");
        return m;
    }

    /** landQuery/listQuery.do：会话城市的土地，按 qx、ydxz、zt、dkwz、ggsj、cjsj、comNames 过滤，按 sorts 排序，分页 */
    private StubServer.Reply listQuery(StubServer.Req req) {
        Integer city = StubServer.city(req);
        List<String> qx = Data.list(req.p("qx")), ydxz = Data.list(req.p("ydxz")), zt = Data.list(req.p("zt"));
        String dkwz = req.p("dkwz"), comNames = req.p("comNames");
        long[] gg = data.range(req.p("ggsj")), cj = data.range(req.p("cjsj"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.Land l : data.lands) {
            if (city == null || l.cityId != city || (!qx.isEmpty() && !qx.contains(l.qx))
                    || (!ydxz.isEmpty() && !ydxz.contains(l.ydxz)) || (!zt.isEmpty() && !zt.contains(l.zt))) {
                continue;
            }
            if ((!dkwz.isEmpty() && !l.dkwz.contains(dkwz)) || !Data.in(l.ggsj, gg) || (cj != null && (l.cjsj == 0 || !Data.in(l.cjsj, cj)))) {
                continue;
            }
            if (!comNames.isEmpty() && !matchesCompany(l, comNames)) {
                continue;
            }
            rows.add(row(l));
        }
        ProjectRoutes.sort(rows, req.p("sorts"), "ggsj");
        return StubServer.Reply.json(Data.page(rows, req));
    }

    private static boolean matchesCompany(Data.Land l, String names) {
        for (String name : Data.list(names)) {
            if (traded(l) && l.win != null && l.win.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** landQuery/circleQuery.do：zxlat/zxlng 周围 radius 米内的土地，按 ggsj、ydxz 过滤，由近及远 */
    private StubServer.Reply circleQuery(StubServer.Req req) {
        double lat = Data.parseDouble(req.p("zxlat"), 0), lng = Data.parseDouble(req.p("zxlng"), 0);
        double radius = Data.parseDouble(req.p("radius"), 2500);
        List<String> ydxz = Data.list(req.p("ydxz"));
        long[] gg = data.range(req.p("ggsj"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.Land l : data.lands) {
            double d = Data.dist(lat, lng, l.zxlat, l.zxlng);
            if (d > radius || !Data.in(l.ggsj, gg) || (!ydxz.isEmpty() && !ydxz.contains(l.ydxz))) {
                continue;
            }
            Map<String, Object> r = row(l);
            // 周边土地的 bean（TotalfujinBean）把编号叫 id
            r.put("id", r.remove("Id"));
            r.put("distance", Math.round(d));
            rows.add(r);
        }
        ProjectRoutes.sort(rows, "distance asc", "distance");
        return StubServer.Reply.json(Data.page(rows, req));
    }

    /** detail/appLandDetail.do?id=：TudiDetailsBean；otherLands 是同一公告里的其他地块 */
    private StubServer.Reply detail(StubServer.Req req) {
        String key = req.p("id").isEmpty() ? req.p("Id") : req.p("id");
        Data.Land l = data.land(Data.parseInt(key, -1));
        if (l == null) {
            return StubServer.Reply.json(StubServer.fail("没有该地块"));
        }
        boolean t = traded(l);
        int[] sh = shares(l);
        double mu = l.crmj / (10000d / 15d);
        Data.City city = data.city(l.cityId);
        // 与列表行相同的值；以下是详情独有的或类型不同的
        Map<String, Object> m = row(l);
        m.remove("Id");
        m.remove("pmzbj");
        m.put("cityName", city == null ? "" : city.name + "市");
        // 没有值的文字项不给出（null），详情页据此隐藏该行；dksz、dkxz、tsyt、zbsc、tzfx 数据里没有
        m.values().removeIf(""::equals);
        for (String k : new String[]{"zdj", "rcfmj", "bzfmj", "zcmj", "jpbzfmj"}) {
            m.put(k, 0d);
        }
        m.put("zxdh", l.zxdh);
        m.put("jplc", l.jplc);
        String[] bl = {"zzbl", "sybl", "bgbl", "gybl", "qtbl"};
        for (int i = 0; i < bl.length; i++) {
            m.put(bl[i], sh[i]);
        }
        m.put("gplmdj", String.valueOf((long) floorPrice(l.gpjg, l)));
        m.put("lmdj", t ? String.valueOf((long) floorPrice(l.cjjg, l)) : null);
        m.put("gpmmdj", String.format(java.util.Locale.ROOT, "%.1f", l.gpjg / mu));
        m.put("cmmmdj", t ? String.format(java.util.Locale.ROOT, "%.1f", l.cjjg / mu) : null);
        m.put("sfxfxs", "0");
        m.put("pname", l.pname);
        List<Object> others = new ArrayList<>();
        for (Data.Land o : data.lands) {
            if (o != l && o.cityId == l.cityId && o.ggbm.equals(l.ggbm)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", o.Id);
                r.put("tdbh", o.tdbh);
                r.put("zt", o.zt);
                others.add(r);
            }
        }
        m.put("otherLands", others);
        return StubServer.Reply.json(m);
    }

    /** www.app-host.example/landCalendar_m.do?cityId=：该城市土地的挂牌截止日历（HTML） */
    private StubServer.Reply calendar(StubServer.Req req) {
        Data.City city = data.city(Data.parseInt(req.p("cityId"), -1));
        String name = city == null ? "" : city.name;
        List<Data.Land> list = new ArrayList<>();
        for (Data.Land l : data.lands) {
            if (city != null && l.cityId == city.cityId) {
                list.add(l);
            }
        }
        list.sort((a, b) -> Long.compare(b.jzrq, a.jzrq));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(name).append("土拍日历</title></head><body>")
                .append("<h3>").append(name).append("土拍日历</h3><table border=\"1\" cellspacing=\"0\">")
                .append("<tr><th>截止日期</th><th>地块编号</th><th>位置</th><th>用地性质</th><th>出让面积(㎡)</th><th>挂牌价(万元)</th><th>状态</th></tr>");
        for (Data.Land l : list) {
            sb.append("<tr><td>").append(f.format(new Date(l.jzrq))).append("</td><td>").append(l.tdbh).append("</td><td>")
                    .append(l.dkwz).append("</td><td>").append(l.ydxz).append("</td><td>").append(l.crmj).append("</td><td>")
                    .append(l.gpjg).append("</td><td>").append(l.zt).append("</td></tr>");
        }
        sb.append("</table></body></html>");
        return StubServer.Reply.html(sb.toString());
    }
}
