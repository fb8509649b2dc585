// Stands in for the maker's platform (EMP7), OAuth, business REST and regional (gx) servers, which cannot be
// had here: every endpoint the app's callers use, routed by the last segment of the request path.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static server.Store.s;

class Api {
    /** An answer other than success: HTTP status, envelope status.code and status.text. */
    static class Fail extends RuntimeException {
        final int http;
        final int code;

        Fail(int http, int code, String text) {
            super(text);
            this.http = http;
            this.code = code;
        }
    }

    private static final List<String> EDITABLE = Arrays.asList("mobile", "telephoneoffice", "shortmobile", "telephonehome", "email");
    private final Store st;

    Api(Store st) {
        this.st = st;
    }

    /** The payload ("custom") of endpoint `name` for request fields p and bearer token (may be null). */
    JsonElement call(String name, JsonObject p, String bearer) {
        switch (name) {
            case "getappparams": return appParams(p);
            case "update": return update(p);
            case "uploaderrorlog": return post("errorlog", p, null);
            case "token": return token(p);
            case "refreshtoken": case "refresh": return refreshed(s(p, "refresh_token"));
            case "cancelauthorize": case "cancel": case "revoke": case "logout":
                st.revoke(s(p, "token"));
                st.revoke(bearer);
                return new JsonObject();
            default:
        }
        JsonObject u = st.userOfToken(bearer);
        if (u == null) {
            throw new Fail(401, 401, "token invalid or expired");
        }
        String me = s(u, "userguid");
        switch (name) {
            // OAuth and platform
            case "authorize": case "getauthcode": case "authcode": return obj("code", st.issue("code", s(u, "loginid")));
            case "checkuser": return checkUser(p, u);
            case "addreliabledevice": return addReliableDevice(p, u);
            case "feedback": return post("feedback", p, u);
            case "modulelist": return modules(u);
            case "gettips": return tips(p, u);
            // regional (gx) services
            case "checkrole": return obj("rolevalue", s(u, "permissions"));
            case "newcheckrole": return obj("rolevalue", s(u, "role"));
            case "getinformationspics": return obj("gallery", st.data.getAsJsonObject("banners").get("common"));
            case "getrollphotolistdata":
                if (!s(u, "role").startsWith("1:")) {
                    throw new Fail(200, 0, "无权限");
                }
                return obj("gallery", st.data.getAsJsonObject("banners").get("leader"));
            case "getwaithandlelist": return waitHandle(u);
            case "getapplyprojecturl": return obj("ApplyProjectUrl", st.base + "pages/applyproject?userguid=" + me);
            case "getmeetingaccount": return meetingAccount(u);
            case "blsplogin": return obj("token", st.issue("blsp", s(u, "loginid")));
            case "getloginkey": return obj("loginKey", st.issue("meeting", s(u, "loginid")));
            case "controlmoveptz": return post("ptz", p, u);
            // attendance sign-in
            case "user_getdatetime_v7": return obj("datetime", now());
            case "kq_getworkattendancerecord": return signIns(p, u);
            case "kq_mobileworkattendanceinsertmulti": return signIn(p, u);
            // contacts and groups
            case "getuserinfo": {
                JsonObject o = detail(u);
                o.addProperty("previewurl", st.base + "pages/preview?url=");
                return o;
            }
            case "getpersonaldetailinfo": return detail(u);
            case "getcontactdetailinfo": return detail(person(p));
            case "getouinfo": return ouRow(ou(s(p, "ouguid")));
            case "getparentoulist": return parentOus(p);
            case "getouanduserlist": return ouAndUsers(s(p, "ouguid"));
            case "getalluserlistwithouguid": return allUsers(s(p, "ouguid"));
            case "getuserinfolist": return userInfoList(p);
            case "searchcontactswithkeyword": return search(p);
            case "editpersonalinfo": return editInfo(p, u);
            case "editpersonalpwd": return editPwd(p, u);
            case "updatepersonalphoto": return photo(p, u);
            case "synorganization": return organization();
            case "getgrouplist": return groups(p, me);
            case "getgroupmemberlist": return members(group(s(p, "groupguid"), me, true));
            case "creategroup": return createGroup(p, me);
            case "editgroup": group(s(p, "groupguid"), me, false).addProperty("groupname", first(p, "groupname", "name"));
                return new JsonObject();
            case "deletegroup": st.remove("groups", group(s(p, "groupguid"), me, false));
                return new JsonObject();
            case "addgroupmember": return addMembers(p, me);
            case "deletegroupmember": return deleteMember(p, me);
            case "getimgrouplist": return imGroups(p, me);
            case "getimrecentlist": return imChats(me);
            case "setimrecenttop": imChat(p, me).addProperty("istop", s(p, "state"));
                return new JsonObject();
            case "ignoreimrecent": imChat(p, me).addProperty("tips", "0");
                return new JsonObject();
            case "deleteimrecent": st.remove("imchats", imChat(p, me));
                return new JsonObject();
            // message centre
            case "getlastmsg": return lastMsgs(me);
            case "gethistorymsg": case "gethistorymsgbystatus": return history(p, me);
            case "getstatus": return obj("status", Integer.parseInt(s(message(p, me), "status")));
            case "setstatusbymessageguid": message(p, me).addProperty("status", first(p, "status"));
                return new JsonObject();
            case "setstatusbytypeid": return setStatusByType(p, me);
            case "deletemsgbymsgguid": st.remove("messages", message(p, me));
                return new JsonObject();
            case "deletemsgbytypeid": msgs(me, s(p, "typeid"), "").forEach(m -> st.remove("messages", m));
                return new JsonObject();
            case "setmsgtop": st.msgSetting(me, s(p, "typeid")).addProperty("istop", s(p, "istop"));
                return new JsonObject();
            case "setmsgnodisturb": st.msgSetting(me, s(p, "typeid")).addProperty("isenable", s(p, "isnodisturb"));
                return new JsonObject();
            case "getenableandtop": return st.msgSetting(me, s(p, "typeid")).deepCopy();
            case "getallmsgtype": return msgTypes(me);
            case "registermqttpush": return post("push", p, u);
            default: throw new Fail(404, 0, "no such endpoint: " + name);
        }
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else {
            o.addProperty(key, String.valueOf(value));
        }
        return o;
    }

