/* Plain stand-in for the ads SDK's background initialisation task. */
package T0;

import android.content.Context;

public final class C0_2 implements Runnable {
  public final E0_2 settings;
  public final Context context;
  public final int mode;

  public C0_2(E0_2 settings, Context context, int mode) {
    this.settings = settings;
    this.context = context;
    this.mode = mode;
  }

  @Override
  public void run() {
    settings.p(context);
  }
}
