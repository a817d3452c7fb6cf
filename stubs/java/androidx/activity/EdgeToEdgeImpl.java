/* Stand-in for AndroidX's edge-to-edge implementation: colours the system bars of a window. */
package androidx.activity;

import android.view.View;
import android.view.Window;

public interface EdgeToEdgeImpl {
  void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
      boolean statusBarIsDark, boolean navigationBarIsDark);
}
