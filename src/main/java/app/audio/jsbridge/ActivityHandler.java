/*
 * Lets the JS bridge push the host activity's task to the background, holding the activity only
 * through a weak reference so the bridge does not keep it alive.
 */
package app.audio.jsbridge;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.weldenor.browser.platform.Platform;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ActivityHandler extends JsModuleBase {
    public WeakReference<AppCompatActivity> activityRef;

    public ActivityHandler() {
    }

    public ActivityHandler(AppCompatActivity activity) {
        if(activity != null) {
            activityRef = new WeakReference<>(activity);
        }
    }

    public String min(JSONObject obj) {
        // Does nothing when Platform.isLangGuo() is false, when the no-arg constructor or a null
        // activity left activityRef null, or once the activity has been collected.
        if(Platform.isLangGuo() && activityRef != null) {
            Activity activity = activityRef.get();
            if( activity != null) {
                activity.moveTaskToBack(true);
            }
        }
        return null;
    }
}
