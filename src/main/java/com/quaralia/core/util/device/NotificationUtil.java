package com.quaralia.core.util.device;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Builds and shows one notification titled with the app's name and its icon; a tap opens the intent set.
 */
public class NotificationUtil {
    private final Context context;
    private String ticker;
    private String text;
    private Intent intent;

    public NotificationUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * @param id        notification id (a later one with the same id replaces it)
     * @param channelId notification channel, created with the app's name when missing
     */
    public void showNotify(int id, String channelId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setContentText(text)
                .setTicker(ticker)
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }
}
