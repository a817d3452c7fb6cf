/*
 * Stand-in for AndroidX AppCompat's context-available listener, which runs before the activity's
 * onCreate. AppCompat sets up its delegate there; the stand-in has no delegate, so nothing is left
 * to do.
 */
package e;

import android.content.Context;

public final class g {
  public final h_2 activity;

  public g(h_2 activity) {
    this.activity = activity;
  }

  public void a(Context context) {
  }
}
