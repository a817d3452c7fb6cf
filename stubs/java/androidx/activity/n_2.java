/* Stand-in for AndroidX's edge-to-edge implementation before API 29. */
package androidx.activity;

import android.view.View;
import android.view.Window;

public class n_2 implements p_2 {
  @Override
  public void a(B_2 statusBarStyle, B_2 navigationBarStyle, Window window, View view, boolean statusBarIsDark,
      boolean navigationBarIsDark) {
    window.setStatusBarColor(statusBarIsDark ? statusBarStyle.b : statusBarStyle.a);
    window.setNavigationBarColor(navigationBarIsDark ? navigationBarStyle.b : navigationBarStyle.a);
  }
}
