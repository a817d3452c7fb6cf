/*
 * Stand-in for AndroidX AppCompat's saved-state provider ("androidx:appcompat"). The stand-in
 * delegate keeps no state of its own, so it saves an empty bundle.
 */
package e;

import android.os.Bundle;

public final class f implements W0.H_2.Provider {
  public final h_2 activity;

  public f(h_2 activity) {
    this.activity = activity;
  }

  @Override
  public Bundle a() {
    return new Bundle();
  }
}
