/* Stand-in for AndroidX's SystemBarStyle: the bar colour for light (a) and dark (b) content. */
package androidx.activity;

import t2.l_2;

public final class B_2 {
  public final int a;
  public final int b;
  public final l_2 detectDarkMode;

  public B_2(int lightScrim, int darkScrim, l_2 detectDarkMode) {
    this.a = lightScrim;
    this.b = darkScrim;
    this.detectDarkMode = detectDarkMode;
  }
}
