/* Stand-in for AndroidX Core's ContextCompat.checkSelfPermission: 0 when granted, -1 when not. */
package compat;

import android.content.Context;
import android.os.Process;

public final class PermissionCompat {
  public static int checkSelfPermission(Context context, String permission) {
    return context.checkPermission(permission, Process.myPid(), Process.myUid());
  }
}
