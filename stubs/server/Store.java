// Stands in for the maker's platform (EMP7), OAuth, business REST and regional (gx) servers, which cannot be
// had here: holds their data (read from data.json) and what clients post, sign-in tokens and issued codes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {
    /** Base URL of this server, e.g. http://127.0.0.1:8765/; "{base}" in data.json is replaced by it. */
    public final String base;
    final JsonObject data;
    final long tokenTtlMillis;
    private final Map<String, String[]> tokens = new HashMap<>();   // access token -> {loginid, expiry millis, refresh token}
    private final Map<String, String> refreshTokens = new HashMap<>(); // refresh token -> loginid
    private final Map<String, String> issued = new HashMap<>();     // kind:key (auth code, login key ...) -> loginid
    private final Set<String> apkHashes = new LinkedHashSet<>();
    private final Map<String, Set<String>> reliableDevices = new HashMap<>();
    private final Map<String, JsonObject> msgSettings = new HashMap<>();
    private final Map<String, List<JsonObject>> posted = new HashMap<>();
    final Map<String, byte[]> photos = new HashMap<>();              // userguid -> uploaded photo

    /** mqtt: the URI of the MQTT broker, e.g. tcp://127.0.0.1:1883; "{mqtt}" in data.json is replaced by it. */
    public Store(String base, String mqtt) throws IOException {
        this.base = base;
        data = JsonParser.parseString(readData().replace("{base}", base).replace("{mqtt}", mqtt)).getAsJsonObject();
        String ttl = System.getProperty("server.tokenTtl");
        tokenTtlMillis = 1000L * (ttl != null ? Long.parseLong(ttl) : data.get("tokenttl").getAsLong());
    }

    /** data.json from the path in system property server.data, else the class path, else stubs/server/. */
    private static String readData() throws IOException {
        String path = System.getProperty("server.data");
        if (path == null) {
            try (InputStream in = Store.class.getResourceAsStream("data.json")) {
                if (in != null) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            path = "stubs/server/data.json";
        }
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    List<JsonObject> list(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** First entry of the data array `name` whose `key` equals value, or null. */
    JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) {
            if (!value.isEmpty() && value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    void remove(String name, JsonObject o) {
        data.getAsJsonArray(name).remove(o);
    }

    // ---- tokens and issued codes ----

    synchronized JsonObject newToken(String loginid) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        tokens.put(access, new String[]{loginid, String.valueOf(System.currentTimeMillis() + tokenTtlMillis), refresh});
        refreshTokens.put(refresh, loginid);
        JsonObject t = new JsonObject();
        t.addProperty("access_token", access);
        t.addProperty("refresh_token", refresh);
        t.addProperty("token_type", "bearer");
        t.addProperty("expires_in", tokenTtlMillis / 1000);
        t.addProperty("scope", s(data.getAsJsonObject("commonparams"), "oauth-client-scope"));
        t.addProperty("jsessionid", access.substring(0, 16));
        return t;
    }

    /** The user a live access token belongs to, or null when unknown, revoked or expired. */
    synchronized JsonObject userOfToken(String access) {
        String[] t = access == null ? null : tokens.get(access);
        if (t == null || System.currentTimeMillis() > Long.parseLong(t[1])) {
            return null;
        }
        return find("users", "loginid", t[0]);
    }

    /** Trades a refresh token for a new token pair; the old pair stops working. Null when unknown. */
    synchronized JsonObject refresh(String refresh) {
        String loginid = refreshTokens.remove(refresh);
        if (loginid == null) {
            return null;
        }
        tokens.values().removeIf(t -> t[2].equals(refresh));
        return newToken(loginid);
    }

    synchronized void revoke(String access) {
        String[] t = tokens.remove(access);
        if (t != null) {
            refreshTokens.remove(t[2]);
        }
    }

    synchronized String issue(String kind, String loginid) {
        String key = UUID.randomUUID().toString().replace("-", "");
        issued.put(kind + ":" + key, loginid);
        return key;
    }

    /** The loginid a code of this kind was issued to, used up on reading; null when unknown. */
    synchronized String redeem(String kind, String key) {
        return issued.remove(kind + ":" + key);
    }

    /** The loginid a code of this kind was issued to, kept for further use; null when unknown. */
    synchronized String issuedTo(String kind, String key) {
        return issued.get(kind + ":" + key);
    }

    // ---- APK hash, reliable devices, message settings, posted records ----

    /** Registers the SHA-1 (hex, as the app computes it) of an APK build the app-apk-hash check must accept. */
    public synchronized void registerApkHash(String hash) {
        apkHashes.add(hash.trim());
    }

    synchronized String apkHashes() {
        return String.join(";", apkHashes);
    }

    synchronized boolean isReliable(String loginid, String deviceid) {
        return reliableDevices.getOrDefault(loginid, new HashSet<>()).contains(deviceid);
    }

    synchronized void addReliable(String loginid, String deviceid) {
        reliableDevices.computeIfAbsent(loginid, k -> new HashSet<>()).add(deviceid);
    }

    /** Per user and message type: {istop, isenable} ("0"/"1"), notifications on and not pinned at first. */
    synchronized JsonObject msgSetting(String userguid, String typeid) {
        return msgSettings.computeIfAbsent(userguid + "|" + typeid, k -> {
            JsonObject o = new JsonObject();
            o.addProperty("istop", "0");
            o.addProperty("isenable", "1");
            return o;
        });
    }

    synchronized void post(String kind, JsonObject record) {
        posted.computeIfAbsent(kind, k -> new ArrayList<>()).add(record);
    }

    /** What clients posted: feedback, errorlog, signin, ptz (camera commands), push (push registrations),
     *  subscribe (MQTT subscriptions: topic, clientid). */
    public synchronized List<JsonObject> posted(String kind) {
        return new ArrayList<>(posted.getOrDefault(kind, new ArrayList<>()));
    }

    /** Copy of the data array `name` (users, ous, groups, modules, messages ...), for test code to read. */
    public synchronized JsonArray data(String name) {
        return data.getAsJsonArray(name).deepCopy();
    }
}
