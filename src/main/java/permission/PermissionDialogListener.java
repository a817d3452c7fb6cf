/*
 * Confirm handler for the notification-permission notice. It starts the foreground service with
 * the intent built earlier, which carries the effect settings, and then finishes the activity
 * reached through owner.
 */
package permission;

import android.content.DialogInterface;
import android.content.Intent;

import app.equalizer.DialogActionListener;

/** Hands the prepared service intent on once the notification notice has been read, then exits. */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
  public final DialogActionListener owner;
  public final Intent intent;

  public PermissionDialogListener(DialogActionListener owner, Intent intent) {
    this.owner = owner;
    this.intent = intent;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    owner.activity.startForegroundService(intent);
    owner.activity.finish();
  }
}
