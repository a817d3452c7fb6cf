/*
 * Shows a dialog on back press with two choices that go to DialogActionListener: code 0 to stop
 * the effects and exit, and code 1 to keep them running.
 */
package app.equalizer;

import android.app.AlertDialog;

import androidx.activity.OnBackPressedCallback;

import com.renveTec.MainActivity;

/**
 * The activity's back-press callback: asks whether to stop the effects and exit, or to keep them
 * running after the app closes.
 */
public final class ExitDialogCallback extends OnBackPressedCallback {
  public final MainActivity activity;

  public ExitDialogCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleOnBackPressed() {
    // The dialog is built on activity.activityContext, not on the callback.
    AlertDialog.Builder builder = new AlertDialog.Builder(activity.activityContext);
    builder.setMessage("Close Master Fader");
    builder.setPositiveButton("Stop Effects and Exit", new DialogActionListener(activity, 0));
    builder.setNegativeButton("Keep Effects Running", new DialogActionListener(activity, 1));
    builder.create().show();
  }
}
