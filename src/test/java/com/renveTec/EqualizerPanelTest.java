/*
 * Robolectric tests of the equalizer panel and its preset spinner, plus helpers the other test
 * classes reuse. click and select run the main looper so that posted work is done before
 * asserting. saveUserPreset writes one stored preset, and answer fills in and confirms the latest
 * dialog. With nothing stored the spinner has three rows, so the saved preset "Mine" sits at row
 * 3.
 */
package com.renveTec;

import static com.renveTec.LaunchTest.drag;
import static com.renveTec.LaunchTest.launch;
import static com.renveTec.LaunchTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.equalizer.BandControl;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EqualizerPanelTest {
  static void click(MainActivity activity, int id) {
    activity.findViewById(id).performClick();
    // Idling the main looper runs whatever the click posted, such as fragment changes, before the
    // caller asserts.
    ShadowLooper.idleMainLooper();
  }

  static Spinner spinner(MainActivity activity) {
    return activity.findViewById(R.id.eq_options_spinner);
  }

  static void select(MainActivity activity, int position) {
    spinner(activity).setSelection(position);
    ShadowLooper.idleMainLooper();
  }

  static BandControl band(MainActivity activity, int band) {
    // Returns the control of the given band index; bands holds five entries in these tests.
    return (BandControl) activity.faderGroup.bands.get(band);
  }

  /** Saves one user preset "Mine" with band k at k * 100 (equalizer units), as the panel stores it. */
  static void saveUserPreset() {
    // The preferences file name and key shapes must match what the activity loads, or "Mine" would
    // not appear. The stored levels are 0, 100, 200, 300 and 400.
    SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
        .getSharedPreferences("master fader", 0).edit().putInt("eq_presets_count", 1).putString("eq_preset_name0", "Mine");
    for (int k = 0; k < 5; k++) editor.putInt("eq_preset_level0-" + k, k * 100);
    // commit writes at once, so the next launch sees the preset.
    editor.commit();
  }

  static void answer(String text) {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // A null text leaves the dialog's view alone, for dialogs such as delete that only need
    // confirming. Otherwise the view is taken to be the EditText.
    if (text != null) ((EditText) Shadows.shadowOf(dialog).getView()).setText(text);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void eqButtonOpensAndClosesThePanelAndClosesTheBassPanel() {
    MainActivity activity = launch(9);
    click(activity, R.id.bbButton);
    assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("bass"));
    click(activity, R.id.eqButton);
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("bass"));
    assertEquals(1.0f, activity.findViewById(R.id.bbButton).getAlpha(), 0);
    assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("eq"));
    // Five bands and three spinner rows are what an empty preset store gives here.
    assertEquals(5, activity.faderGroup.bands.size());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_Holder).getVisibility());
    assertEquals(3, spinner(activity).getCount());
    click(activity, R.id.eqButton);
    assertEquals(View.GONE, activity.findViewById(R.id.fragment_Holder).getVisibility());
  }

  @Test
  public void switchTurnsTheEqualizerOnAndOff() {
    MainActivity activity = launch(9);
    click(activity, R.id.eqButton);
    click(activity, R.id.equalizer_switch);
    assertTrue(activity.equalizer.getEnabled());
    click(activity, R.id.equalizer_switch);
    assertFalse(activity.equalizer.getEnabled());
  }

  @Test
  public void builtInPresetMovesTheBandsAndHidesRenameAndDelete() {
    MainActivity activity = launch(9);
    click(activity, R.id.eqButton);
    select(activity, 1);
    // Row 1 is Rock, with band 0 at 500 and band 2 at -100. The faders show these as percentages
    // of the 1500 range top, so about 33.3 and -6.7.
    assertEquals(500, activity.equalizer.getBandLevel((short) 0));
    assertEquals(100.0f * 500 / 1500, band(activity, 0).getLevel(), 0.01f);
    assertEquals(100.0f * -100 / 1500, band(activity, 2).getLevel(), 0.01f);
    assertEquals("Rock", activity.selectedPreset);
    // A built-in preset hides both the rename button (save_button) and the delete button.
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.save_button).getVisibility());
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.delete_button).getVisibility());
  }

  @Test
  public void draggingABandSetsItsLevelAndAddsTheUserPreset() throws InterruptedException {
    MainActivity activity = launch(9);
    click(activity, R.id.eqButton);
    BandControl band = band(activity, 1);
    // 40.3 levels up from 0 lands within 1 above 40, which snaps to 40.
    drag(band.thumb, -band.trackHeight * 0.403f / 2);
    // This drag moves 40.3 levels, so one track height covers 200 levels.
    assertEquals(40.0f, band.getLevel(), 0.001f);
    // Any drag selects the "User-Preset" row and shows the delete button.
    assertEquals("User-Preset", spinner(activity).getSelectedItem());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.delete_button).getVisibility());
    // The worker sets the equalizer only after the settle delay, so the test waits for it before
    // checking 40% of 1500, which is 600.
    Thread worker = activity.faderGroup.updateThread;
    if (worker != null) worker.join(5000);
    assertEquals(600, activity.equalizer.getBandLevel((short) 1));
    assertTrue(activity.faderGroup.queuedIndices.isEmpty());

    // With the user preset selected, a drag also stores the levels in it.
    drag(band.thumb, -band.trackHeight * 0.203f / 2);
    // Another 20.3 levels snaps to 60, which is stored as 60% of 1500, or 900, for band 1 of
    // preset entry 0.
    assertEquals(60.0f, band.getLevel(), 0.001f);
    assertEquals((short) 900, ((ArrayList<?>) activity.faderGroup.presetLevels.get(0)).get(1));
  }

  @Test
  public void renameChangesTheSelectedUserPreset() {
    saveUserPreset();
    MainActivity activity = launch(9);
    click(activity, R.id.eqButton);
    // Row 3 is "Mine", and save_button opens the rename dialog for it.
    select(activity, 3);
    click(activity, R.id.save_button);
    answer("Evening");
    assertEquals("Evening", spinner(activity).getItemAtPosition(3));
    assertEquals("Evening", activity.faderGroup.presetNames.get(0));
  }

  @Test
  public void deleteRemovesTheSelectedUserPreset() {
    saveUserPreset();
    MainActivity activity = launch(9);
    click(activity, R.id.eqButton);
    select(activity, 3);
    click(activity, R.id.delete_button);
    // The delete dialog has no text to fill in, so null only confirms. The spinner drops back to
    // three rows with row 2 selected.
    answer(null);
    assertEquals(3, spinner(activity).getCount());
    assertTrue(activity.faderGroup.presetNames.isEmpty());
    assertTrue(activity.faderGroup.presetLevels.isEmpty());
    assertEquals(2, spinner(activity).getSelectedItemPosition());
  }

  @Test
  public void userPresetAppliesItsStoredLevels() {
    saveUserPreset();
    MainActivity activity = launch(9);
    click(activity, R.id.eqButton);
    select(activity, 3);
    // Stored levels are applied as they are: band 3 gets 300, and band 4's 400 shows as 400 / 1500
    // of the fader's 100.
    assertEquals(300, activity.equalizer.getBandLevel((short) 3));
    assertEquals(100.0f * 400 / 1500, band(activity, 4).getLevel(), 0.01f);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.save_button).getVisibility());
  }

  @Test
  public void panelStateIsSavedOnStopAndRestoredOnTheNextStart() {
    saveUserPreset();
    ActivityController<MainActivity> first = start(9);
    click(first.get(), R.id.eqButton);
    click(first.get(), R.id.equalizer_switch);
    select(first.get(), 1);
    // Stopping saves the open panel, the switch, the selected row and the user presets. The new
    // activity must reopen the eq panel with Rock applied and reload "Mine" with its levels.
    first.pause().stop();

    MainActivity next = launch(9);
    assertNotNull(next.getSupportFragmentManager().findFragmentByTag("eq"));
    assertTrue(next.equalizer.getEnabled());
    assertEquals(500, next.equalizer.getBandLevel((short) 0));
    assertEquals("Rock", spinner(next).getSelectedItem());
    assertEquals(new ArrayList<>(java.util.List.of("Mine")), next.faderGroup.presetNames);
    assertEquals(300, (short) ((ArrayList<?>) next.faderGroup.presetLevels.get(0)).get(3));
  }
}
