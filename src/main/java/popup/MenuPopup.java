/*
 * Collects popup settings through setters and applies them all in show(). Each call to show()
 * builds a fresh ListPopupWindow from the menu's items. The TouchListener passed to
 * setTouchListener becomes that window's dismiss listener, and isShowing reports on the last
 * window built. Subclasses differ only in how they are constructed.
 */
package popup;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

/**
 * A menu's items in a list popup anchored on a view. The settings take effect at show(); an
 * overlapping popup is raised by the anchor's height.
 */
public abstract class MenuPopup implements PopupView {
   public final Context context;
   public final int defStyleAttr;
   public final int defStyleRes;
   public MenuBuilder menu;
   public TouchListener touchListener;
   public View anchorView;
   public PopupCallback callback;
   public boolean overlapAnchor;
   public int gravity;
   public boolean forceShowIcon;
   public int horizontalOffset;
   public int verticalOffset;
   public Rect epicenterBounds;
   public ListPopupWindow window;

   protected MenuPopup(Context context, View anchorView, int defStyleAttr, int defStyleRes) {
      this.context = context;
      this.anchorView = anchorView;
      this.defStyleAttr = defStyleAttr;
      this.defStyleRes = defStyleRes;
   }

   public void setMenu(MenuBuilder menu) { this.menu = menu; }

   public void setTouchListener(TouchListener touchListener) { this.touchListener = touchListener; }

   public void setAnchorView(View anchorView) { this.anchorView = anchorView; }

   public void setCallback(PopupCallback callback) { this.callback = callback; }

   public void setOverlapAnchor(boolean overlapAnchor) { this.overlapAnchor = overlapAnchor; }

   public void setGravity(int gravity) { this.gravity = gravity; }

   public void setForceShowIcon(boolean forceShowIcon) { this.forceShowIcon = forceShowIcon; }

   public void setHorizontalOffset(int horizontalOffset) { this.horizontalOffset = horizontalOffset; }

   public void setVerticalOffset(int verticalOffset) { this.verticalOffset = verticalOffset; }

   public void show() {
      // show() needs menu and anchorView set, because the adapter reads menu.items and an
      // overlapping popup reads the anchor's height.
      window = new ListPopupWindow(context, null, defStyleAttr, defStyleRes);
      window.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, menu.items));
      window.setAnchorView(anchorView);
      window.setDropDownGravity(gravity);
      window.setHorizontalOffset(horizontalOffset);
      // With overlapAnchor, the anchor's height is taken off the offset. For example,
      // verticalOffset 10 with an anchor 48 high gives -38, which lifts the list over the anchor.
      window.setVerticalOffset(verticalOffset - (overlapAnchor ? anchorView.getHeight() : 0));
      // Epicenter bounds are set only when they are present and the API level is 29 or higher;
      // otherwise they are skipped.
      if (epicenterBounds != null && Build.VERSION.SDK_INT >= 29) window.setEpicenterBounds(epicenterBounds);
      window.setOnDismissListener(touchListener);
      // A modal popup takes the touches outside it, so such a touch dismisses the popup and
      // reaches the dismiss listener instead of the views below.
      window.setModal(true);
      window.show();
   }

   @Override
   public boolean isShowing() {
      return window != null && window.isShowing();
   }
}
