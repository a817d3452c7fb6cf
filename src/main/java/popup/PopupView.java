/*
 * Lets callers ask any popup, such as a MenuPopup, whether it is currently visible.
 */
package popup;

/** A popup that can tell whether it is on screen. */
public interface PopupView {
   boolean isShowing();
}
