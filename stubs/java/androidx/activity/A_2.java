/* Stand-in for AndroidX's SystemBarStyle companion: f tells whether the resources use night mode. */
package androidx.activity;

import android.content.res.Configuration;
import android.content.res.Resources;

import t2.l_2;

public final class A_2 {
  public static final l_2 f = resources -> (((Resources) resources).getConfiguration().uiMode
      & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
}
