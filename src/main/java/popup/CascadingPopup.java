/*
 * A MenuPopup that adds only the stored asDropdown flag; all positioning and showing come from
 * MenuPopup.show().
 */
package popup;

import android.content.Context;
import android.view.View;

/** The menu popup for wide displays. */
public final class CascadingPopup extends MenuPopup {
   public final boolean asDropdown;

   public CascadingPopup(Context context, View anchorView, int defStyleAttr, int defStyleRes, boolean asDropdown) {
      super(context, anchorView, defStyleAttr, defStyleRes);
      this.asDropdown = asDropdown;
   }
}
