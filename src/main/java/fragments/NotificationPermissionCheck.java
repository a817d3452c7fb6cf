/*
 * A Runnable that does work only in mode 18, and in that mode the owner must be a Service. The
 * toast goes through a Handler on the main looper because this code runs on another thread that
 * has its own looper.
 */
package fragments;

import android.Manifest;
import android.app.Service;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Mode 18 runs on the service's check thread: without the notification permission the effects
 * run with no visible notification, so the user is told once; then the thread's looper ends.
 */
public final class NotificationPermissionCheck implements Runnable {
  public final Object owner;
  public final int mode;

  public NotificationPermissionCheck(Object owner, int mode) {
    this.owner = owner;
    this.mode = mode;
  }

  @Override
  public void run() {
    if (mode != 18) return;
    Service service = (Service) owner;
    if (service.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
      new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(service,
          "Audio effects keep running without a notification", Toast.LENGTH_LONG).show());
    }
    // Quitting ends the current thread's looper after its pending messages, so the check thread
    // can finish.
    Looper.myLooper().quitSafely();
  }
}
