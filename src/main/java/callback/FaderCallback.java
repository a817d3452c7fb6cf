/*
 * A BandChangeCallback whose behaviour is chosen by mode when it is built. The owner is cast to a
 * BandLayoutTask only in mode 5, so other modes may pass null, as the one-argument constructor
 * does. Every mode other than 5 takes the delegate branch, not only mode 6.
 */
package callback;

import app.equalizer.BandChangeCallback;
import app.equalizer.BandControl;
import app.equalizer.BandLayoutTask;
import app.equalizer.MasterFaderTouchListener;

import com.renveTec.MainActivity;

/**
 * Mode 6 hands the first change on to its delegate and then drops it, so the hand-off runs once.
 * Mode 5 makes a newly laid-out control the activity's master fader: it sets the control to the
 * level the BandLayoutTask was given, shows it, attaches the drag listener, and restores the saved
 * state when the task asks for it.
 */
public final class FaderCallback implements BandChangeCallback {
  public final Object owner;
  public final int mode;
  public BandChangeCallback delegate;

  public FaderCallback(int mode) {
    this(null, mode);
  }

  public FaderCallback(Object owner, int mode) {
    this.owner = owner;
    this.mode = mode;
  }

  @Override
  public void onBandChanged(BandControl band) {
    if (mode == 5) {
      BandLayoutTask task = (BandLayoutTask) owner;
      MainActivity activity = task.activity;
      activity.fader = band;
      band.setLevel(task.level);
      activity.updateVolumeText(band.getLevel());
      band.thumb.setOnTouchListener(new MasterFaderTouchListener(activity, new int[1], new float[1], new float[1]));
      if (task.refreshPresets) {
        MainActivity.restoreState(activity);
      }
    } else {
      BandChangeCallback next = delegate;
      // Clearing delegate before the call means a later change finds null and does nothing, even a
      // change raised from inside the delegate.
      delegate = null;
      if (next != null) next.onBandChanged(band);
    }
  }
}
