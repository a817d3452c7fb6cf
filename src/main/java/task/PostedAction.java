/*
 * A Runnable that acts only in mode 21, where owner must be a BandMarkersTask; in every other mode
 * running it does nothing.
 */
package task;

import app.equalizer.BandMarkersTask;

/** Mode 21 finishes a BandMarkersTask: its control is told that the markers are in place. */
public final class PostedAction implements Runnable {
  public final Object owner;
  public final int mode;

  public PostedAction(Object owner, int mode) {
    this.owner = owner;
    this.mode = mode;
  }

  @Override
  public void run() {
    if (mode == 21) {
      ((BandMarkersTask) owner).band.onMarkersPlaced();
    }
  }
}
