/* Plain stand-in for the ads SDK's service: initialising completes at once and calls the status listener. */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.MediationAdapterCreator;

public final class MobileAdsClient {
  private InitializationStatusListener statusListener;

  public final void setStatusListener(InitializationStatusListener listener) throws RemoteException {
    statusListener = listener;
  }

  public final void setAdapterCreator(MediationAdapterCreator adapterCreator) throws RemoteException {
  }

  final void initialize() {
    if (statusListener != null) statusListener.run();
  }
}
