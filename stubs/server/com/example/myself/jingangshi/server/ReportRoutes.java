package com.example.myself.jingangshi.server;

// Stand-in server: notices (report/zcfgQuery.do), the report library (report/queryList.do, report/view.do) of the data
// server and the report download of reports.example, from stubs/server/data/notices.json, reports.json and files/.

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ReportRoutes {

    private final StubServer server;
    private final Data data;

    ReportRoutes(StubServer server) {
        this.server = server;
        this.data = server.data;
    }

    void register(Map<String, StubServer.Route> routes) {
        routes.put("report/zcfgQuery.do", this::notices);
        routes.put("report/queryList.do", this::queryList);
        routes.put("report/view.do", this::view);
        routes.put("report/download.do", this::download);
    }

    /** report/zcfgQuery.do：会话城市的公告，新的在前，分页 */
    private StubServer.Reply notices(StubServer.Req req) {
        Integer city = StubServer.city(req);
        List<Data.Notice> list = new ArrayList<>();
        for (Data.Notice n : data.notices) {
            if (city != null && n.cityId == city) {
                list.add(n);
            }
        }
        list.sort((a, b) -> Long.compare(b.t, a.t));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.Notice n : list) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", n.id);
            r.put("title", n.title);
            r.put("content", n.content);
            r.put("publishTime", n.t);
            rows.add(r);
        }
        return StubServer.Reply.json(Data.page(rows, req));
    }

    /** report/queryList.do：会话城市的报告，按 reportType、publishTime、fileType 过滤，新的在前，分页 */
    private StubServer.Reply queryList(StubServer.Req req) {
        Integer city = StubServer.city(req);
        List<String> types = Data.list(req.p("reportType")), fileTypes = Data.list(req.p("fileType"));
        long[] range = data.range(req.p("publishTime"));
        List<Data.Report> list = new ArrayList<>();
        for (Data.Report r : data.reports) {
            if (city != null && r.cityId == city && (types.isEmpty() || types.contains(r.reportType))
                    && (fileTypes.isEmpty() || fileTypes.contains(r.fileType)) && Data.in(r.t, range)) {
                list.add(r);
            }
        }
        list.sort((a, b) -> Long.compare(b.t, a.t));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Data.Report r : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.id);
            m.put("fileName", r.fileName);
            m.put("author", r.author);
            m.put("reportType", r.reportType);
            m.put("fileType", r.fileType);
            m.put("publishTime", r.t);
            m.put("coverImg", "http://img.example/report/cover/" + r.id + ".png");
            m.put("viewUrl", "http://sc.data-service.example/report/view.do?id=" + r.id);
            rows.add(m);
        }
        return StubServer.Reply.json(Data.page(rows, req));
    }

    private Data.Report report(int id) {
        for (Data.Report r : data.reports) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    /** report/view.do?id=：报告的网页（供 WebView 显示） */
    private StubServer.Reply view(StubServer.Req req) {
        Data.Report r = report(Data.parseInt(req.p("id"), -1));
        if (r == null) {
            return StubServer.Reply.html("<html><body>没有该报告</body></html>").status(404);
        }
        Data.City c = data.city(r.cityId);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(r.t));
        return StubServer.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + r.fileName + "</title></head><body>"
                + "<h3>" + r.fileName + "</h3><p>" + (c == null ? "" : c.name) + " · " + r.reportType + " · " + date + " · "
                + (r.author == null ? "" : r.author) + "</p><p>文件类型：" + r.fileType + "</p></body></html>");
    }

    /*
     * reports.example/report/download.do?userId=&cityId=&encrypt=
     * encrypt 是用 app 内置公钥加密的 {"time","rid"}，私钥不是 app 的，本服务器读不了它；所以只核对用户与城市：
     * 会话取 cookie 的会话，没有 cookie 时取该 userId 最近一次登录的会话（下载走另一个 HTTP 客户端）；userId 必须是
     * 会话的用户，cityId（若给出）必须是会话的当前城市。然后给出该城市最新一份报告的文件（带 Content-Length）。
     */
    private StubServer.Reply download(StubServer.Req req) throws Exception {
        String userId = req.p("userId");
        StubServer.Session s = req.session != null ? req.session : server.latestSessionOf(userId);
        if (s == null || !s.user.userId.equals(userId) || !s.token.equals(server.currentToken.get(userId))) {
            return StubServer.Reply.json(StubServer.fail("未登录")).status(403);
        }
        Integer city = s.cityId;
        if (city == null || (!req.p("cityId").isEmpty() && Data.parseInt(req.p("cityId"), -1) != city)) {
            return StubServer.Reply.json(StubServer.fail("城市不符")).status(403);
        }
        Data.Report newest = null;
        for (Data.Report r : data.reports) {
            if (r.cityId == city && (newest == null || r.t > newest.t)) {
                newest = r;
            }
        }
        if (newest == null) {
            return StubServer.Reply.json(StubServer.fail("没有报告")).status(404);
        }
        byte[] body = Files.readAllBytes(new File(data.dir, "files/" + newest.file).toPath());
        StubServer.Reply reply = StubServer.Reply.bytes("pdf".equals(newest.fileType) ? "application/pdf"
                : "application/vnd.ms-powerpoint", body);
        reply.headers.put("Content-Disposition", "attachment; filename=\"" + newest.file + "\"");
        return reply;
    }
}