    /** The first non-empty field among keys. */
    private static String first(JsonObject p, String... keys) {
        for (String k : keys) {
            if (!s(p, k).isEmpty()) {
                return s(p, k);
            }
        }
        return "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JsonObject post(String kind, JsonObject p, JsonObject u) {
        JsonObject r = p.deepCopy();
        r.remove("params");
        r.addProperty("posttime", now());
        if (u != null) {
            r.addProperty("by", s(u, "loginid"));
        }
        st.post(kind, r);
        return new JsonObject();
    }

    // ---- platform and OAuth ----

    private JsonObject appParams(JsonObject p) {
        if (!s(p, "appguid").equals(s(st.data, "appguid"))) {
            throw new Fail(200, 0, "应用未注册: " + s(p, "appguid"));
        }
        JsonObject common = st.data.getAsJsonObject("commonparams").deepCopy();
        common.addProperty("app-apk-hash", st.apkHashes());
        JsonObject o = obj("commonparams", common);
        o.add("entermenuparams", st.data.get("entermenuparams"));
        return o;
    }

    /** The release data.json offers the asking app (appguid) on its platform, else none (no version name). */
    private JsonObject update(JsonObject p) {
        for (JsonObject r : st.list("update")) {
            if (s(r, "appguid").equals(s(p, "appguid")) && s(r, "platform").equals(s(p, "platform"))) {
                return r;
            }
        }
        return obj("versionname", "");
    }

