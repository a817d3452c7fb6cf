package app.equalizer;

import android.view.MotionEvent;
import android.view.View;

import com.renveTec.MainActivity;

/**
 * ACTION_DOWN records this band as the held knob and stores its index. It also resets the move
 * counter. Moves go to handleBandDrag, and ACTION_UP or ACTION_CANCEL releases the knob.
 */
public final class BandTouchListener implements View.OnTouchListener {
 public final BandControl band;
 public final int bandIndex;
 public final BandGroup owner;

 public BandTouchListener(BandGroup owner, int bandIndex, BandControl band) {
  this.owner = owner;
  this.bandIndex = bandIndex;
  this.band = band;
 }

 @Override
 public final boolean onTouch(View view, MotionEvent mEvent) {
  int action = mEvent.getActionMasked();
  BandControl band = this.band;
  int bandIndex = this.bandIndex;
  BandGroup owner = this.owner;
  if(action == MotionEvent.ACTION_MOVE) {
   EqualizerPresetsFragment.handleBandDrag(owner.activity, owner.presetSpinner, bandIndex, band, mEvent);
  } else if(action == MotionEvent.ACTION_DOWN) {
   MainActivity top = owner.activity;
   top.heldKnob = band.thumb;
   top.moveCount[0] = 0;
   top.heldBand = band;
   top.heldBandIndex = bandIndex;
  } else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
   MainActivity top = owner.activity;
   top.heldKnob = null;
   top.moveCount[0] = 0;
  }

  // Returning true on ACTION_DOWN is what lets the later move and up events reach this listener.
  return true;
 }
}
