package worker;

import android.media.audiofx.Equalizer;

import app.equalizer.BandControl;

import com.google.android.gms.internal.ads.X3;

/**
 * Applies queued band drags to the equalizer. An entry is applied once it has rested for
 * SETTLE_NANOS, so a band that is still being dragged is set once rather than on every move. The
 * thread ends, and clears the group's c, when the queue is empty.
 */
public final class BandUpdateThread extends Thread {
  public static final long SETTLE_NANOS = 30_000_000L;
  public final X3 group;

  public BandUpdateThread(X3 group) {
    this.group = group;
  }

  @Override
  public void run() {
    while (true) {
      synchronized (group) {
        if (group.a.isEmpty()) {
          group.c = null;
          return;
        }
        long now = System.nanoTime();
        for (int k = group.a.size() - 1; k >= 0; k--) {
          if (now - (Long) group.b.get(k) < SETTLE_NANOS) continue;
          short band = ((Integer) group.a.get(k)).shortValue();
          BandControl control = (BandControl) group.d.get(k);
          group.a.remove(k);
          group.b.remove(k);
          group.d.remove(k);
          Equalizer equalizer = group.h.equalizer;
          if (equalizer != null) {
            equalizer.setBandLevel(band, (short) (control.getLevel() * equalizer.getBandLevelRange()[1] / 100));
          }
        }
      }
      try {
        Thread.sleep(SETTLE_NANOS / 1_000_000L);
      } catch (InterruptedException e) {
        group.c = null;
        return;
      }
    }
  }
}
