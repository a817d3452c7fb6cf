/* Plain stand-in for the ads SDK's flag set; ja allows background initialisation and is off. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class a8 {
  public static final y8 ja = new y8(false);

  /** The stand-in's flags are fixed, so there is nothing to load. */
  public static void a(Context context) {
  }
}
