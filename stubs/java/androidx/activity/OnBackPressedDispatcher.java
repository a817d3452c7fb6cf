/* Stand-in for AndroidX's OnBackPressedDispatcher: the last enabled callback added takes the press. */
package androidx.activity;

import java.util.ArrayList;

public final class OnBackPressedDispatcher {
  private final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();

  /** Adds a callback for the owner (the activity), which the stand-in keeps for its whole life. */
  public final void addCallback(Object owner, OnBackPressedCallback callback) {
    // AndroidX lets the callback take presses only while the owner is started.
    callbacks.add(callback);
  }

  /** Returns false when no callback took the press. */
  public final boolean dispatch() {
    for (int k = callbacks.size() - 1; k >= 0; k--) {
      if (callbacks.get(k).enabled) {
        callbacks.get(k).handleOnBackPressed();
        return true;
      }
    }
    return false;
  }
}
