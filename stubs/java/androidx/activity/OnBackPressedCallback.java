/* Stand-in for AndroidX's OnBackPressedCallback. */
package androidx.activity;

public abstract class OnBackPressedCallback {
  /**
   * AndroidX takes this state in the constructor and exposes it through isEnabled and setEnabled.
   */
  public boolean enabled = true;

  public abstract void handleOnBackPressed();
}
