/* Plain stand-in for the ads SDK's boolean flags; a and b choose a background thread and are off. */
package com.google.android.gms.internal.ads;

public final class y8 {
  public static final y8 a = new y8(false);
  public static final y8 b = new y8(false);
  public final boolean value;

  public y8(boolean value) {
    this.value = value;
  }

  public final Object r() {
    return value;
  }
}
