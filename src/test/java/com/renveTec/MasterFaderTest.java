/*
 * Checks the master fader and its mute, dim and effect buttons through MainActivity, reusing
 * LaunchTest's helpers. Two shadow classes imitate awkward devices: one reports a fixed volume and
 * one fails every equalizer parameter read. Each shadow applies only to the test whose Config
 * names it. Volumes run 0 to 15 and levels 0 to 100, so launching at volume v starts the fader at
 * v * 100 / 15, and a level of 80 sets volume 12.
 */
package com.renveTec;

import static com.renveTec.LaunchTest.dialogMessage;
import static com.renveTec.LaunchTest.drag;
import static com.renveTec.LaunchTest.launch;
import static com.renveTec.LaunchTest.start;
import static com.renveTec.LaunchTest.text;
import static com.renveTec.LaunchTest.volume;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.view.View;
import android.widget.Button;

import device.DeviceEqualizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowAudioManager;

@RunWith(RobolectricTestRunner.class)
public class MasterFaderTest {
  /** A device whose volume cannot be changed. */
  @Implements(AudioManager.class)
  public static class FixedVolume extends ShadowAudioManager {
    /**
     * Overrides isVolumeFixed so that the activity sees a device whose volume cannot be changed.
     */
    @Implementation
    protected boolean isVolumeFixed() {
      return true;
    }
  }

  /** A device whose equalizer cannot be created. */
  @Implements(Equalizer.class)
  public static class NoEqualizer extends DeviceEqualizer {
    /**
     * Every native parameter read fails with -1, and the test using this shadow expects
     * activity.equalizer to stay null.
     */
    @Implementation
    @Override
    protected int native_getParameter(int psize, byte[] param, int vsize, byte[] value) {
      return -1;
    }
  }

  @Test
  @Config(shadows = NoEqualizer.class)
  public void equalizerThatCannotBeCreatedShowsItsMessage() {
    MainActivity activity = launch(9);
    assertNull(activity.equalizer);
    // The fader still exists, so an equalizer that fails does not stop the rest of the launch.
    assertNotNull(activity.fader);
    assertEquals("Could not Initialise Equaliser on this Device.", dialogMessage());
  }

  @Test
  @Config(shadows = FixedVolume.class)
  public void fixedVolumeShowsItsMessage() {
    launch(9);
    assertEquals("Fader is disabled because Volume is Fixed.", dialogMessage());
  }

  @Test
  public void draggingTheFaderSnapsSetsTheVolumeAndClamps() {
    MainActivity activity = launch(9);
    // 20.3 levels up from 60 lands within 1 above 80, which snaps to 80.
    drag(activity.fader.thumb, -activity.fader.trackHeight * 0.203f);
    // 0.203 of trackHeight counts as 20.3 levels, so the full track spans levels 0 to 100.
    assertEquals(80.0f, activity.fader.getLevel(), 0.001f);
    assertEquals("80.00%", text(activity, R.id.amount_value));
    // A level of 80 out of 100 is volume 12 out of 15.
    assertEquals(12, volume(activity));

    // Three track heights overshoot either end of the track. The level clamps to 100 and then to
    // 0, and the volume sits at its limits of 15 and 0.
    drag(activity.fader.thumb, -activity.fader.trackHeight * 3);
    assertEquals(100.0f, activity.fader.getLevel(), 0.001f);
    assertEquals(15, volume(activity));
    drag(activity.fader.thumb, activity.fader.trackHeight * 3);
    assertEquals(0.0f, activity.fader.getLevel(), 0.001f);
    assertEquals(0, volume(activity));
  }

  @Test
  public void muteSilencesAndRestores() {
    // 10 of 15 is a level of 66.666664, whose steps come to 9.999999 in float arithmetic.
    MainActivity activity = launch(10);
    Button mute = activity.findViewById(R.id.muteButton);
    mute.performClick();
    // The mute button shows half alpha while mute is on and full alpha once it is off.
    assertEquals(0.5f, mute.getAlpha(), 0);
    assertEquals(0, volume(activity));
    assertEquals("0.00%", text(activity, R.id.amount_value));
    // A second click unmutes and returns the volume that was there before muting.
    mute.performClick();
    assertEquals(1.0f, mute.getAlpha(), 0);
    assertEquals(10, volume(activity));
    assertEquals("66.67%", text(activity, R.id.amount_value));
  }

