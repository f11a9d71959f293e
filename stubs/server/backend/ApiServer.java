// Backend stand-in for the app's API host (app.net.api.ApiClient, base URL from -Dlandemex.baseUrl): a loopback
// HTTP server (JDK httpserver + Gson) answering every ApiClient path in the envelope the app reads
// ({code, msg, data, encrypt "0"}), with all state in memory (Store), seeded from seed.json beside it.
// It also serves the media (/media/) and pictures (/pics/, plain ones) it names.
// Stand-alone: mvn -B -ntp -q test-compile exec:java -Dexec.mainClass=backend.ApiServer -Dexec.classpathScope=test -Dexec.args=8080
// In tests: ApiServer s = new ApiServer(0).start(); System.setProperty("landemex.baseUrl", s.baseUrl());
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ApiServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    final Store db = new Store();
    final Routes routes = new Routes(db);
    private final Path uploads = Paths.get("target", "server-uploads");

    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        // The seed's video covers are pictures of this server, given to the app as full addresses.
        db.videos.values().forEach(v -> v.put("videoPicLocation", baseUrl() + v.s("videoPicLocation")));
    }

    public ApiServer start() {
        http.start();
        System.out.println("[server] listening on " + baseUrl());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        try {
            if (path.startsWith("/uploads/")) {
                Path f = uploads.resolve(path.substring(9)).normalize();
                if (f.startsWith(uploads) && Files.isRegularFile(f)) {
                    send(ex, 200, Files.probeContentType(f), Files.readAllBytes(f));
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
                return;
            }
            if (path.startsWith("/pics/")) {
                send(ex, 200, "image/png", picture(path));
                return;
            }
            if (path.startsWith("/media/")) {
                send(ex, 200, "video/mp4", new byte[1 << 16]); // a placeholder stream of any video
                return;
            }
            // WechatApi's paths are "/<code>&grant_type=..." and "/<token>&openid=...": routed by their first key
            Routes.Handler h = routes.table.get(path.contains("&") ? path.substring(path.indexOf('&')).replaceAll("=.*", "") : path);
            if (h == null) {
                send(ex, 404, "application/json", envelope("-1", "no such path: " + path, null));
                return;
            }
            Req r = new Req(ex, db, uploads);
            byte[] out;
            String type = "application/json; charset=utf-8";
            try {
                Object data;
                synchronized (db) {
                    data = h.handle(r);
                }
                Object raw = data instanceof Routes.Raw ? ((Routes.Raw) data).body : null;
                if (raw instanceof String) type = "text/html; charset=utf-8"; // a web page
                out = raw instanceof String ? ((String) raw).getBytes(StandardCharsets.UTF_8)
                        : raw != null ? GSON.toJson(raw).getBytes(StandardCharsets.UTF_8) : envelope("1", "success", data);
            } catch (Req.Fail f) {
                out = envelope(f.code, f.getMessage(), f.data);
            }
            if (r.setCookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", "token=" + r.setCookie + "; Path=/"
                        + (r.setCookie.isEmpty() ? "; Max-Age=0" : "; Max-Age=31536000"));
            }
            String text = new String(out, StandardCharsets.UTF_8);
            System.out.println("[server] " + path + " " + r.params.keySet() + " -> " + text.substring(0, Math.min(text.length(), 160)));
            send(ex, 200, type, out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", envelope("-1", "服务器错误: " + e, null));
        }
    }

    /** A plain picture of any name (a cover, a head): one colour taken from the name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, 320, 180);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] envelope(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        m.put("encrypt", "0");
        m.put("fail", !code.equals("1"));
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
    }
}
