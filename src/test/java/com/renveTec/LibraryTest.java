/*
 * Exercises the popup menu helper and a parcelable named value on the platform classes Robolectric
 * supplies. helper builds a plain activity whose only content is the anchor view, with a two-item
 * menu attached. The popup tests show the helper, read its popup, dismiss it either through the
 * window or through the helper, and then check the listener and isShowing. The parcel test writes
 * a value, rewinds the parcel and reads the value back through CREATOR.
 */
package com.renveTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import parcel.ParcelableNamedValue;
import popup.CascadingPopup;
import popup.MenuBuilder;
import popup.MenuPopup;
import popup.MenuPopupHelper;
import popup.StandardPopup;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
  /**
   * dismissed is a one-element array so the listener lambda can set it, because lambdas capture
   * only effectively final locals.
   */
  static MenuPopupHelper helper(boolean[] dismissed) {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    View anchor = new View(activity);
    activity.setContentView(anchor);
    MenuPopupHelper helper = new MenuPopupHelper(0, 0, activity, anchor, new MenuBuilder().add("Rename").add("Delete"), false);
    helper.dismissListener = () -> dismissed[0] = true;
    return helper;
  }

  @Test
  public void popupIsBuiltOnceShownAndDroppedOnDismiss() {
    boolean[] dismissed = {false};
    MenuPopupHelper helper = helper(dismissed);
    helper.overlapAnchor = true;
    // The x of 10 passed to showAt becomes the window's horizontal offset, which is asserted
    // below.
    helper.showAt(10, 20, true, false);
    MenuPopup popup = helper.popup;
    assertTrue(popup instanceof StandardPopup);
    // Asking again while the popup is shown returns the same popup, so it is built once per
    // showing.
    assertSame(popup, helper.createPopup());
    assertTrue(helper.isShowing());
    assertEquals(2, popup.window.getListView().getAdapter().getCount());
    assertEquals(10, popup.window.getHorizontalOffset());
    assertNotNull(popup.epicenterBounds);

    // The window is dismissed directly, not through the helper. This must still reach the helper's
    // listener and clear the helper's popup.
    popup.window.dismiss();
    // The dismissal is checked only after the work queued on the main looper has run.
    ShadowLooper.idleMainLooper();
    assertTrue(dismissed[0]);
    assertFalse(helper.isShowing());
    // After a dismissal, the next createPopup builds a fresh popup.
    assertTrue(helper.createPopup() != popup);
  }

  @Test
  public void dismissClosesTheShowingWindowAndTellsTheListenerOnce() {
    int[] dismissals = {0};
    MenuPopupHelper helper = helper(new boolean[1]);
    helper.dismissListener = () -> dismissals[0]++;
    helper.showAt(0, 0, false, false);
    MenuPopup popup = helper.popup;
    helper.dismiss();
    assertFalse(popup.window.isShowing());
    assertFalse(helper.isShowing());
    // Exactly one call is counted, so the helper's dismiss and the window's own dismissal do not
    // both notify the listener.
    assertEquals(1, dismissals[0]);
  }

  @Test
  @Config(qualifiers = "w800dp-h900dp")
  public void wideDisplaysGetTheCascadingPopup() {
    MenuPopupHelper helper = helper(new boolean[1]);
    helper.showAt(0, 0, false, false);
    assertTrue(helper.popup instanceof CascadingPopup);
  }

  @Test
  public void namedValueRoundTripsThroughAParcel() {
    Parcel parcel = Parcel.obtain();
    new ParcelableNamedValue("bass", 750).writeToParcel(parcel, 0);
    // Rewinds to the start so the creator reads what was just written.
    parcel.setDataPosition(0);
    ParcelableNamedValue copy = ParcelableNamedValue.CREATOR.createFromParcel(parcel);
    assertEquals("bass", copy.name);
    assertEquals(750, copy.value);
    // Reading stopped exactly at the end of the data, so nothing written was left unread or read
    // past.
    assertEquals(parcel.dataSize(), parcel.dataPosition());
  }
}
