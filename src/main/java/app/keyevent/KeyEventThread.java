/*
 * Injects one key press, down then up, for a given key code from its own thread.
 */
package app.keyevent;

import android.app.Instrumentation;

public final class KeyEventThread extends Thread {
    public final int keyCode;

    public KeyEventThread(int keyCode) {
        this.keyCode = keyCode;
    }

    @Override
    public void run() {
        try {
            // sendKeyDownUpSync waits for the event and cannot run on the main thread; any failure
            // is only printed.
            Instrumentation inst = new Instrumentation();
            inst.sendKeyDownUpSync(keyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
