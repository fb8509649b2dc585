package com.quaralia.core.util.shake;

/**
 * Shake detection for web pages. The web container stops it when a page closes; nothing in this app
 * starts it, so there is no listener to stop.
 */
public class ShakeUtil {
    private static ShakeUtil instance;

    public static synchronized ShakeUtil getInstance() {
        if (instance == null) {
            instance = new ShakeUtil();
        }
        return instance;
    }

    /**
     * Stops shake detection; none is running.
     */
    public void stopShaka() {
    }
}
