/* Plain stand-in for the ads SDK's flag registry: d.c.a(flag) reads a flag. */
package T0;

import com.google.android.gms.internal.ads.y8;

public final class r_2 {
  /** Reads flags. */
  public static final class Flags {
    public final Object a(y8 flag) {
      return flag.r();
    }
  }

  public static final r_2 d = new r_2();
  public final Flags c = new Flags();
}
