/* Plain stand-in for the ads SDK's logger. */
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class AdsLog {
  public static void info(String message) {
    Log.i("Ads", message);
  }

  public static void warn(String message, Throwable error) {
    Log.w("Ads", message, error);
  }
}
