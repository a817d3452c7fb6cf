/*
 * Stand-in for AndroidX's FragmentManager: findFragmentByTag finds a fragment. A fragment replaces
 * those in its container view, which stop first.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class FragmentManager {
  public final Activity activity;
  private final ArrayList<Fragment> fragments = new ArrayList<>();

  public FragmentManager(Activity activity) {
    this.activity = activity;
  }

  public final FragmentTransaction beginTransaction() {
    return new FragmentTransaction(this);
  }

  public final Fragment findFragmentByTag(String tag) {
    for (Fragment fragment : fragments) {
      if (fragment.tag.equals(tag)) return fragment;
    }
    return null;
  }

  final void replace(int containerViewId, Class<? extends Fragment> type, String tag) {
    Fragment fragment;
    try {
      fragment = type.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot instantiate " + type.getName(), e);
    }
    ViewGroup container = activity.findViewById(containerViewId);
    // Every held fragment is removed here, not only those in this container as in AndroidX.
    for (Fragment old : fragments) {
      old.onStop();
      container.removeView(old.view);
    }
    fragments.clear();
    fragment.host = activity;
    fragment.tag = tag;
    fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
    // A null view throws here, whereas AndroidX allows fragments without a view.
    container.addView(fragment.view);
    fragments.add(fragment);
    fragment.onActivityCreated(null);
  }

  public final void dispatchStop() {
    for (Fragment fragment : fragments) fragment.onStop();
  }
}
