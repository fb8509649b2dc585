/*
 * Dialog button handler that ends a PermissionsActivity with result code 1 when granted and 2
 * otherwise, then finishes it.
 */
package app.permission;

import android.content.DialogInterface;

import com.weldenor.conferencesystem.permission.PermissionsActivity;

public class PermissionResultListener implements DialogInterface.OnClickListener {
  public final PermissionsActivity activity;
  public final boolean granted;

  public PermissionResultListener(PermissionsActivity activity, boolean granted) {
    this.activity = activity;
    this.granted = granted;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.setResult(granted ? 1 : 2);
    activity.finish();
  }
}
