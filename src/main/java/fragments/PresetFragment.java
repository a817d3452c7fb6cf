package fragments;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import compat.PermissionCompat;

/**
 * Mode 18 runs on the service's check thread: without the notification permission the effects
 * run with no visible notification, so the user is told once; then the thread's looper ends.
 */
public final class PresetFragment implements Runnable {
  public final Object owner;
  public final int mode;

  public PresetFragment(Object owner, int mode) {
    this.owner = owner;
    this.mode = mode;
  }

  @Override
  public void run() {
    if (mode != 18) return;
    Service service = (Service) owner;
    if (PermissionCompat.checkSelfPermission(service, "android.permission.POST_NOTIFICATIONS") != 0) {
      new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(service,
          "Audio effects keep running without a notification", Toast.LENGTH_LONG).show());
    }
    Looper.myLooper().quitSafely();
  }
}
