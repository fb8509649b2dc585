package com.quaralia.core.net;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.quaralia.core.util.common.CommonInfo;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Image downloader for Universal-Image-Loader that sends the user's token, so images served behind the
 * OAuth server (user heads, module logos) load.
 */
public class AuthImageDownloader extends BaseImageDownloader {

    public AuthImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection conn = super.createConnection(url, extra);
        String token = CommonInfo.getInstance().getToken().optString("access_token");
        if (!TextUtils.isEmpty(token)) {
            conn.setRequestProperty("Authorization", "Bearer " + token);
        }
        return conn;
    }
}
