package com.quaralia.core.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.quaralia.core.util.common.CommonInfo;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Image downloader for Universal-Image-Loader that sends the user's token to the platform's own server, so
 * images served behind it (user heads, module logos) load; other hosts get no token.
 */
public class AuthImageDownloader extends BaseImageDownloader {

    public AuthImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection conn = super.createConnection(url, extra);
        String token = CommonInfo.getInstance().getToken().optString("access_token");
        if (!TextUtils.isEmpty(token) && TextUtils.equals(Uri.parse(url).getAuthority(),
                Uri.parse(CommonInfo.getInstance().getPlatformRestUrl()).getAuthority())) {
            conn.setRequestProperty("Authorization", "Bearer " + token);
        }
        return conn;
    }
}
