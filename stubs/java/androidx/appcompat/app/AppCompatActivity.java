/*
 * Stand-in for AndroidX AppCompat's activity base: the fragment manager, the action bar and the
 * back-press dispatcher. Fragments stop with the activity.
 */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;

/**
 * AppCompat's activity extends FragmentActivity, not Activity directly.
 */
public class AppCompatActivity extends Activity {
  private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher();
  private FragmentManager fragmentManager;
  private ActionBar actionBar;

  @Override
  protected void onStop() {
    super.onStop();
    getSupportFragmentManager().dispatchStop();
  }

  @Override
  public void onBackPressed() {
    if (!backDispatcher.dispatch()) super.onBackPressed();
  }

  public final FragmentManager getSupportFragmentManager() {
    if (fragmentManager == null) fragmentManager = new FragmentManager(this);
    return fragmentManager;
  }

  public final ActionBar getSupportActionBar() {
    android.app.ActionBar bar = getActionBar();
    if (bar == null) return null;
    if (actionBar == null) actionBar = new ActionBar(bar);
    return actionBar;
  }

  public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
    return backDispatcher;
  }
}
