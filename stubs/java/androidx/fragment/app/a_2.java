/* Stand-in for AndroidX's FragmentTransaction: g(type, tag) replaces, d() commits at once. */
package androidx.fragment.app;

public final class a_2 {
  public final I_2 manager;
  private Class<? extends Fragment> type;
  private String tag;

  public a_2(I_2 manager) {
    this.manager = manager;
  }

  public final a_2 g(Class<? extends Fragment> type, String tag) {
    this.type = type;
    this.tag = tag;
    return this;
  }

  public final int d(boolean allowStateLoss) {
    manager.replace(type, tag);
    return 0;
  }
}
