package com.example.myself.jingangshi.server;

// Stand-in for the app's data server (Constants.BASE_URL = http://sc.data-service.example/) and for the other hosts the
// app calls (app.example:8888 for the APK, www.app-host.example for the land calendar, img.example for pictures,
// reports.example for report downloads, api.map.baidu.com for the place search of the Baidu stand-in).
// A JDK HttpServer on 127.0.0.1 at a free port; the app reaches it through the JVM proxy properties (useAsProxy), so
// requests arrive as proxy requests with the absolute URI in the request line and are routed by path (and by host).
// Its data lives in stubs/server/data (see Data). Sessions are kept by the cookie JSESSIONID.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** 一个登录会话：用户与当前城市 */
    static final class Session {
        final String id;
        final Data.User user;
        final String token;
        volatile Integer cityId;
        final long created = System.nanoTime();

        Session(String id, Data.User user, String token) {
            this.id = id;
            this.user = user;
            this.token = token;
        }
    }

    /** 一次请求 */
    static final class Req {
        String host = "";
        String path = "";
        final Map<String, String> params = new HashMap<>();
        Session session;

        /** 参数值，缺少时为 "" */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }
    }

    /** 一次应答 */
    static final class Reply {
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        static Reply json(Object o) {
            Reply r = new Reply();
            r.body = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply bytes(String type, byte[] body) {
            Reply r = new Reply();
            r.type = type;
            r.body = body;
            return r;
        }

        static Reply html(String html) {
            return bytes("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }

        Reply status(int s) {
            status = s;
            return this;
        }
    }

    interface Route {
        Reply handle(Req req) throws Exception;
    }

    final Data data;
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** userId → 当前有效的 tokenCode（同一账号再次登录后旧的失效） */
    final Map<String, String> currentToken = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private StubServer(Data data) throws IOException {
        this.data = data;
        new AccountRoutes(this).register(routes);
        new ProjectRoutes(this).register(routes);
        new LandRoutes(this).register(routes);
        new ReportRoutes(this).register(routes);
        new MiscRoutes(this).register(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** 在 127.0.0.1 的空闲端口上启动，数据取自 stubs/server/data */
    public static StubServer start() {
        try {
            return new StubServer(Data.load());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** 让本 JVM 的 HTTP 请求（OkHttp 也遵从）全部经由本服务器 */
    public void useAsProxy() {
        useAsProxy(port());
    }

    public static void useAsProxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start();
        System.out.println("StubServer port " + server.port());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = parse(ex);
            reply = dispatch(req);
        } catch (Exception e) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isSuccess", false);
            m.put("msg", String.valueOf(e));
            reply = Reply.json(m).status(500);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head ? -1 : reply.body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        }
        ex.close();
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = ex.getRequestHeaders().getFirst("Host");
        }
        if (host != null) {
            req.host = host.replaceAll(":\\d+$", "").toLowerCase();
        }
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        req.path = URLDecoder.decode(path.replaceAll("^/+", ""), "UTF-8");
        readForm(uri.getRawQuery(), req.params);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(ex.getRequestMethod()) && ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
            readForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), req.params);
        }
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && "JSESSIONID".equals(kv[0])) {
                    req.session = sessions.get(kv[1]);
                }
            }
        }
        return req;
    }

    private static void readForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            String k = URLDecoder.decode(kv[0], "UTF-8");
            String v = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            into.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private Reply dispatch(Req req) throws Exception {
        // 图片主机上的任何路径都是图片；其余按路径分派
        if ("img.example".equals(req.host) || req.path.startsWith("monitor/imgs/")) {
            return routes.get("#image").handle(req);
        }
        Route route = routes.get(req.path);
        if (route == null) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isSuccess", false);
            m.put("msg", "未知接口: " + req.host + "/" + req.path);
            return Reply.json(m).status(404);
        }
        return route.handle(req);
    }

    // ---------------------------------------------------------------------------------------------

    /** 登录：新会话与新 token；同一账号旧的 token 随之失效 */
    Session newSession(Data.User user) {
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""), user,
                UUID.randomUUID().toString().replace("-", ""));
        sessions.put(s.id, s);
        currentToken.put(user.userId, s.token);
        return s;
    }

    /** 会话的当前城市，没有会话或城市时为 null */
    static Integer city(Req req) {
        return req.session == null ? null : req.session.cityId;
    }

    /** 最近一次登录该用户的会话 */
    Session latestSessionOf(String userId) {
        Session best = null;
        for (Session s : sessions.values()) {
            if (s.user.userId.equals(userId) && (best == null || s.created > best.created)) {
                best = s;
            }
        }
        return best;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isSuccess", false);
        m.put("msg", msg);
        return m;
    }
}
