/*
 * Runs as the BandGroup's updateThread and drains three parallel lists, queuedIndices, queuedTimes
 * and queuedBands, which share positions. The lists are read and changed only while the group's
 * lock is held. Each pass applies every entry older than SETTLE_NANOS, then sleeps that long
 * outside the lock.
 */
package worker;

import android.media.audiofx.Equalizer;

import app.equalizer.BandControl;
import app.equalizer.BandGroup;


/**
 * Applies queued band drags to the equalizer. An entry is applied once it has rested for
 * SETTLE_NANOS, so a band that is still being dragged is set once rather than on every move. The
 * thread ends, and clears the group's updateThread, when the queue is empty.
 */
public final class BandUpdateThread extends Thread {
  public static final long SETTLE_NANOS = 30_000_000L;
  public final BandGroup group;

  public BandUpdateThread(BandGroup group) {
    this.group = group;
  }

  @Override
  public void run() {
    while (true) {
      synchronized (group) {
        if (group.queuedIndices.isEmpty()) {
          group.updateThread = null;
          return;
        }
        long now = System.nanoTime();
        // The loop walks backwards, so removing entry k leaves the indices of earlier entries
        // valid.
        for (int k = group.queuedIndices.size() - 1; k >= 0; k--) {
          if (now - group.queuedTimes.get(k) < SETTLE_NANOS) continue;
          short band = group.queuedIndices.get(k).shortValue();
          BandControl control = group.queuedBands.get(k);
          group.queuedIndices.remove(k);
          group.queuedTimes.remove(k);
          group.queuedBands.remove(k);
          Equalizer equalizer = group.activity.equalizer;
          if (equalizer != null) {
            // A control's level is a percentage of the top of the band range. For example, level
            // 40 with a range top of 1500 sets 600.
            equalizer.setBandLevel(band, (short) (control.getLevel() * equalizer.getBandLevelRange()[1] / 100));
          }
        }
      }
      try {
        Thread.sleep(SETTLE_NANOS / 1_000_000L);
      } catch (InterruptedException e) {
        group.updateThread = null;
        return;
      }
    }
  }
}
