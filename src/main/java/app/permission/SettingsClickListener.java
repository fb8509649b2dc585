/*
 * Dialog button handler that calls PermissionsActivity.openSettings for the held activity; unlike
 * PermissionResultListener, it sets no result and does not finish the activity.
 */
package app.permission;

import android.content.DialogInterface;

import com.weldenor.conferencesystem.permission.PermissionsActivity;

public class SettingsClickListener implements DialogInterface.OnClickListener {
  public final PermissionsActivity activity;

  public SettingsClickListener(PermissionsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    PermissionsActivity.openSettings(activity);
  }
}
