/* Plain stand-in for the ads SDK's service: initialising completes at once and calls the status listener. */
package T0;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.fb;

public final class a0_2 {
  private D0_2 statusListener;

  public final void H1(D0_2 listener) throws RemoteException {
    statusListener = listener;
  }

  public final void O1(fb adapterCreator) throws RemoteException {
  }

  final void initialize() {
    if (statusListener != null) statusListener.run();
  }
}
