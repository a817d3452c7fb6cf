/* Plain stand-in for the ads SDK's logger. */
package X0;

import android.util.Log;

public final class h_2 {
  public static void b(String message) {
    Log.i("Ads", message);
  }

  public static void h(String message, Throwable error) {
    Log.w("Ads", message, error);
  }
}
