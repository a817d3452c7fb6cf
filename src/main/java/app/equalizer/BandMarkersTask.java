/*
 * Places one dash image per band label along the fader's track. Each label's text view is
 * positioned just left of its dash and centred on it vertically. Marker i sits at markerTop plus i
 * times the startY spacing plus markerHeight. After the last label it either posts a follow-up
 * action to the track when animating or calls onMarkersPlaced directly, so completion only happens
 * once every marker exists.
 */
package app.equalizer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renveTec.R;

import task.PostedAction;

public final class BandMarkersTask implements Runnable {
  public final boolean animate;
  public final BandControl band;
  public final float startY;

  public BandMarkersTask(BandControl band, float startY, boolean animate) {
    this.band = band;
    this.startY = startY;
    this.animate = animate;
  }

  public final void run() {
    int i = 0;
    while (true) {
      BandControl bandControl = band;
      if (i < bandControl.labels.size()) {
        // The marker height is 5% of the fader width; a width of 200 gives 10 px.
        bandControl.markerHeight = (int) (((double) bandControl.faderWidth) * 0.05d);
        // With markerTop 50, spacing 80, i = 2 and height 10, the dash top is 50 + 160 + 10 = 220.
        int top = (int) (bandControl.markerTop + (((float) i) * startY) + ((float) bandControl.markerHeight));
        ImageView imageView = new ImageView(bandControl.context);
        RelativeLayout.LayoutParams layoutParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = top;
        // The dash width is half the fader width plus half the scaled thumb width: faderWidth 200,
        // thumbScale 1 and thumbWidth 60 give 100 + 30 = 130 px.
        layoutParams.width =
            (int)
                (((float) (bandControl.faderWidth / 2))
                    + ((bandControl.thumbScale * ((float) bandControl.thumbWidth)) / 2.0f));
        layoutParams.height = bandControl.markerHeight;
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // Subtracting the width makes the dash end at the track's left edge, so this relies on the
        // track already having its laid-out position.
        layoutParams.leftMargin = bandControl.track.getLeft() - layoutParams.width;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.dash);
        imageView.setTranslationZ(1.0f);
        bandControl.parent.addView(imageView);
        if (i >= 0) {
          // List.set requires markers to already hold at least as many entries as there are
          // labels, or it throws IndexOutOfBoundsException.
          bandControl.markers.set(i, imageView);
          TextView textViewMarker = (TextView) band.labels.get(i);
          RelativeLayout.LayoutParams tvLayoutParams =
              (RelativeLayout.LayoutParams) textViewMarker.getLayoutParams();
          // Measuring with an unspecified height makes the label's measured size available before
          // layout.
          textViewMarker.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
          // Centres the label on the dash: a 30 px label beside a 10 px marker gets top - (15 - 5)
          // = top - 10.
          tvLayoutParams.topMargin =
              (int)
                  (((double) top)
                      - ((((double) textViewMarker.getMeasuredHeight()) * 0.5d)
                          - (((double) band.markerHeight) * 0.5d)));
          tvLayoutParams.rightMargin =
              layoutParams.width
                  + 7;
          // The label's right end sits 7 px left of the dash.
          tvLayoutParams.leftMargin =
              (layoutParams.leftMargin - textViewMarker.getMeasuredWidth())
                  - 7;
          textViewMarker.setLayoutParams(tvLayoutParams);
        }
        i++;
      } else {
        if (this.animate) {
          bandControl.track.post(new PostedAction(this, 21));
        } else {
          bandControl.onMarkersPlaced();
        }
        return;
      }
    }
  }
}
