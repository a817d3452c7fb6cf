/*
 * Builds and shows a menu popup around an anchor view. createPopup makes one popup on first use
 * and caches it. The popup is cascading on displays whose smaller side reaches a dimension
 * resource and standard otherwise, and it receives the helper's settings. showAt builds the popup
 * if needed and shows it, optionally offset to a given point. dismiss clears the cache so the next
 * show builds a fresh popup, and isShowing reports the cached popup's state.
 */
package popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.renveTec.R;

public class MenuPopupHelper {
   public final boolean asDropdown;
   public View anchorView;
   public PopupCallback callback;
   public final Context context;
   public final int defStyleAttr;
   public final int defStyleRes;
   public PopupWindow.OnDismissListener dismissListener;
   public int gravity;
   public boolean overlapAnchor;
   public MenuPopup popup;
   public final MenuBuilder menuBuilder;
   /**
    * One touch listener bound to this helper is handed to every popup it builds.
    */
   public final TouchListener touchListener = new TouchListener(this);

   public MenuPopupHelper(int defStyleAttr, int defStyleRes, Context context, View anchorView, MenuBuilder menuBuilder, boolean asDropdown) {
      // Gravity.START resolves to left or right depending on layout direction.
      this.gravity = Gravity.START;
      this.context = context;
      this.menuBuilder = menuBuilder;
      this.anchorView = anchorView;
      this.asDropdown = asDropdown;
      this.defStyleAttr = defStyleAttr;
      this.defStyleRes = defStyleRes;
   }

   /**
    * Fields such as gravity, callback and overlapAnchor are copied only when the popup is built.
    * The helper does not pass later changes on to a cached popup until dismiss clears it.
    */
   public final MenuPopup createPopup() {
      if (this.popup == null) {
         Context context = this.context;
         Display disp = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
         Point pt = new Point();
         PopupUtils.getDisplaySize(disp, pt);
         MenuPopup menuPopup;
         // Pick the popup kind from the smallest side of the display
         if (Math.min(pt.x, pt.y) >= context.getResources().getDimensionPixelSize(R.dimen.cascading_menus_min_smallest_width)) {
            menuPopup = new CascadingPopup(context, this.anchorView, this.defStyleAttr, this.defStyleRes, this.asDropdown);
         } else {
            menuPopup = new StandardPopup(this.defStyleAttr, this.defStyleRes, context, this.anchorView, this.menuBuilder, this.asDropdown);
         }

         menuPopup.setMenu(this.menuBuilder);
         menuPopup.setTouchListener(this.touchListener);
         menuPopup.setAnchorView(this.anchorView);
         menuPopup.setCallback(this.callback);
         menuPopup.setOverlapAnchor(this.overlapAnchor);
         menuPopup.setGravity(this.gravity);
         this.popup = menuPopup;
      }

      return this.popup;
   }

   public void dismiss() {
      MenuPopup shown = this.popup;
      // The cache is cleared first, so a re-entrant call from the dismiss listener finds no popup
      // and goes straight to notifying.
      this.popup = null;
      // A window still on screen is closed; its dismiss listener calls back here to tell the
      // listener once.
      if (shown != null && shown.isShowing()) {
         shown.window.dismiss();
         return;
      }

      if (this.dismissListener != null) {
         this.dismissListener.onDismiss();
      }

   }

   public final boolean isShowing() {
      PopupView popupView = this.popup;
      boolean showing;
      if (popupView != null && popupView.isShowing()) {
         showing = true;
      } else {
         showing = false;
      }

      return showing;
   }

   public final void showAt(int x, int y, boolean useEpicenter, boolean forceShowIcon) {
      MenuPopup menuPopup = this.createPopup();
      menuPopup.setForceShowIcon(forceShowIcon);
      if(useEpicenter) {
         // With right alignment, the offset is shifted left by the anchor's width.
         int hgrav = Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
         // Example: an x of 300 with a right-aligned anchor 200 pixels wide gives a horizontal
         // offset of 100.
         if(hgrav == Gravity.RIGHT) {
            x -= this.anchorView.getWidth();
         }

         menuPopup.setHorizontalOffset(x);
         menuPopup.setVerticalOffset(y);
         float scale = this.context.getResources().getDisplayMetrics().density;
         // 48dp square centred on the show point
         int halfSize = (int)(48.0F * scale / 2.0F);
         menuPopup.epicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
      }

      menuPopup.show();
   }

}
