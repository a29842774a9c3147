package com.example.myself.jingangshi.server;

// Stand-in server: login, city switch, the city dictionary and the version/session check of the data server.

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountRoutes {

    private final StubServer server;
    private final Data data;

    AccountRoutes(StubServer server) {
        this.server = server;
        this.data = server.data;
    }

    void register(Map<String, StubServer.Route> routes) {
        routes.put("appLogin.do", this::login);
        routes.put("main/switchCity.do", this::switchCity);
        routes.put("loadCityBaseDic.do", this::cityDic);
        routes.put("app/checkVersion.do", this::checkVersion);
    }

    /*
     * appLogin.do?mobile=<手机号>&password=<密码>  (Constants.MOBILE / Constants.PASSWORD)
     * 成功：
     *   {"isSuccess":true,"msg":"登录成功","userId":"u1001","tokenCode":"<每次登录新生成>","userName":"测试账号",
     *    "mobile":"13800000000","guest":false,"cityIds":[320100,320300]}
     *   guest 为 true 表示游客账号；cityIds 是账号可用的城市（按账号数据的顺序）。
     *   同时设置 cookie JSESSIONID（会话保存用户与当前城市，当前城市先为第一个可用城市）。
     *   同一账号再次登录后，旧的 tokenCode 失效（app/checkVersion.do 对它不再给 updateLog）。
     * 失败：{"isSuccess":false,"msg":"手机号或密码错误"}
     */
    private StubServer.Reply login(StubServer.Req req) {
        String mobile = req.p("mobile");
        String password = req.p("password");
        Data.User user = null;
        for (Data.User u : data.users) {
            if (u.mobile.equals(mobile)) {
                user = u;
            }
        }
        if (user == null || !user.password.equals(password)) {
            return StubServer.Reply.json(StubServer.fail("手机号或密码错误"));
        }
        StubServer.Session s = server.newSession(user);
        s.cityId = user.cityIds.isEmpty() ? null : user.cityIds.get(0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isSuccess", true);
        m.put("msg", "登录成功");
        m.put("userId", user.userId);
        m.put("tokenCode", s.token);
        m.put("userName", user.name);
        m.put("mobile", user.mobile);
        m.put("guest", user.guest);
        m.put("cityIds", user.cityIds);
        StubServer.Reply reply = StubServer.Reply.json(m);
        reply.headers.put("Set-Cookie", "JSESSIONID=" + s.id + "; Path=/; HttpOnly");
        return reply;
    }

    /** main/switchCity.do?switchCityId=：只接受账号的城市，并记入会话 */
    private StubServer.Reply switchCity(StubServer.Req req) {
        if (req.session == null) {
            return StubServer.Reply.json(StubServer.fail("未登录"));
        }
        int id = Data.parseInt(req.p("switchCityId"), -1);
        Data.City city = data.city(id);
        if (!req.session.user.cityIds.contains(id) || city == null) {
            return StubServer.Reply.json(StubServer.fail("没有该城市的权限"));
        }
        req.session.cityId = id;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isSuccess", true);
        m.put("dataVersion", city.dataVersion);
        m.put("beginTime", data.beginTime);
        m.put("endTime", data.ms(data.today.plusDays(1).atStartOfDay()) - 1);
        return StubServer.Reply.json(m);
    }

    /** loadCityBaseDic.do?cityId=：该城市的区县、板块、微板块、物业、土地区县和价格/总价/面积段 */
    private StubServer.Reply cityDic(StubServer.Req req) {
        Data.City city = data.city(Data.parseInt(req.p("cityId"), -1));
        Map<String, Object> m = new LinkedHashMap<>();
        List<Object> qx = new ArrayList<>(), bk = new ArrayList<>(), wbk = new ArrayList<>(), wy = new ArrayList<>(),
                tdqx = new ArrayList<>();
        if (city != null) {
            List<Data.Area> districts = new ArrayList<>(city.districts);
            districts.sort(Comparator.comparingInt((Data.Area a) -> -a.issxq).thenComparingInt(a -> a.Id));
            for (Data.Area a : districts) {
                qx.add(district(city, a));
                tdqx.add(district(city, a));
            }
            for (Data.Area a : sorted(city.blocks)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("Id", a.Id);
                r.put("name", a.name);
                r.put("sortNo", a.sortNo);
                r.put("cityId", city.cityId);
                r.put("detail", "");
                r.put("zbj", Data.zbj(a.zbj));
                bk.add(r);
            }
            for (Data.Area a : sorted(city.microBlocks)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("Id", a.Id);
                r.put("cityId", city.cityId);
                r.put("name", a.name);
                r.put("zbj", Data.zbj(a.zbj));
                r.put("detail", "");
                r.put("sortNo", a.sortNo);
                r.put("groupName", a.groupName);
                wbk.add(r);
            }
            List<Data.Kind> kinds = new ArrayList<>(city.kinds);
            kinds.sort(Comparator.comparingInt(k -> k.sortNo));
            for (Data.Kind k : kinds) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("Id", k.Id);
                r.put("cityId", city.cityId);
                r.put("clusterKind", k.clusterKind);
                r.put("originalKind", k.originalKind);
                r.put("quickStat", k.quickStat);
                r.put("sortNo", k.sortNo);
                r.put("macType", k.macType);
                wy.add(r);
            }
        }
        m.put("QX", qx);
        m.put("BK", bk);
        m.put("WBK", wbk);
        m.put("WY", wy);
        m.put("TDQX", tdqx);
        m.put("JJD", bands(city, city == null ? null : city.jjd));
        m.put("ZJD", bands(city, city == null ? null : city.zjd));
        m.put("MJD", bands(city, city == null ? null : city.mjd));
        return StubServer.Reply.json(m);
    }

    private static List<Data.Area> sorted(List<Data.Area> areas) {
        List<Data.Area> out = new ArrayList<>(areas);
        out.sort(Comparator.comparingInt(a -> a.sortNo));
        return out;
    }

    private static Map<String, Object> district(Data.City city, Data.Area a) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("Id", a.Id);
        r.put("name", a.name);
        r.put("Pid", city.cityId);
        r.put("issxq", a.issxq);
        r.put("zbj", Data.zbj(a.zbj));
        return r;
    }

    private static List<Object> bands(Data.City city, List<Data.Band> bands) {
        List<Object> out = new ArrayList<>();
        if (bands != null) {
            int i = 1;
            for (Data.Band b : bands) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("Id", city.cityId % 1000 * 100 + i);
                r.put("cityId", city.cityId);
                r.put("rname", b.rname);
                r.put("rfrom", b.rfrom);
                r.put("rto", b.rto);
                r.put("sortNo", i++);
                out.add(r);
            }
        }
        return out;
    }

    /**
     * app/checkVersion.do?userId=&tokenCode=：token 是该账号最近一次登录的 token 时答 version 与 updateLog；
     * 否则（账号已在别处登录）答一个没有 updateLog 的 JSON。
     */
    private StubServer.Reply checkVersion(StubServer.Req req) {
        String token = server.currentToken.get(req.p("userId"));
        if (token == null || !token.equals(req.p("tokenCode"))) {
            return StubServer.Reply.json(StubServer.fail("账号已在其他设备登录"));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("version", data.app.version);
        m.put("updateLog", data.app.updateLog);
        return StubServer.Reply.json(m);
    }
}
