/*
 * Opens the generic fragment host page showing MessageHistoryFragment, passing the message type id
 * and name as that fragment's arguments.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaralia.ui.baseactivity.FrmFragmentActivity;

/**
 * 消息历史页面：承载MessageHistoryFragment
 */
public class MessageHistoryActivity extends FrmFragmentActivity {

    public static void go(Context context, String typeId, String typeName) {
        Bundle bundle = new Bundle();
        bundle.putString("typeid", typeId);
        bundle.putString("typename", typeName);
        Intent intent = new Intent(context, MessageHistoryActivity.class);
        // The fragment is named by its class name, and its arguments travel as a Bundle under
        // "bundle" with the keys "typeid" and "typename".
        intent.putExtra("fragment", MessageHistoryFragment.class.getName());
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }
}
