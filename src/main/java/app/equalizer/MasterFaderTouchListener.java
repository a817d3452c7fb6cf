/*
 * Drags the master fader on MainActivity and updates the volume text and mute state after each
 * move. It snaps and clamps the level the same way the equalizer bands do. State lives in
 * one-element arrays owned by the creator, so it persists between calls and can be shared.
 */
package app.equalizer;

import android.view.MotionEvent;
import android.view.View;

import com.renveTec.MainActivity;

/**
 * Drags the master fader. The arrays are passed in, so the touch count and offsets live with
 * whoever created them.
 */
public final class MasterFaderTouchListener implements View.OnTouchListener {
  public final MainActivity activity;
  public final int[] touchState;
  public final float[] startY;
  public final float[] baseOffset;

  public MasterFaderTouchListener(MainActivity activity, int[] touchState, float[] startY, float[] baseOffset) {
    this.activity = activity;
    this.touchState = touchState;
    this.startY = startY;
    this.baseOffset = baseOffset;
  }

  public final boolean onTouch(View view, MotionEvent event) {
    int actionMasked = event.getActionMasked();
    int[] touchState = this.touchState;
    // Only ACTION_MOVE moves the thumb. DOWN, UP and CANCEL reset the count, so each drag starts
    // by recording a fresh finger offset.
    if (actionMasked == MotionEvent.ACTION_MOVE) {
      float newY = event.getRawY();
      int state = touchState[0];
      float[] startY = this.startY;
      MainActivity activity = this.activity;
      if (state == 0) {
        // The first MOVE of a drag only records the finger's distance from the thumb top, so the
        // thumb does not jump.
        startY[0] = newY - activity.fader.thumb.getY();
      } else {
        float[] baseOffset = this.baseOffset;
        // Half the thumb height is stored once; the 0 check keeps the first value.
        if (baseOffset[0] == 0.0f) {
          baseOffset[0] = (float) (activity.fader.thumbHeight * 0.5);
        }
        // newLevel is a thumb top Y, not a level; levelForY converts it.
        float newLevel = newY - startY[0];
        float snappedValue = activity.fader.levelForY(newLevel);
        int snappedInt = (int) snappedValue / 10;
        // Same snapping as the equalizer bands: 80.4 becomes 80, while 70.4 is left where the
        // finger puts it.
        if (snappedInt % 2 == 0 && Math.abs(snappedValue - ((float) (snappedInt * 10))) < 1.0f) {
          activity.fader.setLevel((float) (snappedInt * 10));
        } else {
          activity.fader.thumb.setY(newLevel);
        }
        // The clamp uses getLevel, which recomputes from Y after a free move, so a thumb dragged
        // past either end is put back at maxLevel or minLevel.
        if (activity.fader.getLevel() > ((float) activity.fader.maxLevel)) {
          activity.fader.setLevel((float) activity.fader.maxLevel);
        }
        if (activity.fader.getLevel() < ((float) activity.fader.minLevel)) {
          activity.fader.setLevel((float) activity.fader.minLevel);
        }
        // The text and mute state always get the already clamped level.
        activity.updateVolumeText(activity.fader.getLevel());
        activity.toggleMute();
      }
      // The count increases only on MOVE events, so every later MOVE of the same drag moves the
      // thumb.
      touchState[0] = touchState[0] + 1;
    } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      touchState[0] = 0;
    } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      touchState[0] = 0;
    } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
      touchState[0] = 0;
    }
    // Returning true keeps the view receiving the MOVE events that follow DOWN.
    return true;
  }
}
