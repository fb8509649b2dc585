/*
 * Builds cached Retrofit service proxies whose OkHttp clients add auth headers and encrypt form
 * parameters. A caller picks an API by base URL and interface. The security parameters, taken from
 * CommonInfo unless passed in, and a with-token flag then select a client from clientMap, keyed
 * like "true_2" for flag and security type. A Retrofit for each base URL and client is cached in
 * retrofitMap under "<baseUrl>_<clientKey>", so a client must be registered before its Retrofit is
 * built. The key holds only the flag and the security type, so a later SecurityParam of the same
 * type reuses the client built with the first one and that client's captured settings.
 */
package com.quaralia.app.util;

import android.text.TextUtils;

import com.quaralia.core.db.FrmDbUtil;
import okhttp3.logging.HttpLoggingInterceptor;

import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.security.FrmSecurity;
import com.quaralia.core.util.security.SecurityParam;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;

public class OkHttpUtil {
    // 消息头Key
    public static final String           HEADER_NAME_TOKEN    = "Authorization";
    public static final String           HEADER_CIENT_ID      = "clientid";

    // 消息内容格式
    public static final MediaType        CONTENT_TYPE_TEXT    = MediaType.parse("text/plain");
    public static final MediaType        CONTENT_TYPE_File    = MediaType.parse("application/octet-stream");
    public static final MediaType        CONTENT_TYPE_JSON    = MediaType.parse("application/json");
    public static final MediaType        CONTENT_TYPE_FORM    = MediaType.parse("application/x-www-form-urlencoded");

    // Retrofit实例容器
    private final static HashMap<String, Retrofit> retrofitMap = new HashMap<>();

    // OKHttp实例容器
    private final static Map<String, OkHttpClient> clientMap = new HashMap<>();

    /**
     * Resolves the token-adding client for the app-wide security parameters, then builds the
     * service through the string-key getApi.
     */
    public static <T> T getApiWithToken(String baseUrl, Class server) {
        return getApi(baseUrl, server, getOkHttpClientKeyWithToken(CommonInfo.getInstance().getSecurityParam()));
    }

    public static <T> T getApiWithToken(String baseUrl, Class server, SecurityParam securityParam) {
        return getApi(baseUrl, server, getOkHttpClientKeyWithToken(securityParam));
    }

    /**
     * Same resolution but without the Authorization header; the client-id header can still be
     * added for security type 2.
     */
    public static <T> T getApi(String baseUrl, Class server) {
        return getApi(baseUrl, server, getOkHttpClientKey(CommonInfo.getInstance().getSecurityParam()));
    }

    public static <T> T getApi(String baseUrl, Class server, SecurityParam securityParam) {
        return getApi(baseUrl, server, getOkHttpClientKey(securityParam));
    }

    /**
     * Builds the Retrofit for this base URL and client key only once and returns the key. It reads
     * the client from clientMap, so that key must already be registered, as getOkHttpClientKey
     * does.
     */
    public static String getRetrofitKey(String baseUrl, String clientKey){
        String retrofitKey = baseUrl + "_" + clientKey;
        synchronized (retrofitMap) {
            if (retrofitMap.get(retrofitKey) == null) {
                Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(clientMap.get(clientKey)).build();
                retrofitMap.put(retrofitKey, retrofit);
            }
        }
        return retrofitKey;
    }

