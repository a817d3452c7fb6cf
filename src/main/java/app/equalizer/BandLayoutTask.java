/*
 * Lays out the master fader relative to a reference text view. On a run where the activity has no
 * fader, it builds a new BandControl with six labels from 100 down to 0 and wires it to a
 * listener. On later runs it resizes the existing fader's track and rebuilds its markers only when
 * the computed height differs, then optionally restores saved state. The height is derived from
 * the reference view's top, which is only meaningful once that view has been laid out.
 */
package app.equalizer;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renveTec.MainActivity;
import com.renveTec.R;

import java.util.ArrayList;

import callback.FaderCallback;

public final class BandLayoutTask implements Runnable {
  public final MainActivity activity;
  public final float level;
  public final boolean refreshPresets;
  public final boolean showLabels;
  public final TextView textView;

  public BandLayoutTask(MainActivity activity, TextView marginReference, float level, boolean refreshPresets, boolean showLabels) {
    this.activity = activity;
    this.textView = marginReference;
    this.level = level;
    this.refreshPresets = refreshPresets;
    this.showLabels = showLabels;
  }

  public final void run() {
    MainActivity activity = this.activity;
    // scaledDensity also reflects the user's font scale, so every pixel size here grows with it;
    // at 2.0 the text margin is 80 px.
    float density = activity.getResources().getDisplayMetrics().scaledDensity;
    int textMargin = (int) (40.0f * density);
    TextView textView = this.textView;
    // The track height is the reference view's top minus 50 scaled units minus the text margin; at
    // density 2 a top of 600 gives 600 - 100 - 80 = 420 px.
    int newTopMargin = ((int) (((float) textView.getTop()) - (50.0f * density))) - textMargin;
    if (activity.fader == null) {
      RelativeLayout parentLayoutRl = (RelativeLayout) textView.getParent();
      ArrayList labelsList = new ArrayList();
      labelsList.add("100");
      labelsList.add("80");
      labelsList.add("60");
      labelsList.add("40");
      labelsList.add("20");
      labelsList.add("0");
      FaderCallback gestureListener = new FaderCallback(6);
      // The listener starts with no delegate and only gets one after the new band has been
      // attached to it.
      gestureListener.delegate = null;
      BandControl topBand =
          new BandControl(
              activity.activityContext,
              parentLayoutRl,
              R.drawable.bulb_purple,
              100,
              0,
              100,
              (int)(Math.max(activity.screenHeight,activity.screenWidth)*0.06),
              (int)(Math.max(activity.screenHeight,activity.screenWidth)*0.12),
              textMargin,
              newTopMargin,
              labelsList);
      topBand.changeListener = gestureListener;
      gestureListener.delegate = new FaderCallback(this, 5);
    } else {
      // Markers are removed before being re-added so they do not pile up. The level is then
      // re-applied and read back so the volume text matches the resized fader.
      if (activity.fader.trackHeight != newTopMargin) {
        activity.fader.trackHeight = newTopMargin;
        activity.fader.track.getLayoutParams().height = newTopMargin;
        activity.fader.removeMarkers();
        activity.fader.addMarkers(showLabels);
        activity.fader.setLevel(level);
        float currentProgressPercentage = activity.fader.getLevel();
        activity.updateVolumeText(currentProgressPercentage);
      }
      // State is restored only on the existing-fader path, whether or not the height changed.
      if (refreshPresets) {
        MainActivity.restoreState(activity);
      }
    }
  }
}
