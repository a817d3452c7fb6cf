/* Stand-in for AndroidX's FragmentTransaction: replace(...) puts a new fragment in a container, commit() at once. */
package androidx.fragment.app;

import android.os.Bundle;

public final class FragmentTransaction {
  public final FragmentManager manager;
  private int containerViewId;
  private Class<? extends Fragment> type;
  private String tag;

  FragmentTransaction(FragmentManager manager) {
    this.manager = manager;
  }

  /**
   * args is ignored here, while AndroidX gives it to the new fragment as its arguments.
   */
  public final FragmentTransaction replace(int containerViewId, Class<? extends Fragment> type, Bundle args, String tag) {
    this.containerViewId = containerViewId;
    this.type = type;
    this.tag = tag;
    return this;
  }

  public final int commit() {
    manager.replace(containerViewId, type, tag);
    return 0;
  }
}
