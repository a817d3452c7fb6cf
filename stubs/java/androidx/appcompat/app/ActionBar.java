/*
 * Stand-in for AndroidX AppCompat's action bar over the framework's: displayHomeAsUpSet marks the
 * default home-as-up setting as made.
 */
package androidx.appcompat.app;

public final class ActionBar {
  public final android.app.ActionBar bar;
  public boolean displayHomeAsUpSet;

  public ActionBar(android.app.ActionBar bar) {
    this.bar = bar;
  }

  /** Shows or hides the action bar's up arrow. */
  public final void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
    // displayHomeAsUpSet stays unchanged here, unlike AppCompat, whose bar records that this call
    // was made.
    bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
  }
}
