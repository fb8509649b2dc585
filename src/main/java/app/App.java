package app;

import android.content.Context;

/** The application context for the JS modules; set when the meeting browser starts. */
public class App {
    public static Context context;
}
