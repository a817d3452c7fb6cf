/*
 * Stand-in for AndroidX AppCompat's activity base, under the shrunk member names the app calls:
 * i.g is the saved-state registry, i(listener) runs a listener before onCreate, w() is the
 * fragment manager, v() the action bar and m() the back-press dispatcher. Fragments stop with the
 * activity.
 */
package e;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

import androidx.activity.BackDispatcher;
import androidx.fragment.app.I_2;

import java.util.ArrayList;

public class h_2 extends Activity {
  /** Holds the saved-state registry as g. */
  public static final class SavedState {
    public final Object g = new W0.H_2();
  }

  public final SavedState i = new SavedState();
  private final ArrayList<g> contextListeners = new ArrayList<>();
  private final BackDispatcher backDispatcher = new BackDispatcher();
  private I_2 fragmentManager;
  private H_2 actionBar;

  public final void i(g listener) {
    contextListeners.add(listener);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    for (g listener : contextListeners) listener.a(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    ((W0.H_2) i.g).save(outState);
  }

  @Override
  protected void onStop() {
    super.onStop();
    w().stopAll();
  }

  @Override
  public void onBackPressed() {
    if (!backDispatcher.dispatch()) super.onBackPressed();
  }

  public final I_2 w() {
    if (fragmentManager == null) fragmentManager = new I_2(this);
    return fragmentManager;
  }

  public final H_2 v() {
    ActionBar bar = getActionBar();
    if (bar == null) return null;
    if (actionBar == null) actionBar = new H_2(bar);
    return actionBar;
  }

  public final BackDispatcher m() {
    return backDispatcher;
  }
}
