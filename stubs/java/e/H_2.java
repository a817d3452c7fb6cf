/* Stand-in for AndroidX AppCompat's action bar: u marks the default home-as-up setting as made. */
package e;

import android.app.ActionBar;

public final class H_2 {
  public final ActionBar bar;
  public boolean u;

  public H_2(ActionBar bar) {
    this.bar = bar;
  }

  /** Shows or hides the action bar's up arrow. */
  public final void Z(boolean showHomeAsUp) {
    bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
  }
}
