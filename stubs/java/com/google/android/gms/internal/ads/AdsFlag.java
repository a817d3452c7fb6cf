/*
 * Plain stand-in for the ads SDK's boolean flags; INIT_ON_BACKGROUND and INIT_ON_SERIAL choose a
 * background thread and are off.
 */
package com.google.android.gms.internal.ads;

public final class AdsFlag {
  public static final AdsFlag INIT_ON_BACKGROUND = new AdsFlag(false);
  public static final AdsFlag INIT_ON_SERIAL = new AdsFlag(false);
  public final boolean value;

  public AdsFlag(boolean value) {
    this.value = value;
  }

  public final boolean get() {
    return value;
  }
}
