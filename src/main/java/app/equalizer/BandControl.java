/*
 * Builds one vertical fader and converts between levels and thumb positions. The constructor adds
 * the track, the thumb and one label per text to the given parent, then sets the starting level
 * and posts marker placement. setLevel maps a level linearly to a thumb Y and records both, and
 * levelForY maps any Y back to a level. getLevel returns the recorded level while the thumb is
 * still where setLevel put it, and otherwise recomputes it from the Y. onMarkersPlaced forwards to
 * changeListener when one is set.
 */
package app.equalizer;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One vertical fader in a RelativeLayout: a track, a thumb that slides along it, and one label per
 * dash marker beside the track. maxLevel sits at the top of the track and minLevel at the bottom.
 * The thumb is moved only through its translation, so its Y is the level's position even before
 * the first layout pass.
 */
public final class BandControl {
  public final Context context;
  public final RelativeLayout parent;
  public ImageView thumb;
  public ImageView track;
  /**
   * labels and markers are parallel lists: the constructor adds one null marker slot per label, so
   * marker i belongs to label i.
   */
  public final ArrayList labels = new ArrayList();
  public final ArrayList markers = new ArrayList();
  public int markerHeight;
  public final int markerTop;
  public final int faderWidth;
  public final float thumbScale = 1.0f;
  public final int thumbWidth;
  public final int thumbHeight;
  public int trackHeight;
  public final int maxLevel;
  public final int minLevel;
  public BandChangeCallback changeListener;
  /** The level last set, and the thumb Y it gave: a level read back at that Y is exact. */
  private float level;
  private float levelY;

  public BandControl(Context context, RelativeLayout parent, int thumbDrawable, int maxLevel, int minLevel, float level,
      int thumbWidth, int thumbHeight, int markerTop, int trackHeight, ArrayList labelTexts) {
    this.context = context;
    this.parent = parent;
    this.maxLevel = maxLevel;
    this.minLevel = minLevel;
    this.thumbWidth = thumbWidth;
    this.thumbHeight = thumbHeight;
    this.faderWidth = thumbWidth;
    this.markerTop = markerTop;
    this.trackHeight = trackHeight;

    track = new ImageView(context);
    track.setBackgroundColor(Color.GRAY);
    // The track is a sixth of the thumb width but never under 4 px. For example, thumbWidth 60
    // gives 10, and 18 gives 4 because 18/6 is only 3.
    RelativeLayout.LayoutParams trackParams = new RelativeLayout.LayoutParams(Math.max(4, thumbWidth / 6), trackHeight);
    trackParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    trackParams.topMargin = markerTop;
    parent.addView(track, trackParams);

    thumb = new ImageView(context);
    thumb.setImageResource(thumbDrawable);
    thumb.setScaleType(ImageView.ScaleType.FIT_XY);
    RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(thumbWidth, thumbHeight);
    thumbParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    // A raised Z draws the thumb above the track and the labels, even though the labels are added
    // after it.
    thumb.setTranslationZ(2.0f);
    parent.addView(thumb, thumbParams);

    for (Object text : labelTexts) {
      TextView label = new TextView(context);
      label.setText(text.toString());
      parent.addView(label, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
      labels.add(label);
      // The slot stays null until a marker is placed for this label.
      markers.add(null);
    }
    // The level is set before markers are posted, so the thumb already has its Y when the task
    // runs.
    setLevel(level);
    addMarkers(false);
  }

  /** The level whose position on the track lies under the centre of a thumb whose top is at y. */
  public float levelForY(float y) {
    // Worked example with maxLevel 100, minLevel -100, trackHeight 400, markerTop 40 and
    // thumbHeight 80: y 200 puts the centre at 240, which is 200 below markerTop, so the level is
    // 100 - 200*200/400 = 0, and y 0 gives 100.
    return maxLevel - (y + thumbHeight / 2.0f - markerTop) * (maxLevel - minLevel) / trackHeight;
  }

  public float getLevel() {
    // The exact float comparison makes a level given to setLevel read back unchanged, with no
    // rounding through the Y. Any other setY, such as a free drag, makes the level come from
    // levelForY.
    return thumb.getY() == levelY ? level : levelForY(thumb.getY());
  }

  public void setLevel(float level) {
    // Inverse of levelForY: with the numbers above, level 0 gives 40 + 100*400/200 - 40 = 200.
    thumb.setY(markerTop + (maxLevel - level) * trackHeight / (maxLevel - minLevel) - thumbHeight / 2.0f);
    this.level = level;
    this.levelY = thumb.getY();
  }

  /** Places the markers and labels once the track has been laid out. */
  public void addMarkers(boolean animate) {
    // Labels are spread evenly from the top to the bottom of the track. For example, 3 labels on a
    // 400 px track are 200 apart, and one label or none gives 0.
    float spacing = labels.size() > 1 ? (float) trackHeight / (labels.size() - 1) : 0;
    track.post(new BandMarkersTask(this, spacing, animate));
  }

  public void removeMarkers() {
    for (int i = 0; i < markers.size(); i++) {
      // A slot can be null if its marker was never placed or was already removed. Setting it to
      // null keeps the list the same size as labels.
      if (markers.get(i) != null) parent.removeView((View) markers.get(i));
      markers.set(i, null);
    }
  }

  public void removeLabels() {
    // The labels leave the parent but stay in the list.
    for (Object label : labels) parent.removeView((View) label);
  }

  public void onMarkersPlaced() {
    if (changeListener != null) changeListener.onBandChanged(this);
  }
}
