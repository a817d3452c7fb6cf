/* Plain stand-in for the ads SDK's initialisation status listener. */
package com.google.android.gms.ads.internal.client;

public final class InitializationStatusListener implements Runnable {
  public final MobileAdsSettingManager settings;
  public final int mode;

  public InitializationStatusListener(MobileAdsSettingManager settings, int mode) {
    this.settings = settings;
    this.mode = mode;
  }

  @Override
  public void run() {
    settings.completed();
  }
}
