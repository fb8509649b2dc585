// Stands in for the maker's platform (EMP7), OAuth, business REST and regional (gx) servers, which cannot be
// had here: one HTTP server on 127.0.0.1 answering them all, plus the plain web pages their data links to.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Properties;
import java.util.UUID;

import javax.imageio.ImageIO;

import static server.Store.s;

/**
 * Every REST answer is {"status":{"code":1,"text":""},"custom":payload}; an endpoint is chosen by the last
 * segment of the path, so it answers under any base URL (platform .../EMP7/rest/, gx .../gx/commonService/,
 * OAuth .../sso/rest/oauth2/, business .../biz/rest/). Request fields come from the query, a form body, and
 * the JSON object in the form field "params", merged. A signed-in call carries "Authorization: Bearer token".
 * Besides: /img/RRGGBB.png (a plain colour image), /photo/userguid (an uploaded photo), /pages/name and
 * *.html (plain pages named in data.json; feedback_index.html is the feedback form, whose POST content=.. it stores
 * as feedback), /meeting?id=..&nickname=..&password=..&openCamera=..&muteMic=..&key=.. (the meeting, password and
 * camera/mic choice asked for, with a key getloginkey issued), /devicecode?loginid=.. (a user's device verification
 * code), /download/name.apk (a release's package: a few KB, no app), POST /admin/apkhash hash=.. (an APK
 * hash the app's check is to accept),
 * POST /admin/message userguid=..&typeid=..&title=..&content=.. (adds an unread message for the user and pushes it)
 * and /admin/posted?kind=.. (what clients posted).
 * With it runs an MQTT broker (Moquette) on 127.0.0.1, port -Dserver.mqttPort (default 1883), in memory and open
 * to anonymous clients; the settings' message-mqtt-uri names it, and a message added for a user is published
 * (its content, QoS 1) to the topic topic-common-message-userguid the app subscribes to.
 * Run: java -Dserver.port=8765 -cp classes:gson.jar:bcprov.jar server.StandInServer; data from -Dserver.data=path.
 */
public class StandInServer {
    private final HttpServer http;
    private final Store store;
    private final Api api;
    private final Server mqtt = new Server();

    private StandInServer(int port) throws IOException {
        Properties conf = new Properties();
        conf.setProperty("host", "127.0.0.1");
        conf.setProperty("port", System.getProperty("server.mqttPort", "1883"));
        conf.setProperty("allow_anonymous", "true");
        conf.setProperty("persistence_enabled", "false");
        conf.setProperty("telemetry_enabled", "false");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/", "tcp://127.0.0.1:" + conf.getProperty("port"));
        api = new Api(store);
        mqtt.startServer(new MemoryConfig(conf), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "stand-in";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                JsonObject r = new JsonObject();
                r.addProperty("topic", msg.getTopicFilter());
                r.addProperty("clientid", msg.getClientID());
                store.post("subscribe", r);
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                error.printStackTrace();
            }
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the given port (0 = any free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    /** Starts on system property server.port, 8765 when unset. */
    public static StandInServer start() throws IOException {
        return start(Integer.parseInt(System.getProperty("server.port", "8765")));
    }

    /** e.g. http://127.0.0.1:8765/ */
    public String baseUrl() {
        return store.base;
    }

    /** The platform REST URL the app's R.string.platform_url must hold. */
    public String platformUrl() {
        return store.base + "EMP7/rest/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        mqtt.stopServer();
    }

    /** Adds an unread message (fields userguid, typeid, title, content) for a user of the data, sent now, and
     *  publishes its content to the user's topic. */
    public JsonObject addMessage(JsonObject p) {
        JsonObject m = new JsonObject();
        synchronized (store) {
            if (store.find("users", "userguid", s(p, "userguid")) == null || s(p, "content").isEmpty()) {
                throw new Api.Fail(400, 0, "unknown userguid or no content");
            }
            m.addProperty("messageguid", "msg-" + UUID.randomUUID());
            for (String key : new String[]{"userguid", "typeid", "title", "content"}) {
                m.addProperty(key, s(p, key));
            }
            m.addProperty("sendtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            m.addProperty("status", "0");
            JsonObject push = new JsonObject();
            push.addProperty("url", store.base + "pages/message?id=" + s(m, "messageguid"));
            push.addProperty("androidenter", "");
            push.add("params", new JsonObject());
            m.add("pushinfo", push);
            store.data.getAsJsonArray("messages").add(m);
        }
        mqtt.internalPublish(MqttMessageBuilders.publish().topicName("topic-common-message-" + s(m, "userguid"))
                .qos(MqttQoS.AT_LEAST_ONCE).retained(false)
                .payload(Unpooled.copiedBuffer(s(m, "content"), StandardCharsets.UTF_8)).build(), "stand-in-server");
        return m;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start();
        System.out.println("stand-in server at " + server.baseUrl() + ", platform URL " + server.platformUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            JsonObject p = fields(ex);
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(name.replace(".png", "")));
            } else if (path.startsWith("/photo/") && store.photos.containsKey(name)) {
                send(ex, 200, "image/jpeg", store.photos.get(name));
            } else if (path.startsWith("/download/") && name.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive",
                        ("stand-in release package " + name + "\n").repeat(128).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/pages/") || path.endsWith(".html") || path.equals("/meeting") || path.equals("/devicecode")) {
                page(ex, name.replace(".html", ""), p);
            } else if (path.equals("/admin/apkhash")) {
                if (s(p, "hash").isEmpty()) {
                    throw new Api.Fail(400, 0, "hash missing");
                }
                store.registerApkHash(s(p, "hash"));
                reply(ex, 200, 1, "", new JsonObject());
            } else if (path.equals("/admin/message")) {
                reply(ex, 200, 1, "", addMessage(p));
            } else if (path.equals("/admin/posted")) {
                reply(ex, 200, 1, "", new com.google.gson.Gson().toJsonTree(store.posted(s(p, "kind"))));
            } else {
                String bearer = bearer(ex);
                JsonElement custom;
                synchronized (store) {
                    custom = api.call(name.toLowerCase(), p, bearer);
                }
                reply(ex, 200, 1, "", custom);
            }
        } catch (Api.Fail f) {
            reply(ex, f.http, f.code, f.getMessage(), new JsonObject());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, 0, String.valueOf(e), new JsonObject());
        }
    }

