/*
 * Adapts OkHttp to OkDownload's connection interface. Headers and the method collect on a
 * Request.Builder until execute() builds the request and runs it synchronously on the given
 * client. The response is then kept for the Connected getters. The expected order is
 * addHeader/setRequestMethod, then execute, then reads, then release. Response getters throw, or
 * return null, when called before execute.
 */
package com.quaralia.core.net;

import com.liulishuo.okdownload.core.connection.DownloadConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkDownload connection running on a given OkHttpClient (so its timeouts and TLS setup apply).
 */
public class DownloadHttpsConnection implements DownloadConnection, DownloadConnection.Connected {
    private final OkHttpClient client;
    private final Request.Builder requestBuilder;
    private Request request;
    private Response response;

    public DownloadHttpsConnection(OkHttpClient client, String url) {
        this.client = client;
        this.requestBuilder = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
    }

    @Override
    public boolean setRequestMethod(String method) throws ProtocolException {
        // Passes a null body, so OkHttp accepts only methods that allow no body, such as GET or
        // HEAD.
        requestBuilder.method(method, null);
        return true;
    }

    @Override
    public Connected execute() throws IOException {
        request = requestBuilder.build();
        // Runs synchronously on the caller's thread; OkHttp follows redirects itself before
        // returning.
        response = client.newCall(request).execute();
        return this;
    }

    @Override
    public void release() {
        // Closing the response frees its connection and stream. A second call finds null and does
        // nothing.
        request = null;
        if (response != null) {
            response.close();
        }
        response = null;
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        // Before execute, a request is built from the builder just to report its headers.
        return request != null ? request.headers().toMultimap() : requestBuilder.build().headers().toMultimap();
    }

    @Override
    public String getRequestProperty(String key) {
        return request != null ? request.header(key) : requestBuilder.build().header(key);
    }

    @Override
    public int getResponseCode() throws IOException {
        if (response == null) {
            throw new IOException("Please invoke execute first!");
        }
        return response.code();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (response == null) {
            throw new IOException("Please invoke execute first!");
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("no body found on response!");
        }
        // The stream belongs to the response and is closed by release().
        return body.byteStream();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return response == null ? null : response.header(name);
    }

    @Override
    public String getRedirectLocation() {
        Response prior = response == null ? null : response.priorResponse();
        // Reports the final URL only when a successful answer followed a redirect; for example,
        // 302 then 200 gives the 200's URL. Any other case gives null.
        if (prior != null && response.isSuccessful() && prior.isRedirect()) {
            return response.request().url().toString();
        }
        return null;
    }
}
