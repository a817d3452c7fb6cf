/*
 * Implemented by whoever needs to know which menu just closed; TouchListener calls it on
 * dismissal.
 */
package popup;

/** Told when a menu popup closes. */
public interface PopupCallback {
   void onCloseMenu(MenuBuilder menu);
}
