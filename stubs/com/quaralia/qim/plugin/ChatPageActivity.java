// Stand-in for the chat, create and settings pages of the maker's IM plug-in "qim" (they cannot be had): one plain
// page showing what openNewPage was asked: the method, whom the chat is with (name, id, type), the chosen users
// (usersjson) and a file's name and size (filepath). It sends nothing.
package com.quaralia.qim.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaralia.core.util.io.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatPageActivity extends Activity {
    public static final String PARAMS = "params";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> params = (Map<String, String>) getIntent().getSerializableExtra(PARAMS);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        addLine(root, "方法：" + params.get("method"));
        if (!TextUtils.isEmpty(params.get("sequenceid"))) {
            addLine(root, String.format("会话：%s（ID %s，类型 %s）", params.get("name"), params.get("sequenceid"), params.get("usertype")));
        }
        if (!TextUtils.isEmpty(params.get("usersjson"))) {
            List<Map<String, String>> users = new Gson().fromJson(params.get("usersjson"), new TypeToken<List<Map<String, String>>>() {
            }.getType());
            List<String> names = new ArrayList<>();
            for (Map<String, String> user : users) {
                names.add(user.get("displayname") + "（" + user.get("sequenceid") + "）");
            }
            addLine(root, "人员：" + TextUtils.join("、", names));
        }
        if (!TextUtils.isEmpty(params.get("filepath"))) {
            File file = new File(params.get("filepath"));
            addLine(root, "文件：" + file.getName() + "（" + FileUtil.formetFileSize(file.length()) + "）");
        }
        setContentView(root);
    }

    private void addLine(LinearLayout root, String text) {
        TextView line = new TextView(this);
        line.setPadding(24, 24, 24, 0);
        line.setText(text);
        root.addView(line);
    }
}
