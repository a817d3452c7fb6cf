/* Stand-in for AndroidX's edge-to-edge implementation from API 29: the bars keep the given colours. */
package androidx.activity;

import android.view.View;
import android.view.Window;

public final class o_2 extends n_2 {
  @Override
  public void a(B_2 statusBarStyle, B_2 navigationBarStyle, Window window, View view, boolean statusBarIsDark,
      boolean navigationBarIsDark) {
    super.a(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
    window.setStatusBarContrastEnforced(false);
    window.setNavigationBarContrastEnforced(false);
  }
}
