/*
 * Robolectric tests of leaving the app. They cover stopping everything on back, keeping the
 * effects through the foreground AudioEffectService and its permission notice, the service itself,
 * and ads start-up. keepEffects builds a known state: equalizer on, user preset "Mine", and bass
 * on at 500. It then walks through the back dialogs, so later tests can check what the service
 * intent carries.
 */
package com.renveTec;

import static com.renveTec.EqualizerPanelTest.click;
import static com.renveTec.EqualizerPanelTest.saveUserPreset;
import static com.renveTec.EqualizerPanelTest.select;
import static com.renveTec.LaunchTest.dialogMessage;
import static com.renveTec.LaunchTest.drag;
import static com.renveTec.LaunchTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.equalizer.BandControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitAndServiceTest {
  static void press(int button) {
    // Clicks a button on the most recent dialog, then runs the main looper so the next dialog or
    // action is ready.
    ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    ShadowLooper.idleMainLooper();
  }

  /** Chooses "keep effects" and confirms it, with the user preset "Mine" and bass strength 500. */
  static MainActivity keepEffects() {
    saveUserPreset();
    MainActivity activity = launch(9);
    click(activity, R.id.eqButton);
    click(activity, R.id.equalizer_switch);
    select(activity, 3);
    click(activity, R.id.bbButton);
    click(activity, R.id.bassSwitch);
    BandControl bass = activity.bassFaderHolder.fader;
    drag(bass.thumb, -bass.trackHeight * 0.5f);
    activity.onBackPressed();
    // The order matters: the first press answers the exit dialog, and the second answers the
    // dialog that it opens.
    press(DialogInterface.BUTTON_NEGATIVE);
    press(DialogInterface.BUTTON_POSITIVE);
    return activity;
  }

  @Test
  public void stopAndExitReleasesTheEffectsAndFinishes() {
    MainActivity activity = launch(9);
    activity.onBackPressed();
    // The positive answer on the exit dialog releases both effects, which leaves their fields
    // null, and finishes the activity.
    press(DialogInterface.BUTTON_POSITIVE);
    assertNull(activity.equalizer);
    assertNull(activity.bassBoost);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void keepEffectsWithoutPermissionHandsTheIntentOnAfterTheNotice() {
    Application app = RuntimeEnvironment.getApplication();
    MainActivity activity = keepEffects();
    assertTrue(dialogMessage().startsWith("Master Fader needs Permission"));
    // No service starts until the permission notice is confirmed.
    assertNull(Shadows.shadowOf(app).peekNextStartedService());
    press(DialogInterface.BUTTON_POSITIVE);
    Intent intent = Shadows.shadowOf(app).getNextStartedService();
    // The intent carries the user preset's index 0, the band levels under eq_levels keys (band 3
    // is 300), and the bass strength as a float.
    assertEquals(0, intent.getIntExtra("user_presets_index", -1));
    assertEquals((short) 300, intent.getShortExtra("eq_levels3", (short) 0));
    assertEquals(500.0f, intent.getFloatExtra("bass_level", 0), 0.01f);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void serviceAppliesTheEffectsAndRunsInTheForeground() throws InterruptedException {
    Application app = RuntimeEnvironment.getApplication();
    // Permission is granted first, so keepEffects starts the service without the notice. It is
    // then denied, so the service's own check shows the toast.
    Shadows.shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    keepEffects();
    Intent intent = Shadows.shadowOf(app).getNextStartedService();
    Shadows.shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS");
    AudioEffectService service = Robolectric.buildService(AudioEffectService.class, intent).create().startCommand(0, 1).get();

    assertTrue(service.equalizer.getEnabled());
    assertEquals(400, service.equalizer.getBandLevel((short) 4));
    assertTrue(service.bassBoost.getEnabled());
    assertEquals(500, service.bassBoost.getRoundedStrength());
    Notification notification = Shadows.shadowOf(service).getLastForegroundNotification();
    assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
    assertEquals("Audio Effect Active", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    // The check runs on the thread named PermissionCheckThread. Joining that thread makes sure the
    // toast has been posted, and idling the main looper then shows it.
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (thread.getName().equals("PermissionCheckThread")) thread.join(5000);
    }
    ShadowLooper.idleMainLooper();
    assertEquals("Audio effects keep running without a notification", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void adsInitialiseThroughTheHolderAndShowThePlaceholder() {
    com.google.android.gms.ads.internal.client.MobileAdsSettingManager ads =
        com.google.android.gms.ads.internal.client.MobileAdsSettingManager.getInstance();
    // Resets the ad settings' flags, so this launch must initialise them from the start.
    ads.isInitializing = false;
    ads.isInitialized = false;
    MainActivity activity = launch(9);
    assertTrue(ads.isInitialized);
    assertFalse(ads.isInitializing);
    // In these tests the ad container's first child is a text placeholder.
    TextView placeholder = (TextView) ((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0);
    assertEquals("Ad", placeholder.getText().toString());
  }
}
