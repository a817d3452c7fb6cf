/*
 * Plain stand-in for the ads SDK's initialisation manager: lock and settingManagerLock are locks,
 * isInitializing is set while initialising, isInitialized once done, initListeners queues the
 * listeners and client is the (stand-in) ads service. startInitialization() completes at once and
 * notifies the queued listeners; nothing is fetched.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class MobileAdsSettingManager {
  private static final MobileAdsSettingManager instance = new MobileAdsSettingManager();
  public final Object lock = new Object();
  public boolean isInitializing;
  public boolean isInitialized;
  public final Object settingManagerLock = new Object();
  public final ArrayList<OnInitializationCompleteListener> initListeners = new ArrayList<>();
  public MobileAdsClient client;

  public static MobileAdsSettingManager getInstance() {
    return instance;
  }

  public final void connectClient(Context context) throws android.os.RemoteException {
    if (client == null) client = new MobileAdsClient();
  }

  /** Checks that initialisation has completed. */
  public final void checkInitialized() {
    if (!isInitialized) throw new IllegalStateException("Ads are not initialised");
  }

  public final void startInitialization(Context context) {
    client.initialize();
  }

  /** Called by the service when it is ready. */
  final void completed() {
    ArrayList<OnInitializationCompleteListener> listeners;
    synchronized (lock) {
      isInitializing = false;
      isInitialized = true;
      listeners = new ArrayList<>(initListeners);
      initListeners.clear();
    }
    for (OnInitializationCompleteListener listener : listeners) listener.onInitializationComplete();
  }
}
