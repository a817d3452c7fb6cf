/*
 * Handles touches for two kinds of fader, chosen by mode. Mode 0 drives a bass fader directly: it
 * moves the thumb, snaps and clamps the level, applies it as bass boost strength and shows it as
 * text. Other modes forward moves to EqualizerPresetsFragment.handleBandDrag for the band the
 * activity marks as held. Both modes use the activity's heldKnob and moveCount fields, which
 * ACTION_UP or ACTION_CANCEL clear. Mode 0 also uses heldBand and fingerOffset, and sets heldKnob
 * and heldBand on ACTION_DOWN.
 */
package app.equalizer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.renveTec.MainActivity;

import fader.BassFaderHolder;

import java.text.DecimalFormat;

/**
 * In mode 0, owner is a BassFaderHolder and target is a BandControl. Any other mode expects an
 * EqualizerPresetsFragment and a Spinner.
 */
public final class FaderTouchListener implements View.OnTouchListener {
 public final int mode;
 public final Object owner;
 public final Object target;

 public FaderTouchListener(Object owner, int mode, Object target) {
  this.mode = mode;
  this.owner = owner;
  this.target = target;
 }

 @Override
 public final boolean onTouch(View view, MotionEvent mEvent) {
  switch (this.mode) {
   default:
    androidx.fragment.app.Fragment fragment = (EqualizerPresetsFragment)this.owner;
    if(fragment.getActivity() != null) {
     int action = mEvent.getActionMasked();
     // A drag is handled only while a knob is held.
     if(action == MotionEvent.ACTION_MOVE) {
      if(((MainActivity)fragment.getActivity()).heldKnob != null) {
       MainActivity activity = (MainActivity)fragment.getActivity();
       // heldBandIndex holds the band index stored on ACTION_DOWN by BandTouchListener.
       int faderIndex = ((MainActivity)fragment.getActivity()).heldBandIndex;
       BandControl band = ((MainActivity)fragment.getActivity()).heldBand;
       EqualizerPresetsFragment.handleBandDrag(activity, (Spinner) target, faderIndex, band, mEvent);
      }
     } else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      ((MainActivity)fragment.getActivity()).heldKnob = null;
      ((MainActivity)fragment.getActivity()).moveCount[0] = 0;
     }
    }

    // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
    return false;

   case 0:
    int action2 = mEvent.getActionMasked();
    BandControl bandControl = (BandControl) target;
    BassFaderHolder faderHolder = (BassFaderHolder) owner;
    if(action2 == MotionEvent.ACTION_MOVE) {
     MainActivity top = faderHolder.activity;
     if(top != null) {

      float pixels = mEvent.getRawY();
      int[] moveCount = top.moveCount;
      // The first move after ACTION_DOWN only records the gap between the finger and the thumb's
      // top, so later moves keep that gap instead of jumping the thumb under the finger.
      if(moveCount[0] == 0) {
       float[] fingerOffset = top.fingerOffset;

       fingerOffset[0] = pixels - bandControl.thumb.getY();
      } else {
       float[] fingerOffset = top.fingerOffset;
       float y = pixels - fingerOffset[0];
       float level = bandControl.levelForY(y);
       // The cast truncates, so step is the tens count. Example: level 40.6 gives step 4, which is
       // even and within 1.00 of 40, so the level snaps to 40. Level 39.5 gives step 3, which is
       // odd, so the thumb just follows the finger.
       int step = (int)level / 10;
       // Snap to even multiples of ten when close enough
       if(step % 2 == 0) {
        if(Math.abs(level - (float)(step * 10)) < 1.00F) {
         bandControl.setLevel((float)(step * 10));
        } else {
         bandControl.thumb.setY(y);
        }
       } else {
        bandControl.thumb.setY(y);
       }

       // Clamping follows the snap or move, so a drag past either end settles on maxLevel or
       // minLevel.
       if(bandControl.getLevel() > (float)bandControl.maxLevel) {
        bandControl.setLevel(bandControl.maxLevel);
       }

       if(bandControl.getLevel() < bandControl.minLevel) {
        bandControl.setLevel(bandControl.minLevel);
       }

       try {
        // Strength uses the level truncated to a whole number, and a failure only shows a toast.
        top.bassBoost.setStrength((short) ((int)bandControl.getLevel()));
       } catch (Exception e) {
        Toast.makeText(top, "Could not Set Bass Level", Toast.LENGTH_SHORT).show();
       }

       DecimalFormat format = new DecimalFormat("0.00");
       String levelString = format.format(bandControl.getLevel());
       top.bassFaderHolder.levelText.setText(levelString);
      }

      moveCount[0]++;
     }
    } else if(action2 == MotionEvent.ACTION_DOWN) {
     MainActivity top = faderHolder.activity;
     top.heldKnob = bandControl.thumb;
     top.moveCount[0] = 0;
     top.heldBand = bandControl;
    } else if(action2 == MotionEvent.ACTION_UP || action2 == MotionEvent.ACTION_CANCEL) {
     MainActivity top = faderHolder.activity;
     top.heldKnob = null;
     top.moveCount[0] = 0;
    }

   return true;
  }
 }
}
