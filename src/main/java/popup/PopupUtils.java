/*
 * A static helper that fills a caller-supplied Point with a Display's size.
 */
package popup;

import android.graphics.Point;
import android.view.Display;

public final class PopupUtils {
   /** The display's size in pixels. */
   public static void getDisplaySize(Display display, Point outSize) {
      display.getSize(outSize);
   }
}
