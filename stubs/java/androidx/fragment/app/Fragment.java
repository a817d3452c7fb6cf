/*
 * Stand-in for AndroidX's Fragment, under the shrunk member names the app calls: h() is the host
 * activity, v() makes the view, E() runs once the view is in its container, D() runs when the
 * fragment stops, and G records that the subclass's lifecycle call ran.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
  public boolean G;
  Activity host;
  String tag;
  View view;

  public final Activity h() {
    return host;
  }

  public View v(LayoutInflater inflater, ViewGroup container) {
    return null;
  }

  public void E(Bundle savedInstanceState) {
    G = true;
  }

  public void D() {
    G = true;
  }
}
