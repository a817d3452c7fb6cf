/*
 * Unlike CascadingPopup, its constructor takes the menu directly, so show() can run without a
 * separate setMenu call; asDropdown is only stored.
 */
package popup;

import android.content.Context;
import android.view.View;

/** The menu popup for narrow displays. */
public final class StandardPopup extends MenuPopup {
   public final boolean asDropdown;

   public StandardPopup(int defStyleAttr, int defStyleRes, Context context, View anchorView, MenuBuilder menu, boolean asDropdown) {
      super(context, anchorView, defStyleAttr, defStyleRes);
      this.menu = menu;
      this.asDropdown = asDropdown;
   }
}
