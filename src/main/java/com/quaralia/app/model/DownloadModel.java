/*
 * Reads a file download's parameters from the launching Intent once and exposes them. It also
 * provides a hashed form of the URL and a preview URL built from the user's configured preview
 * server.
 */
package com.quaralia.app.model;

import android.content.Intent;
import android.text.TextUtils;

import com.quaralia.app.impl.IDownload;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.security.MD5Util;

/**
 * 文件下载的Model
 */
public class DownloadModel implements IDownload.IModel {
    /**
     * Read from the logged-in user info when the model is created. An empty value disables
     * preview.
     */
    private String previewServerUrl = CommonInfo.getInstance().getUserInfo().optString("previewurl");
    private String url;
    private String md5Url;
    private String type;
    private String filename;
    private boolean reDownloaded;
    private boolean openAfterComplete;
    private boolean defaultStart;

    public DownloadModel(Intent intent) {
        this.url = intent.getStringExtra("url");
        this.filename = intent.getStringExtra("filename");
        this.type = intent.getStringExtra("type");
        // When these extras are unset, re-download and open-after-complete default to enabled and
        // default start to disabled.
        this.reDownloaded = intent.getBooleanExtra("reDownloaded", true);
        this.openAfterComplete = intent.getBooleanExtra("openAfterComplete", true);
        this.defaultStart = intent.getBooleanExtra("defaultStart", false);

        // An empty or missing URL gives an empty string instead of a hash.
        this.md5Url = TextUtils.isEmpty(url) ? "" : MD5Util.authPassword(url);
    }


    @Override
    public String getUrl() {
        return url;
    }


    @Override
    public String getMD5Url() {
        return md5Url;
    }

    @Override
    public String getFilename() {
        return filename;
    }


    @Override
    public String getType() {
        return type;
    }


    @Override
    public boolean canPreview() {
        return !TextUtils.isEmpty(previewServerUrl);
    }

    @Override
    public String getPreviewUrl() {
        // For http URLs, ssl=1 is rewritten to ssl=0 in the stored field, so the change carries
        // over to later calls. The download URL is then appended unchanged.
        if (url.startsWith("http://")) {
            //http地址的预览关闭SSL
            previewServerUrl = previewServerUrl.replace("ssl=1", "ssl=0");
        }
        return previewServerUrl + url;
    }

    @Override
    public boolean getReDownload() {
        return reDownloaded;
    }

    @Override
    public boolean getIsAutoOpen() {
        return openAfterComplete;
    }

    @Override
    public boolean getIsDefaultStart() {
        return defaultStart;
    }

}
