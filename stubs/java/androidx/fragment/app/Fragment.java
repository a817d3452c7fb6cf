/*
 * Stand-in for AndroidX's Fragment: getActivity() is the host activity, onCreateView makes the
 * view, onActivityCreated runs once the view is in its container and onStop when the fragment
 * stops.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
  Activity host;
  String tag;
  View view;

  /**
   * AndroidX returns the host FragmentActivity, not a plain Activity.
   */
  public final Activity getActivity() {
    return host;
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return null;
  }

  public void onActivityCreated(Bundle savedInstanceState) {
  }

  public void onStop() {
  }
}
