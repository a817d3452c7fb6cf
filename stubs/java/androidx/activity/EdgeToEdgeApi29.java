/* Stand-in for AndroidX's edge-to-edge implementation from API 29: the bars keep the given colours. */
package androidx.activity;

import android.view.View;
import android.view.Window;

public final class EdgeToEdgeApi29 extends EdgeToEdgeApi26 {
  @Override
  public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
      boolean statusBarIsDark, boolean navigationBarIsDark) {
    super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
    window.setStatusBarContrastEnforced(false);
    window.setNavigationBarContrastEnforced(false);
  }
}