    /** Query and url-encoded or JSON body fields, plus the members of a JSON object in field "params". */
    private static JsonObject fields(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String query = ex.getRequestURI().getRawQuery();
        String form = (query == null ? "" : query) + (type.contains("urlencoded") ? "&" + body : "");
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String json = type.contains("json") ? body : s(p, "params");
        if (json.trim().startsWith("{")) {
            JsonParser.parseString(json).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        }
        return p;
    }

    /** The token of the request's "Authorization: Bearer token" header, null without one. */
    private static String bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
    }

    private static void reply(HttpExchange ex, int http, int code, String text, JsonElement custom) throws IOException {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("text", text);
        JsonObject envelope = new JsonObject();
        envelope.add("status", status);
        envelope.add("custom", custom);
        send(ex, http, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int http, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(http, -1);
            return;
        }
        ex.sendResponseHeaders(http, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plain page: a module or banner page named in data.json, the meeting page, or a user's device code. */
    private void page(HttpExchange ex, String name, JsonObject p) throws IOException {
        String title;
        StringBuilder body = new StringBuilder();
        if (name.equals("meeting")) {
            if (store.issuedTo("meeting", s(p, "key")) == null) {
                send(ex, 401, "text/plain; charset=utf-8", "meeting key invalid or not issued".getBytes(StandardCharsets.UTF_8));
                return;
            }
            title = "会议 " + s(p, "id");
            body.append("<p id=\"meetingid\">").append(esc(s(p, "id"))).append("</p><p id=\"nickname\">").append(esc(s(p, "nickname"))).append("</p>")
                    .append("<p id=\"password\">").append(esc(s(p, "password"))).append("</p><p id=\"camera\">摄像头")
                    .append("true".equals(s(p, "openCamera")) ? "开" : "关").append("</p><p id=\"mic\">麦克风")
                    .append("true".equals(s(p, "muteMic")) ? "静音" : "开").append("</p>");
        } else if (name.equals("devicecode")) {
            JsonObject u;
            synchronized (store) {
                u = store.find("users", "loginid", s(p, "loginid"));
            }
            title = "设备验证码";
            body.append("<p id=\"code\">").append(u == null ? "" : esc(s(u, "devicecode"))).append("</p>");
        } else if (name.equals("feedback_index")) {
            title = "意见反馈";
            if (ex.getRequestMethod().equals("POST")) {
                body.append("<p id=\"result\">").append(s(p, "content").trim().isEmpty() ? "请填写反馈内容" : feedback(ex, p)).append("</p>");
            }
            body.append("<form method=\"post\"><textarea name=\"content\"></textarea><button type=\"submit\">提交</button></form>");
        } else if (store.data.getAsJsonObject("pages").has(name)) {
            title = s(store.data.getAsJsonObject("pages"), name);
            p.entrySet().forEach(e -> body.append("<p>").append(esc(e.getKey())).append(": ").append(esc(s(p, e.getKey()))).append("</p>"));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Stores feedback sent from the web feedback page, by the user whose token or loginid the request carries. */
    private String feedback(HttpExchange ex, JsonObject p) {
        String bearer = bearer(ex);
        JsonObject r = p.deepCopy();
        synchronized (store) {
            JsonObject u = bearer != null ? store.userOfToken(bearer) : store.find("users", "loginid", s(p, "loginid"));
            if (u != null) {
                r.addProperty("by", s(u, "loginid"));
            }
            store.post("feedback", r);
        }
        return "反馈已提交，谢谢！";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A 96x96 PNG of one colour, e.g. /img/3366cc.png, for logos, banners and menu icons. */
    private static byte[] png(String rgb) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(Integer.parseInt(rgb, 16)));
        g.fillRect(0, 0, 96, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
