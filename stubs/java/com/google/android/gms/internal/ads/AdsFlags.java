/* Plain stand-in for the ads SDK's flag set; BACKGROUND_INIT allows background initialisation and is off. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdsFlags {
  public static final AdsFlag BACKGROUND_INIT = new AdsFlag(false);

  /** The stand-in's flags are fixed, so there is nothing to load. */
  public static void load(Context context) {
  }
}
