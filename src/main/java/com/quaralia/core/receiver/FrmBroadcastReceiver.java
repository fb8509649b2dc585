package com.quaralia.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BroadcastReceiver that hands each broadcast to a ReceiverAction (usually the page that registered it).
 * Subclasses declared in the manifest override onReceive instead.
 */
public class FrmBroadcastReceiver extends BroadcastReceiver {

    public interface ReceiverAction {
        void onReceive(Context context, Intent intent);
    }

    private ReceiverAction action;

    public FrmBroadcastReceiver() {
    }

    public FrmBroadcastReceiver(ReceiverAction action) {
        this.action = action;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (action != null) {
            action.onReceive(context, intent);
        }
    }
}
