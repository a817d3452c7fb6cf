/*
 * Launches MainActivity under Robolectric and checks what the launch builds. start sets the music
 * stream volume before the activity is built, so the activity reads that volume when it is
 * created. It then idles the main looper so that work posted during setup has run before any
 * assertion. MasterFaderTest imports launch, volume, text, drag and dialogMessage from here. At
 * volume 9 of 15 the fader starts at 9 * 100 / 15 = 60, which is shown as 60.00%.
 */
package com.renveTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  /** Starts MainActivity at the given music volume (of 15) and runs its posted layout tasks. */
  static ActivityController<MainActivity> start(int volume) {
    AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService("audio");
    // Flags 0 means the change shows no volume UI and plays no sound.
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    // Runs the tasks still queued on the main looper after setup(), so views filled in by posted
    // work are ready for the caller.
    ShadowLooper.idleMainLooper();
    return controller;
  }

  static MainActivity launch(int volume) {
    return start(volume).get();
  }

  static int volume(MainActivity activity) {
    return activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
  }

  static String text(MainActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Presses a view, records the finger on a first move, then moves it by dy pixels. */
  static void drag(View view, float dy) {
    long now = SystemClock.uptimeMillis();
    float y = 300;
    // Actions 0, 2, 2, 1 are down, move, move and up. The first move stays at y, the second moves
    // by dy, and up ends where the finger was. A negative dy moves the finger up the screen.
    for (float[] step : new float[][] {{0, y}, {2, y}, {2, y + dy}, {1, y + dy}}) {
      MotionEvent event = MotionEvent.obtain(now, now, (int) step[0], 10, step[1], 0);
      view.dispatchTouchEvent(event);
      // Each event came from MotionEvent's pool, so it is recycled once it has been dispatched.
      event.recycle();
    }
    // Lets any work posted by the touch handlers run before the caller checks the fader.
    ShadowLooper.idleMainLooper();
  }

  static String dialogMessage() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // Gives null when no alert dialog has been shown, so a test can assert that no message
    // appeared.
    return dialog == null ? null : Shadows.shadowOf(dialog).getMessage().toString();
  }

  @Test
  public void launchBuildsTheMasterFaderAtTheStreamVolume() {
    MainActivity activity = launch(9);
    assertNotNull(activity.fader);
    assertEquals(60.0f, activity.fader.getLevel(), 0.01f);
    assertEquals("60.00%", text(activity, R.id.amount_value));
    assertNotNull(activity.equalizer);
    assertNotNull(activity.bassBoost);
  }

  @Test
  public void launchBelowAndroid11ReadsTheDisplaySize() {
    int sdk = Build.VERSION.SDK_INT;
    // Q is API 29, below Android 11 (API 30), so the activity takes its older path. SDK_INT is a
    // static field for the whole JVM, which is why the finally block restores it.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
    try {
      MainActivity activity = launch(9);
      // No dialog means the older path launched without an error message.
      assertNull(dialogMessage());
      assertTrue(activity.screenHeight > 0);
      assertEquals("60.00%", text(activity, R.id.amount_value));
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }
  }
}
