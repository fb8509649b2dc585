/*
 * Checks runtime permissions against a stored context and reports whether any permission in a
 * given set is denied.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {
  public final Context context;

  public PermissionChecker(Context context) {
    this.context = context;
  }

  /** 是否有未被授予的权限。 */
  public boolean hasDeniedPermission(String... permissions) {
    // Returns true at the first denied permission; an empty list returns false.
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context, permission) 
          //判断permission权限
          == PackageManager.PERMISSION_DENIED) {
        //PERMISSION_DENIED授权状态
        return true;
      }
    }
    return false;
  }
}