    private JsonObject token(JsonObject p) {
        String grant = s(p, "grant_type");
        if (grant.equals("refresh_token")) {
            return refreshed(s(p, "refresh_token"));
        }
        if (grant.equals("authorization_code")) {
            String loginid = st.redeem("code", s(p, "code"));
            if (loginid == null) {
                throw new Fail(200, 0, "授权码无效");
            }
            return st.newToken(loginid);
        }
        JsonObject cp = st.data.getAsJsonObject("commonparams");
        if (!s(p, "client_id").equals(s(cp, "oauth-client-id")) || !s(p, "client_secret").equals(s(cp, "oauth-client-secret"))) {
            throw new Fail(200, 0, "客户端无效");
        }
        JsonObject u = st.find("users", "loginid", s(p, "username"));
        if (u == null || !passwordMatches(s(u, "password"), s(p, "password"))) {
            throw new Fail(200, 0, "用户名或密码错误");
        }
        return st.newToken(s(u, "loginid"));
    }

    /** The password as typed, or its MD5 digest in hex (either case). */
    static boolean passwordMatches(String password, String sent) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            return sent.equals(password) || sent.equalsIgnoreCase(String.format("%032x", new BigInteger(1, d)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject refreshed(String refreshToken) {
        JsonObject t = st.refresh(refreshToken);
        if (t == null) {
            throw new Fail(401, 401, "refresh token invalid");
        }
        return t;
    }

    private JsonObject checkUser(JsonObject p, JsonObject u) {
        JsonObject o = new JsonObject();
        if (!s(p, "loginid").equals(s(u, "loginid"))) {
            o.addProperty("code", 1001);
            o.addProperty("desc", "用户与登录凭据不符");
        } else if (u.has("devicecheck") && u.get("devicecheck").getAsBoolean() && !st.isReliable(s(u, "loginid"), s(p, "deviceid"))) {
            o.addProperty("code", 1010);
            o.addProperty("desc", "该设备不是可信设备，请输入设备验证码");
        } else {
            o.addProperty("code", 1);
            o.addProperty("desc", "");
        }
        o.addProperty("version", s(st.data, "platformversion"));
        return o;
    }

    private JsonObject addReliableDevice(JsonObject p, JsonObject u) {
        if (!s(p, "userguid").equals(s(u, "userguid")) || !s(p, "code").equals(s(u, "devicecode"))) {
            throw new Fail(200, 0, "验证码错误");
        }
        st.addReliable(s(u, "loginid"), s(p, "deviceId"));
        return new JsonObject();
    }

    /** Modules whose param roletype, when present, names the user's role. */
    private JsonArray modules(JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject m : st.list("modules")) {
            String roles = null;
            for (JsonElement e : m.getAsJsonArray("params")) {
                if (s(e.getAsJsonObject(), "name").equals("roletype")) {
                    roles = s(e.getAsJsonObject(), "value");
                }
            }
            if (roles == null || roles.contains(s(u, "role"))) {
                out.add(m);
            }
        }
        return out;
    }

    /** typestr "a;b;" -> cornerlist of unread message counts per message type. */
    private JsonObject tips(JsonObject p, JsonObject u) {
        JsonArray list = new JsonArray();
        for (String type : s(p, "typestr").split(";")) {
            if (!type.isEmpty()) {
                JsonObject c = obj("type", type);
                c.addProperty("count", msgs(s(u, "userguid"), type, "0").size());
                list.add(c);
            }
        }
        return obj("cornerlist", list);
    }

    // ---- regional (gx) services ----

    private JsonObject waitHandle(JsonObject u) {
        JsonObject o = u.getAsJsonObject("todo").deepCopy();
        int sum = 0;
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            sum += e.getValue().getAsInt();
        }
        o.addProperty("sum", sum);
        o.addProperty("code", 1);
        o.addProperty("text", "");
        return o;
    }

    private JsonObject meetingAccount(JsonObject u) {
        JsonObject m = u.getAsJsonObject("meeting");
        JsonObject o = obj("loginid", s(m, "loginid"));
        o.addProperty("password", sm2(s(m, "password")));
        return o;
    }

