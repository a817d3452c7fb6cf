/*
 * Robolectric tests of the bass boost panel, driven through the real MainActivity. They cover
 * opening and closing it from bbButton, the enable switch, dragging the fader, and keeping its
 * state across a stop and a fresh launch. Clicks, drags and launches come from helpers in the
 * other test classes.
 */
package com.renveTec;

import static com.renveTec.EqualizerPanelTest.click;
import static com.renveTec.LaunchTest.drag;
import static com.renveTec.LaunchTest.launch;
import static com.renveTec.LaunchTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.equalizer.BandControl;

import fader.BassFaderHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BassPanelTest {
  @Test
  public void bbButtonOpensThePanelAndReopeningReusesTheHolder() {
    // Opening bass after eq must replace the eq fragment. Closing and reopening keeps the same
    // holder and root but builds a new fader, and the old fader's thumb is cleared.
    MainActivity activity = launch(9);
    click(activity, R.id.eqButton);
    click(activity, R.id.bbButton);
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("eq"));
    assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("bass"));
    BassFaderHolder holder = activity.bassFaderHolder;
    assertSame(activity.findViewById(R.id.BassRoot), holder.root);
    // A fresh launch starts at strength 0, shown with two decimals.
    assertEquals("0.00", holder.levelText.getText().toString());
    BandControl first = holder.fader;
    click(activity, R.id.bbButton);
    assertEquals(View.GONE, activity.findViewById(R.id.fragment_Holder).getVisibility());

    click(activity, R.id.eqButton);
    click(activity, R.id.bbButton);
    assertSame(holder, activity.bassFaderHolder);
    assertSame(activity.findViewById(R.id.BassRoot), holder.root);
    assertNotSame(first, holder.fader);
    assertNull(first.thumb);
  }

  @Test
  public void switchTurnsBassBoostOnAndOff() {
    MainActivity activity = launch(9);
    click(activity, R.id.bbButton);
    click(activity, R.id.bassSwitch);
    assertTrue(activity.bassBoost.getEnabled());
    click(activity, R.id.bassSwitch);
    assertFalse(activity.bassBoost.getEnabled());
  }

  @Test
  public void draggingTheFaderSetsTheStrength() {
    MainActivity activity = launch(9);
    click(activity, R.id.bbButton);
    BandControl fader = activity.bassFaderHolder.fader;
    // Dragging up by three quarters of the track sets 750 on the 0 to 1000 scale. Dragging down by
    // twice the track stops at 0.
    drag(fader.thumb, -fader.trackHeight * 0.75f);
    assertEquals(750, activity.bassBoost.getRoundedStrength());
    assertEquals("750.00", activity.bassFaderHolder.levelText.getText().toString());
    drag(fader.thumb, fader.trackHeight * 2);
    assertEquals(0, activity.bassBoost.getRoundedStrength());
  }

  @Test
  public void bassStateIsSavedOnStopAndRestoredOnTheNextStart() {
    ActivityController<MainActivity> first = start(9);
    click(first.get(), R.id.bbButton);
    click(first.get(), R.id.bassSwitch);
    BandControl fader = first.get().bassFaderHolder.fader;
    drag(fader.thumb, -fader.trackHeight * 0.5f);
    // Pausing and stopping saves the switch and the strength. launch(9) then builds a new
    // activity, which must restore 500 in both the effect and the readout and show the switch
    // checked.
    first.pause().stop();

    MainActivity next = launch(9);
    assertTrue(next.bassBoost.getEnabled());
    assertEquals(500, next.bassBoost.getRoundedStrength());
    assertEquals("500.00", next.bassFaderHolder.levelText.getText().toString());
    assertTrue(next.<android.widget.Switch>findViewById(R.id.bassSwitch).isChecked());
  }
}
