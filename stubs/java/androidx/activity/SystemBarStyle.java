/*
 * Stand-in for AndroidX's SystemBarStyle: the bar colour over light and over dark content.
 * DEFAULT_DETECT_DARK_MODE tells whether the resources use night mode.
 */
package androidx.activity;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class SystemBarStyle {
  public static final Function1 DEFAULT_DETECT_DARK_MODE = resources -> (((Resources) resources).getConfiguration().uiMode
      & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
  public final int lightScrim;
  public final int darkScrim;
  public final Function1 detectDarkMode;

  /**
   * AndroidX keeps this constructor private and builds styles through auto, light and dark.
   */
  public SystemBarStyle(int lightScrim, int darkScrim, Function1 detectDarkMode) {
    this.lightScrim = lightScrim;
    this.darkScrim = darkScrim;
    this.detectDarkMode = detectDarkMode;
  }
}
