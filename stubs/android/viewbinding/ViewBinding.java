// Stand-in for android.viewbinding.ViewBinding (the view-binding runtime of the Android build
// tools), which no served library provides: the one method the generated binding classes implement.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
