/* Plain stand-in for the ads SDK's background initialisation task. */
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public final class InitializationTask implements Runnable {
  public final MobileAdsSettingManager settings;
  public final Context context;
  public final int mode;

  public InitializationTask(MobileAdsSettingManager settings, Context context, int mode) {
    this.settings = settings;
    this.context = context;
    this.mode = mode;
  }

  @Override
  public void run() {
    settings.startInitialization(context);
  }
}