    /** SM2 (sm2p256v1, mode C1C3C2, lowercase hex) with the public key of the pair whose private key the app holds. */
    private String sm2(String plain) {
        X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domain = new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN(), x9.getH());
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        ECPublicKeyParameters key = new ECPublicKeyParameters(x9.getCurve().decodePoint(Hex.decode(s(st.data, "sm2publickey"))), domain);
        engine.init(true, new ParametersWithRandom(key, new SecureRandom()));
        byte[] data = plain.getBytes(StandardCharsets.UTF_8);
        try {
            return Hex.toHexString(engine.processBlock(data, 0, data.length));
        } catch (InvalidCipherTextException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- attendance sign-in ----

    private JsonObject signIns(JsonObject p, JsonObject u) {
        JsonArray list = new JsonArray();
        for (JsonObject r : st.posted("signin")) {
            if (s(r, "by").equals(s(u, "loginid")) && s(r, "attendtime").startsWith(s(p, "dt"))) {
                JsonObject o = obj("attendtime", s(r, "attendtime"));
                o.addProperty("attendlocation", s(r, "attendlocation"));
                list.add(o);
            }
        }
        return obj("kqinfo", list);
    }

    /** attendinfo = Base64(AES/CBC/PKCS5 with IV key1 and key key2 of the sign-in module) of {attendlocation:[...]}. */
    private JsonObject signIn(JsonObject p, JsonObject u) {
        String iv = null;
        String key = null;
        for (JsonObject m : st.list("modules")) {
            for (JsonElement e : m.getAsJsonArray("params")) {
                String n = s(e.getAsJsonObject(), "name");
                if (n.equals("key1") || n.equals("key2")) {
                    iv = n.equals("key1") ? s(e.getAsJsonObject(), "value") : iv;
                    key = n.equals("key2") ? s(e.getAsJsonObject(), "value") : key;
                }
            }
        }
        JsonArray records;
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            String json = new String(c.doFinal(Base64.getMimeDecoder().decode(s(p, "attendinfo"))), StandardCharsets.UTF_8);
            records = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("attendlocation");
        } catch (Exception e) {
            throw new Fail(200, 0, "签到数据无法解密");
        }
        for (JsonElement e : records) {
            JsonObject r = e.getAsJsonObject();
            JsonObject rec = obj("attendtime", first(r, "attendtime", "time").isEmpty() ? now() : first(r, "attendtime", "time"));
            rec.addProperty("attendlocation", first(r, "attendlocation", "location"));
            post("signin", rec, u);
        }
        return new JsonObject();
    }

    // ---- contacts ----

    private JsonObject ou(String ouguid) {
        JsonObject o = st.find("ous", "ouguid", ouguid);
        if (o == null) {
            throw new Fail(200, 0, "部门不存在");
        }
        return o;
    }