    /**
     * 获取OkHttpClient实例对应的Retrofit,并生成API接口
     * @param baseUrl 请求地址
     * @param server 请求接口
     * @param clientKey OkHttpClient Key
     * @return 请求接口
     */
    public static <T> T getApi(String baseUrl, Class server, String clientKey) {
        // Returns null without throwing when the base URL or client key is empty, the interface is
        // null, or no client is registered under the key. Any exception, including Retrofit
        // rejecting a base URL whose path does not end in a slash, is printed and also gives null.
        try {
            if (!TextUtils.isEmpty(baseUrl) && server != null && !TextUtils.isEmpty(clientKey)){
                if (clientMap.get(clientKey) != null){
                    String retrofitKey = getRetrofitKey(baseUrl, clientKey);
                    Retrofit retrofit;
                    synchronized (retrofitMap) {
                        retrofit = retrofitMap.get(retrofitKey);
                    }
                    if (retrofit != null) {
                        // Unchecked cast: the caller's target type T must match the interface
                        // passed as server.
                        return (T) retrofit.create(server);
                    }else{
                        throw new Exception("instance of retrofit is Uninstantiated (null)");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取requestBody对象
     *
     * @param obj 生成requestBody的原材料
     * @return requestBody
     */
    public static RequestBody getRequestBody(JsonElement obj) {
        // The JSON element is serialized with toString and still sent as text/plain unless a media
        // type is passed to the two-argument form.
        return getRequestBody(CONTENT_TYPE_TEXT, obj.toString());
    }

    /**
     * 获取requestBody对象
     *
     * @param obj 生成requestBody的原材料
     * @return requestBody
     */
    public static RequestBody getRequestBody(String obj) {
        return getRequestBody(CONTENT_TYPE_TEXT, obj);
    }

    /**
     * 获取requestBody对象
     *
     * @param contentType MediaType
     * @param obj         生成requestBody的原材料
     * @return requestBody
     */
    public static RequestBody getRequestBody(MediaType contentType, JsonElement obj) {
        return getRequestBody(contentType, obj.toString());
    }


    /**
     * 获取requestBody对象
     *
     * @param contentType MediaType
     * @param obj         生成requestBody的原材料
     * @return requestBody
     */
    public static RequestBody getRequestBody(MediaType contentType, String obj) {
        // OkHttp encodes the string as UTF-8 when the media type names no charset.
        return RequestBody.create(contentType, obj);
    }

    /**
     * 获取OKhttpClient实例的Key（需要带token）
     * @param securityParam SecurityParam
     * @return String
     */
    private static String getOkHttpClientKeyWithToken(SecurityParam securityParam){
        return getOkHttpClientKey(securityParam, true);
    }

    /**
     * 获取OKhttpClient实例的Key（不需要带token）
     * @param securityParam SecurityParam
     * @return String
     */
    private static String getOkHttpClientKey(SecurityParam securityParam){
        return getOkHttpClientKey(securityParam, false);
    }

    /**
     * 获取OKhttpClient实例的Key
     * @param securityParam SecurityParam
     * @param isAddToken boolean
     * @return String
     */
    private static String getOkHttpClientKey(SecurityParam securityParam, boolean isAddToken){
        // Example: a token client with security type 2 gets key "true_2". securityParam must not
        // be null here, since its type is read at once.
        String clientKey = isAddToken + "_" + securityParam.getSecurityType();
            // Checked again inside the lock so that two threads passing the first check build only
            // one client for the key.
            if (clientMap.get(clientKey) == null) {
                synchronized (clientMap) {
                    if (clientMap.get(clientKey) == null) {
                        OkHttpClient client = getBaseBuilder(securityParam, isAddToken).build();
                        clientMap.put(clientKey, client);
                    }
                }
            }
        return clientKey;
    }

    /**
     * OkHttpClient构造器
     * @param securityParam SecurityParam
     * @param isAddToken 是否加token
     * @return
     */
    private static OkHttpClient.Builder getBaseBuilder(final SecurityParam securityParam, final boolean isAddToken) {
        // 获取OKHttp对象
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder().connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS));
        // 日志格式
        if (SimpleRequest.NEED_LOG) {
            // Added before the header and encryption interceptor, so the log shows each request as
            // the caller built it, before the token, client id and encryption are applied.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        // 构造器设置
        builder.addInterceptor(new Interceptor() {
            // Runs for every request of this client. It adds the token header, then the client-id
            // header, then swaps in an encrypted form body, all on one copy of the original
            // request.
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder addTokenBuilder = request.newBuilder();
                // 为请求添加Token
                if (isAddToken) {
                    // The token request itself goes out without Authorization. The match ignores
                    // case and looks anywhere in the full URL, query included.
                    if (!request.url().toString().toLowerCase().contains("oauth2/token")){
                        // getHeaderToken is called per request, so a token updated in CommonInfo
                        // takes effect without rebuilding the cached client.
                        addTokenBuilder.addHeader(HEADER_NAME_TOKEN, getHeaderToken());
                    }
                }

                // 添加客户端ID
                if (securityParam != null && securityParam.getSecurityType() == 2) {
                    // 不带token时过滤getAppParams请求，oauth2/token请求始终添加
                    if (!(isAddToken || request.url().toString().toLowerCase().contains("getappparams")) || request.url().toString().toLowerCase().contains("oauth2/token")) {
                        // Cases for security type 2: the token request always gets the client id.
                        // Otherwise a client without the token flag sends it on every URL except
                        // those containing getappparams, and a token client never sends it.
                        addTokenBuilder.addHeader(HEADER_CIENT_ID, FrmDbUtil.getConfigValue("oauth-client-id"));
                    }
                }

                // 进行请求的加密操作
                if (securityParam != null && securityParam.isSecurityEnable() && request.body() instanceof FormBody) {
                    // 获取请求内的FormBody
                    FormBody formBody = (FormBody) request.body();
                    // The body is rebuilt field by field because a FormBody cannot be edited;
                    // field order and untouched fields are kept.
                    FormBody.Builder encodeBodyBuilder = new FormBody.Builder();
                    for (int i = 0; i < formBody.size(); i++) {
                        // 顶层参数名字为params时进行加密
                        if (TextUtils.equals(formBody.name(i), "params")) {
                            // Only a top-level field named exactly params is encrypted. value(i)
                            // gives the decoded text, and add encodes the ciphertext again.
                            encodeBodyBuilder.add("params", FrmSecurity.encrypt(formBody.value(i), securityParam));
                        } else {
                            // Other fields are copied in their already-encoded form so they are
                            // not encoded twice.
                            encodeBodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                        }
                    }
                    // Keeps the original HTTP method while replacing the body.
                    addTokenBuilder.method(request.method(), encodeBodyBuilder.build());
                }
                return chain.proceed(addTokenBuilder.build());
            }
        });
        return builder;
    }

    /**
     *
     * @return  Oauth认证返回的AccessToken
     */
    public static String getHeaderToken(){
        return "Bearer " +  CommonInfo.getInstance().getToken().optString("access_token");
    }
}
