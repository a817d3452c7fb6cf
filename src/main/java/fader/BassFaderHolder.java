/*
 * Builds the bass boost panel's single fader and its readout inside a given layout. The fader runs
 * from 1000 down to 0 and starts at the bass boost's current rounded strength. A
 * FaderTouchListener on its thumb, given this holder and band index 0, handles drags. The holder
 * keeps root, fader and levelText so other code can reach them after build runs.
 */
package fader;

import android.widget.RelativeLayout;
import android.widget.TextView;

import app.equalizer.BandControl;
import app.equalizer.BassBoostFragment;
import app.equalizer.FaderTouchListener;

import com.renveTec.MainActivity;
import com.renveTec.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/** Holds the bass panel's fader, built in root, and the text that shows its level (0 to 1000). */
public final class BassFaderHolder {
  public final BassBoostFragment fragment;
  public final MainActivity activity;
  public RelativeLayout root;
  public BandControl fader;
  public TextView levelText;

  public BassFaderHolder(BassBoostFragment fragment, MainActivity activity, RelativeLayout root) {
    this.fragment = fragment;
    this.activity = activity;
    this.root = root;
  }

  /** Builds the fader in root at the current bass boost strength, with its level text below. */
  public static void build(BassFaderHolder holder) {
    MainActivity activity = holder.activity;
    float density = activity.getResources().getDisplayMetrics().scaledDensity;
    // markerTop is 40 scaled pixels. The track gets the fader height minus three markerTops, but
    // never less than one markerTop. For example, density 2 with faderHeight 600 gives markerTop
    // 80 and trackHeight 360.
    int markerTop = (int) (40.0f * density);
    int trackHeight = Math.max(activity.faderHeight - 3 * markerTop, markerTop);
    // Widths come from the larger screen side, so the fader keeps its size in either orientation.
    int side = Math.max(activity.screenHeight, activity.screenWidth);
    ArrayList<String> labels = new ArrayList<>();
    // Six labels: 1000, 800, 600, 400, 200 and 0.
    for (int label = 1000; label >= 0; label -= 200) labels.add(String.valueOf(label));
    float strength = activity.bassBoost.getRoundedStrength();
    holder.fader = new BandControl(activity, holder.root, R.drawable.bulb_purple, 1000, 0, strength,
        (int) (side * 0.06), (int) (side * 0.12), markerTop, trackHeight, labels);
    holder.fader.thumb.setOnTouchListener(new FaderTouchListener(holder, 0, holder.fader));

    holder.levelText = new TextView(activity);
    holder.levelText.setText(new DecimalFormat("0.00").format(holder.fader.getLevel()));
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    // Places the text half a thumb below the bottom of the track.
    params.topMargin = markerTop + trackHeight + holder.fader.thumbHeight / 2;
    holder.root.addView(holder.levelText, params);
  }
}