    /** The unit and its parents, nearest first. */
    private List<JsonObject> chain(String ouguid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o = st.find("ous", "ouguid", ouguid); o != null; o = st.find("ous", "ouguid", s(o, "parentouguid"))) {
            list.add(o);
        }
        return list;
    }

    /** A unit with its full name, user count (whole subtree) and whether it has child units and users. */
    private JsonObject ouRow(JsonObject ou) {
        String guid = s(ou, "ouguid");
        StringBuilder full = new StringBuilder();
        for (JsonObject o : chain(guid)) {
            full.insert(0, full.length() == 0 ? s(o, "ouname") : s(o, "ouname") + "/");
        }
        JsonObject o = ou.deepCopy();
        o.addProperty("fullouname", full.toString());
        o.addProperty("usercount", String.valueOf(allUsers(guid).getAsJsonArray("userlist").size()));
        o.addProperty("haschildou", st.find("ous", "parentouguid", guid) != null ? "1" : "0");
        o.addProperty("haschilduser", st.find("users", "ouguid", guid) != null ? "1" : "0");
        return o;
    }

    /** The whole organisation for the offline address book. */
    private JsonObject organization() {
        JsonArray ous = new JsonArray();
        JsonArray users = new JsonArray();
        st.list("ous").forEach(o -> ous.add(ouRow(o)));
        st.list("users").forEach(u -> users.add(pub(u)));
        JsonObject o = obj("oulist", ous);
        o.add("userlist", users);
        o.add("secondoulist", new JsonArray());
        return o;
    }

    /** piccontent (Base64 image) becomes the user's photo, served at photourl. */
    private JsonObject photo(JsonObject p, JsonObject u) {
        byte[] pic;
        try {
            pic = Base64.getMimeDecoder().decode(s(p, "piccontent"));
        } catch (IllegalArgumentException e) {
            throw new Fail(200, 0, "图片数据无效");
        }
        st.photos.put(s(u, "userguid"), pic);
        u.addProperty("photourl", st.base + "photo/" + s(u, "userguid") + "?v=" + System.currentTimeMillis());
        return obj("photourl", s(u, "photourl"));
    }

    /** A user as others see them: no password, codes or role data; all values strings. */
    private JsonObject pub(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userguid", "loginid", "displayname", "ouguid", "sequenceid", "sex", "title", "mobile",
                "telephoneoffice", "shortmobile", "telephonehome", "email", "photourl", "forcemodifypwd"}) {
            o.addProperty(k, s(u, k));
        }
        List<JsonObject> chain = chain(s(u, "ouguid"));
        o.addProperty("ouname", chain.isEmpty() ? "" : s(chain.get(0), "ouname"));
        o.addProperty("baseouname", chain.isEmpty() ? "" : s(chain.get(chain.size() - 1), "ouname"));
        return o;
    }

    private JsonObject detail(JsonObject u) {
        JsonObject o = pub(u);
        o.add("secondoulist", new JsonArray());
        return o;
    }

    private JsonObject person(JsonObject p) {
        JsonObject u = p.has("userguid") && !s(p, "userguid").isEmpty() ? st.find("users", "userguid", s(p, "userguid"))
                : st.find("users", "sequenceid", s(p, "sequenceid"));
        if (u == null) {
            throw new Fail(200, 0, "人员不存在");
        }
        return u;
    }

    private JsonObject parentOus(JsonObject p) {
        JsonArray list = new JsonArray();
        if (s(p, "ouguid").isEmpty()) {
            return obj("infolist", list); // the top level has no parents
        }
        for (JsonObject o : chain(s(ou(s(p, "ouguid")), "ouguid"))) {
            list.add(o);
        }
        return obj("infolist", list);
    }

    private boolean under(String ouguid, String top) {
        for (JsonObject o : chain(ouguid)) {
            if (s(o, "ouguid").equals(top)) {
                return true;
            }
        }
        return false;
    }

    /** Child units of ouguid ("" = top level) with their user counts, and the users directly in it. */
    private JsonObject ouAndUsers(String ouguid) {
        JsonArray ous = new JsonArray();
        JsonArray users = new JsonArray();
        for (JsonObject o : st.list("ous")) {
            if (s(o, "parentouguid").equals(ouguid)) {
                ous.add(ouRow(o));
            }
        }
        for (JsonObject u : st.list("users")) {
            if (!ouguid.isEmpty() && s(u, "ouguid").equals(ouguid)) {
                users.add(pub(u));
            }
        }
        JsonObject o = obj("oulist", ous);
        o.add("userlist", users);
        return o;
    }

    private JsonObject allUsers(String ouguid) {
        JsonArray users = new JsonArray();
        for (JsonObject u : st.list("users")) {
            if (under(s(u, "ouguid"), ouguid)) {
                users.add(pub(u));
            }
        }
        return obj("userlist", users);
    }

    private JsonObject userInfoList(JsonObject p) {
        JsonArray list = new JsonArray();
        for (String seq : s(p, "sequenceid").split(";")) {
            JsonObject u = st.find("users", "sequenceid", seq);
            if (u != null) {
                list.add(pub(u));
            }
        }
        return obj("infolist", list);
    }

    private JsonObject search(JsonObject p) {
        String key = s(p, "keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : st.list("users")) {
            JsonObject o = pub(u);
            if (!key.isEmpty() && (s(o, "displayname").contains(key) || s(o, "loginid").contains(key) || s(o, "mobile").contains(key))) {
                found.add(o);
            }
        }
        return obj("infolist", page(found, p));
    }

    private static JsonArray page(List<JsonObject> all, JsonObject p) {
        int index = first(p, "currentpageindex").isEmpty() ? 1 : Integer.parseInt(s(p, "currentpageindex"));
        int size = first(p, "pagesize").isEmpty() ? 20 : Integer.parseInt(s(p, "pagesize"));
        JsonArray out = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private JsonObject editInfo(JsonObject p, JsonObject u) {
        if (!EDITABLE.contains(s(p, "key"))) {
            throw new Fail(200, 0, "该项不可修改");
        }
        u.addProperty(s(p, "key"), s(p, "value"));
        return new JsonObject();
    }

    /** The old password (as typed or its MD5) must match; the new one replaces it and ends a forced change. */
    private JsonObject editPwd(JsonObject p, JsonObject u) {
        if (!passwordMatches(s(u, "password"), s(p, "oldpwd"))) {
            throw new Fail(200, 0, "原密码错误");
        }
        u.addProperty("password", s(p, "newpwd"));
        u.addProperty("forcemodifypwd", "0");
        return new JsonObject();
    }

    // ---- groups: public ones for all, personal ones for their owner ----

    private JsonObject group(String guid, String me, boolean readOnly) {
        JsonObject g = st.find("groups", "groupguid", guid);
        if (g == null || !(s(g, "owner").equals(me) || readOnly && g.get("public").getAsBoolean())) {
            throw new Fail(200, 0, "分组不存在或无权操作");
        }
        return g;
    }

    private JsonObject groups(JsonObject p, String me) {
        boolean pub = s(p, "type").equals("public");
        JsonArray list = new JsonArray();
        for (JsonObject g : st.list("groups")) {
            if (pub ? g.get("public").getAsBoolean() : s(g, "owner").equals(me)) {
                JsonObject o = obj("groupguid", s(g, "groupguid"));
                o.addProperty("objectguid", s(g, "groupguid"));
                o.addProperty("groupname", s(g, "groupname"));
                o.addProperty("addresscount", String.valueOf(g.getAsJsonArray("members").size()));
                list.add(o);
            }
        }
        return obj("grouplist", list);
    }

    /** The IM groups (type "group") or rooms (type "room") the user is a member of, as {"infolist":[...]}. */
    private JsonObject imGroups(JsonObject p, String me) {
        JsonArray list = new JsonArray();
        for (JsonObject g : st.list(s(p, "type").equals("room") ? "imrooms" : "imgroups")) {
            if (g.getAsJsonArray("members").contains(new JsonPrimitive(me))) {
                JsonObject o = g.deepCopy();
                o.remove("members");
                list.add(o);
            }
        }
        return obj("infolist", list);
    }

    /** The user's recent IM chats, as {"infolist":[...]}. */
    private JsonObject imChats(String me) {
        JsonArray list = new JsonArray();
        for (JsonObject c : st.list("imchats")) {
            if (s(c, "userguid").equals(me)) {
                JsonObject o = c.deepCopy();
                o.remove("userguid");
                list.add(o);
            }
        }
        return obj("infolist", list);
    }

    /** The user's recent chat with sequenceid (a person's sequenceid, a group's or room's id) and usertype. */
    private JsonObject imChat(JsonObject p, String me) {
        for (JsonObject c : st.list("imchats")) {
            if (s(c, "userguid").equals(me) && s(c, "chatid").equals(s(p, "sequenceid")) && s(c, "chattype").equals(s(p, "usertype"))) {
                return c;
            }
        }
        throw new Fail(200, 0, "会话不存在");
    }

    private JsonObject members(JsonObject g) {
        JsonArray list = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("members")) {
            JsonObject u = st.find("users", "userguid", e.getAsString());
            if (u != null) {
                JsonObject o = pub(u);
                o.addProperty("objectguid", s(u, "userguid"));
                o.addProperty("objectname", s(u, "displayname"));
                o.addProperty("groupguid", s(g, "groupguid"));
                list.add(o);
            }
        }
        return obj("userlist", list);
    }

    private JsonObject createGroup(JsonObject p, String me) {
        JsonObject g = obj("groupguid", "g-" + UUID.randomUUID().toString().substring(0, 8));
        g.addProperty("groupname", first(p, "groupname", "name"));
        g.addProperty("public", false);
        g.addProperty("owner", me);
        g.add("members", new JsonArray());
        st.data.getAsJsonArray("groups").add(g);
        return obj("groupguid", s(g, "groupguid"));
    }

    /** userguids "a;b;" (also sent as useridlist or objectguids). */
    private JsonObject addMembers(JsonObject p, String me) {
        JsonArray members = group(s(p, "groupguid"), me, false).getAsJsonArray("members");
        for (String guid : first(p, "userguids", "useridlist", "objectguids", "userguid").split(";")) {
            if (st.find("users", "userguid", guid) != null && !members.toString().contains("\"" + guid + "\"")) {
                members.add(guid);
            }
        }
        return new JsonObject();
    }

    private JsonObject deleteMember(JsonObject p, String me) {
        JsonArray members = group(s(p, "groupguid"), me, false).getAsJsonArray("members");
        for (int i = members.size() - 1; i >= 0; i--) {
            if (members.get(i).getAsString().equals(first(p, "userguid", "objectguid"))) {
                members.remove(i);
            }
        }
        return new JsonObject();
    }

    // ---- message centre: a user's messages, by type; status "0" unread, "1" read ----

    /** The user's messages of a type ("" = all) and status ("" = any), newest first. */
    private List<JsonObject> msgs(String me, String typeid, String status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : st.list("messages")) {
            if (s(m, "userguid").equals(me) && (typeid.isEmpty() || s(m, "typeid").equals(typeid))
                    && (status.isEmpty() || s(m, "status").equals(status))) {
                list.add(m);
            }
        }
        list.sort((a, b) -> s(b, "sendtime").compareTo(s(a, "sendtime")));
        return list;
    }

    private JsonObject message(JsonObject p, String me) {
        JsonObject m = st.find("messages", "messageguid", s(p, "messageguid"));
        if (m == null || !s(m, "userguid").equals(me)) {
            throw new Fail(200, 0, "消息不存在");
        }
        return m;
    }

    private String typename(String typeid) {
        return s(st.find("msgtypes", "typeid", typeid), "typename");
    }

    private JsonObject lastMsgs(String me) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject m : msgs(me, "", "")) {
            String type = s(m, "typeid");
            if (!rows.containsKey(type)) {
                JsonObject o = st.msgSetting(me, type).deepCopy();
                o.addProperty("typeid", type);
                o.addProperty("typename", typename(type));
                o.addProperty("title", s(m, "title"));
                o.addProperty("content", s(m, "content"));
                o.addProperty("sendtime", s(m, "sendtime"));
                o.addProperty("tips", String.valueOf(msgs(me, type, "0").size()));
                rows.put(type, o);
            }
        }
        JsonArray list = new JsonArray();
        rows.values().forEach(list::add);
        return obj("infolist", list);
    }

    private JsonObject history(JsonObject p, String me) {
        List<JsonObject> list = msgs(me, s(p, "typeid"), s(p, "status"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : list) {
            JsonObject o = m.deepCopy();
            o.addProperty("typename", typename(s(m, "typeid")));
            rows.add(o);
        }
        return obj("infolist", page(rows, p));
    }

    private JsonObject setStatusByType(JsonObject p, String me) {
        for (JsonObject m : msgs(me, s(p, "typeid"), "")) {
            m.addProperty("status", s(p, "status"));
        }
        return new JsonObject();
    }

    private JsonObject msgTypes(String me) {
        JsonArray list = new JsonArray();
        for (JsonObject t : st.list("msgtypes")) {
            JsonObject o = t.deepCopy();
            o.addProperty("isenable", s(st.msgSetting(me, s(t, "typeid")), "isenable"));
            list.add(o);
        }
        return obj("infolist", list);
    }
}
