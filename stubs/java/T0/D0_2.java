/* Plain stand-in for the ads SDK's initialisation status listener. */
package T0;

public final class D0_2 implements Runnable {
  public final E0_2 settings;
  public final int mode;

  public D0_2(E0_2 settings, int mode) {
    this.settings = settings;
    this.mode = mode;
  }

  @Override
  public void run() {
    settings.completed();
  }
}