  @Test
  public void dimHalvesAndRestores() {
    MainActivity activity = launch(10);
    Button dim = activity.findViewById(R.id.dimButton);
    dim.performClick();
    assertEquals(0.5f, dim.getAlpha(), 0);
    // Halving volume 10 gives 5, and 5 of 15 is shown as 33.33%.
    assertEquals(5, volume(activity));
    assertEquals("33.33%", text(activity, R.id.amount_value));
    dim.performClick();
    assertEquals(10, volume(activity));
  }

  @Test
  public void dimAndMuteTogetherReturnToTheLevelBeforeBoth() {
    MainActivity activity = launch(9);
    Button dim = activity.findViewById(R.id.dimButton);
    Button mute = activity.findViewById(R.id.muteButton);
    dim.performClick();
    // Dimming volume 9 gives 4: half of 9 is 4.5, and stream volumes are whole steps.
    assertEquals(4, volume(activity));
    mute.performClick();
    assertEquals(0, volume(activity));
    // Undimming while still muted must leave the volume at 0.
    dim.performClick();
    assertEquals(0, volume(activity));
    // Unmuting returns volume 9, the level before both buttons were pressed, not the dimmed 4.
    mute.performClick();
    assertEquals(9, volume(activity));
  }

  @Test
  public void muteStateIsRestoredOnlyWhenTheVolumeIsUnchanged() {
    ActivityController<MainActivity> first = start(9);
    first.get().findViewById(R.id.muteButton).performClick();
    // The first activity is paused and stopped so that the muted state it keeps is there for the
    // later launches.
    first.pause().stop();

    // Volume 0 matches what the muted activity left, so the new activity starts muted and unmuting
    // gives back 9.
    MainActivity same = launch(0);
    Button mute = same.findViewById(R.id.muteButton);
    assertEquals(0.5f, mute.getAlpha(), 0);
    mute.performClick();
    assertEquals(9, volume(same));

    // Volume 5 no longer matches the muted 0, so this activity does not start muted and
    // savedMuteValue is -1.
    MainActivity changed = launch(5);
    assertEquals(1.0f, changed.findViewById(R.id.muteButton).getAlpha(), 0);
    assertEquals(-1.0f, changed.savedMuteValue, 0);
  }

  @Test
  public void effectsThatFailShowTheirErrorAndDisableTheirButtons() {
    MainActivity activity = launch(9);
    // commit writes the preferences synchronously, so restoreState below reads these values.
    activity.getSharedPreferences("master fader", 0).edit()
        .putBoolean("eq_enabled", true).putString("eq_selected_preset", "Rock")
        .putBoolean("bass_enabled", true).commit();
    // The equalizer is enabled while it still works, and the effect calls made after the error
    // codes are set report failure.
    activity.equalizer.setEnabled(true);
    ((ShadowAudioEffect) Shadow.extract(activity.equalizer)).setErrorCode(-1);
    ((ShadowAudioEffect) Shadow.extract(activity.bassBoost)).setErrorCode(-1);
    // restoreState is static and takes the activity. Here it meets the saved effect settings while
    // both effects are failing.
    MainActivity.restoreState(activity);
    assertFalse(activity.findViewById(R.id.eqButton).isEnabled());
    assertFalse(activity.findViewById(R.id.bbButton).isEnabled());
    // The bass boost message is the latest dialog shown, so it is the one read here.
    assertEquals("Could not initialize Bass Boost on this Device.", dialogMessage());
  }

  @Test
  @Config(qualifiers = "land")
  public void landscapeOpensTheEqualizerBesideTheButtons() {
    MainActivity activity = launch(9);
    assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("eq"));
    assertEquals(0.5f, activity.findViewById(R.id.eqButton).getAlpha(), 0);
    View panel = activity.findViewById(R.id.fragment_Holder);
    assertEquals(View.VISIBLE, panel.getVisibility());
    // The panel takes 65% of the screen width, cast to int: 0.65 times screenWidth.
    assertEquals((int) (activity.screenWidth * 0.65), panel.getLayoutParams().width);
    // The button column also gets a positive width beside the panel.
    assertTrue(activity.findViewById(R.id.eq_bb_buttons_holder).getLayoutParams().width > 0);
  }
}
