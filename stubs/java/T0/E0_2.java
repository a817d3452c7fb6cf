/*
 * Plain stand-in for the ads SDK's initialisation manager: a and d are locks, b is set while
 * initialising, c once done, e queues the listeners and f is the (stand-in) ads service. p()
 * completes at once and notifies the queued listeners; nothing is fetched.
 */
package T0;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class E0_2 {
  private static final E0_2 instance = new E0_2();
  public final Object a = new Object();
  public boolean b;
  public boolean c;
  public final Object d = new Object();
  public final Object e = new ArrayList<OnInitializationCompleteListener>();
  public Object f;

  public static E0_2 f() {
    return instance;
  }

  public final void a(Context context) throws android.os.RemoteException {
    if (f == null) f = new a0_2();
  }

  /** Checks that initialisation has completed. */
  public final void d() {
    if (!c) throw new IllegalStateException("Ads are not initialised");
  }

  public final void p(Context context) {
    ((a0_2) f).initialize();
  }

  /** Called by the service when it is ready. */
  final void completed() {
    ArrayList<OnInitializationCompleteListener> listeners;
    synchronized (a) {
      b = false;
      c = true;
      listeners = new ArrayList<>((ArrayList<OnInitializationCompleteListener>) e);
      ((ArrayList<?>) e).clear();
    }
    for (OnInitializationCompleteListener listener : listeners) listener.onInitializationComplete();
  }
}
