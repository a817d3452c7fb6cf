package com.renveTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.media.AudioManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  /** Starts MainActivity at the given music volume (of 15) and runs its posted layout tasks. */
  static MainActivity launch(int volume) {
    AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService("audio");
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    return activity;
  }

  static int volume(MainActivity activity) {
    return activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
  }

  static String shown(MainActivity activity) {
    return ((TextView) activity.findViewById(R.id.amount_value)).getText().toString();
  }

  @Test
  public void launchBuildsTheMasterFaderAtTheStreamVolume() {
    MainActivity activity = launch(9);
    assertNotNull(activity.fader);
    assertEquals(60.0f, activity.fader.getLevel(), 0.01f);
    assertEquals("60.00%", shown(activity));
    assertNotNull(activity.equalizer);
    assertNotNull(activity.bassBoost);
  }
}
