package com.quaralia.app.model;

import android.content.Context;

import com.quaralia.app.R;
import com.quaralia.app.impl.IPersonalInfo;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.router.PluginRouter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息Model
 */
public class PersonalInfoModel extends ContactDetailModel implements IPersonalInfo.IModel {

    public PersonalInfoModel(Context context) {
        super(context);
    }

    @Override
    public void updateHead(String path, SimpleCallBack callback) {
        // A null path (a photo that could not be prepared) counts as a missing file.
        if (path != null && new File(path).exists()) {
            // This keeps the extension with its dot, e.g. "/a/b.jpg" gives ".jpg". A path with no
            // dot makes lastIndexOf return -1, and is reported as a failure.
            int dot = path.lastIndexOf(".");
            if (dot < 0) {
                callback.onFailure(-1, "unknown file type", null);
                return;
            }
            String type = path.substring(dot, path.length());
            Map<String, String> parameters = new HashMap<>();
            parameters.put("method", "updatePersonalPhoto");
            parameters.put("piccontenttype", type);
            parameters.put("picpath", path);
            PluginRouter.getInstance().route(context, "contact.provider.serverOperation", parameters, callback);
        } else {
            // Here the callback is called without a null check, so it must be non-null when the
            // file is missing.
            callback.onFailure(-1, context.getString(R.string.file_not_found), null);
        }
    }
}
