/*
 * Stand-in for AndroidX's FragmentManager: C(tag) finds a fragment. A fragment replaces those in
 * the activity's FragmentContainerView, which stop first.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class I_2 {
  public final Activity activity;
  private final ArrayList<Fragment> fragments = new ArrayList<>();

  public I_2(Activity activity) {
    this.activity = activity;
  }

  public final Fragment C(String tag) {
    for (Fragment fragment : fragments) {
      if (fragment.tag.equals(tag)) return fragment;
    }
    return null;
  }

  final void replace(Class<? extends Fragment> type, String tag) {
    Fragment fragment;
    try {
      fragment = type.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot instantiate " + type.getName(), e);
    }
    ViewGroup container = findContainer(activity.getWindow().getDecorView());
    for (Fragment old : fragments) {
      old.D();
      container.removeView(old.view);
    }
    fragments.clear();
    fragment.host = activity;
    fragment.tag = tag;
    fragment.view = fragment.v(LayoutInflater.from(activity), container);
    container.addView(fragment.view);
    fragments.add(fragment);
    fragment.E(null);
  }

  public final void stopAll() {
    for (Fragment fragment : fragments) fragment.D();
  }

  private static ViewGroup findContainer(View view) {
    if (view instanceof FragmentContainerView) return (ViewGroup) view;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int k = 0; k < group.getChildCount(); k++) {
        ViewGroup found = findContainer(group.getChildAt(k));
        if (found != null) return found;
      }
    }
    return null;
  }
}
