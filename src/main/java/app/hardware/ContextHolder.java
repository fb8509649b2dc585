package app.hardware;

import android.content.Context;

/** The application context for the hardware controllers; set when the meeting browser starts. */
public class ContextHolder {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
