/* Plain stand-in for the ads SDK's executors. */
package com.google.android.gms.ads.internal.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdsExecutors {
  public static final Executor BACKGROUND = Executors.newSingleThreadExecutor();
  public static final Executor SERIAL = Executors.newSingleThreadExecutor();
}
