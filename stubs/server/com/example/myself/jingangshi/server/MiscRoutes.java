package com.example.myself.jingangshi.server;

// Stand-in server: the APK download of app.example:8888, placeholder pictures for img.example (a small solid PNG), and
// the Baidu place search (api.map.baidu.com/place/v2/search) that the Baidu stand-in calls, answered from
// stubs/server/data/places.json.

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class MiscRoutes {

    private final Data data;
    private final byte[] png = solidPng(64, 48, 0xB0, 0xC4, 0xDE);

    MiscRoutes(StubServer server) {
        this.data = server.data;
    }

    void register(Map<String, StubServer.Route> routes) {
        routes.put("jgsv2.apk", this::apk);
        routes.put("#image", req -> StubServer.Reply.bytes("image/png", png));
        routes.put("place/v2/search", this::placeSearch);
    }

    /** app.example:8888/jgsv2.apk：数据里的安装包文件（不是本 app 签名的包，app 的校验会拒绝它） */
    private StubServer.Reply apk(StubServer.Req req) throws Exception {
        byte[] body = Files.readAllBytes(new File(data.dir, "files/" + data.app.apkFile).toPath());
        return StubServer.Reply.bytes("application/vnd.android.package-archive", body);
    }

    /**
     * place/v2/search?query=<关键字>&location=<lat>,<lng>&radius=<米>&output=json
     * → {"status":0,"message":"ok","total":n,"results":[{"name","address","location":{"lat","lng"},"detail_info":{"distance"}}]}
     * 类别等于关键字或名称含关键字、且在 radius 米内的地点，由近及远。
     */
    private StubServer.Reply placeSearch(StubServer.Req req) {
        String query = req.p("query");
        String[] loc = req.p("location").split(",");
        double lat = loc.length == 2 ? Data.parseDouble(loc[0], 0) : 0;
        double lng = loc.length == 2 ? Data.parseDouble(loc[1], 0) : 0;
        double radius = Data.parseDouble(req.p("radius"), 3000);
        List<Map<String, Object>> results = new ArrayList<>();
        for (Data.Place p : data.places) {
            double d = Data.dist(lat, lng, p.lat, p.lng);
            // Unlike the real Baidu place search, which requires an ak key and pages its results
            // through page_size and page_num, this stub ignores both and keeps every match within
            // the radius.
            if (d > radius || query.isEmpty() || !(p.kind.equals(query) || p.name.contains(query))) {
                continue;
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("name", p.name);
            r.put("address", p.address);
            r.put("location", Data.latLng(p.lat, p.lng));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("distance", Math.round(d));
            r.put("detail_info", detail);
            results.add(r);
        }
        results.sort((a, b) -> Long.compare((Long) ((Map<?, ?>) a.get("detail_info")).get("distance"),
                (Long) ((Map<?, ?>) b.get("detail_info")).get("distance")));
        Map<String, Object> m = new LinkedHashMap<>();
        // Status is always 0 here, even for an empty query or no matches, while the real service
        // reports a missing or invalid ak with a nonzero status.
        m.put("status", 0);
        m.put("message", "ok");
        m.put("total", results.size());
        m.put("results", results);
        // The reply is always JSON here, whereas the real service answers in XML unless
        // output=json is given.
        return StubServer.Reply.json(m);
    }

    /** 一张单色 PNG */
    static byte[] solidPng(int w, int h, int r, int g, int b) {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) r;
                raw[i++] = (byte) g;
                raw[i++] = (byte) b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {(byte) (w >>> 24), (byte) (w >>> 16), (byte) (w >>> 8), (byte) w,
                (byte) (h >>> 24), (byte) (h >>> 16), (byte) (h >>> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, body.length);
        out.write(t, 0, 4);
        out.write(body, 0, body.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
