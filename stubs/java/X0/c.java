/* Plain stand-in for the ads SDK's executors. */
package X0;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class c {
  public static final Executor a = Executors.newSingleThreadExecutor();
  public static final Executor b = Executors.newSingleThreadExecutor();
}
