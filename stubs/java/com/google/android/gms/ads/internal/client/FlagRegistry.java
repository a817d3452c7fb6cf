/* Plain stand-in for the ads SDK's flag registry: instance.reader.read(flag) reads a flag. */
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.AdsFlag;

public final class FlagRegistry {
  /** Reads flags. */
  public static final class Reader {
    public final boolean read(AdsFlag flag) {
      return flag.get();
    }
  }

  public static final FlagRegistry instance = new FlagRegistry();
  public final Reader reader = new Reader();
}
