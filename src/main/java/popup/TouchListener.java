/*
 * The dismiss listener set on a MenuPopup's window. It first calls the helper's dismiss, then
 * tells the helper's callback, if there is one, which menu closed.
 */
package popup;

import android.widget.PopupWindow;

/** Hands a popup's dismissal on to its helper and the helper's callback. */
public final class TouchListener implements PopupWindow.OnDismissListener {
   public final MenuPopupHelper helper;

   public TouchListener(MenuPopupHelper helper) {
      this.helper = helper;
   }

   @Override
   public void onDismiss() {
      helper.dismiss();
      if (helper.callback != null) {
         helper.callback.onCloseMenu(helper.menuBuilder);
      }
   }
}
