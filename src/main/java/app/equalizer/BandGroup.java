/*
 * Keeps the equalizer panel's state on MainActivity so it outlives each fragment view. The
 * constructor loads the user presets from the "master fader" preferences. build() then creates a
 * BandControl column per band in bandsParent and fills presetSpinner. Drag handling fills the
 * three queue lists, and the thread held in updateThread consumes them. build only appends to
 * bands, so a rebuild needs a fresh bands list first.
 */
package app.equalizer;

import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.renveTec.MainActivity;
import com.renveTec.R;

import java.util.ArrayList;

import ui.PresetAdapter;
import util.StringFormat;

/**
 * The equalizer panel's band group. queuedIndices, queuedTimes and queuedBands are the parallel
 * queue of dragged bands for updateThread: band index, time queued and control. presetNames and
 * presetLevels are the user presets' names and band levels (equalizer units), and bands holds the
 * band controls in band order.
 */
public final class BandGroup {
  public final ArrayList<Integer> queuedIndices = new ArrayList<>();
  public final ArrayList<Long> queuedTimes = new ArrayList<>();
  public Thread updateThread;
  public final ArrayList<BandControl> queuedBands = new ArrayList<>();
  public Spinner presetSpinner;
  public final ArrayList<String> presetNames = new ArrayList<>();
  public final ArrayList<ArrayList<Short>> presetLevels = new ArrayList<>();
  public final MainActivity activity;
  public RelativeLayout bandsParent;
  public ArrayList<BandControl> bands = new ArrayList<>();

  /** Loads the user presets and the selected preset name that EqualizerPresetsFragment.onStop() saved. */
  public BandGroup(EqualizerPresetsFragment fragment, MainActivity activity, RelativeLayout bandsParent, Spinner spinner) {
    this.activity = activity;
    this.bandsParent = bandsParent;
    this.presetSpinner = spinner;
    SharedPreferences prefs = activity.getSharedPreferences("master fader", MainActivity.MODE_PRIVATE);
    int count = prefs.getInt("eq_presets_count", 0);
    for (int preset = 0; preset < count; preset++) {
      presetNames.add(prefs.getString(StringFormat.keyWithIndex("eq_preset_name", preset), ""));
      ArrayList<Short> levels = new ArrayList<>();
      // Each preset gets one level per band of the current equalizer, and a missing key reads as
      // 0.
      for (short band = 0; band < activity.equalizer.getNumberOfBands(); band++) {
        levels.add((short) prefs.getInt(StringFormat.keyWithIndices(preset, band, "eq_preset_level", "-"), 0));
      }
      presetLevels.add(levels);
    }
    // A preset name already chosen in this session wins over the saved one.
    if (activity.selectedPreset.isEmpty()) {
      activity.selectedPreset = prefs.getString("eq_selected_preset", "");
    }
  }

  /**
   * Builds one BandControl per equalizer band in bandsParent, side by side, at the band's current
   * level, and fills the spinner with the built-in presets followed by the user presets.
   */
  public static void build(BandGroup group) {
    MainActivity activity = group.activity;
    Equalizer equalizer = activity.equalizer;
    short[] range = equalizer.getBandLevelRange();
    // minLevel is the lower bound as a percentage of the upper bound, so the faders run from
    // minLevel to 100. For example, -1500..1500 gives -100, and -1200..1500 gives -80.
    int minLevel = range[0] * 100 / range[1];
    float density = activity.getResources().getDisplayMetrics().scaledDensity;
    int markerTop = (int) (20.0f * density);
    // The track is the fader height minus 120 scaled px, but never shorter than markerTop.
    int trackHeight = Math.max(activity.faderHeight - (int) (120.0f * density), markerTop);
    int side = Math.max(activity.screenHeight, activity.screenWidth);
    // Thumbs scale with the longer screen side: 1920 px gives a width of 115 and a height (12%) of
    // 230.
    int thumbWidth = (int) (side * 0.06);
    int columnWidth = thumbWidth * 4;
    ArrayList<String> labels = new ArrayList<>();
    // Label texts run top to bottom as max, 0 and min in dB. getBandLevelRange is in millibels, so
    // 1500 gives "15 dB".
    labels.add(range[1] / 100 + " dB");
    labels.add("0 dB");
    labels.add(range[0] / 100 + " dB");
    for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
      RelativeLayout column = new RelativeLayout(activity);
      RelativeLayout.LayoutParams columnParams = new RelativeLayout.LayoutParams(columnWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
      // Columns sit side by side: band 2 with a 460 px column starts at 920.
      columnParams.leftMargin = band * columnWidth;
      group.bandsParent.addView(column, columnParams);
      // The current band level as a percentage of the upper bound: -750 with a max of 1500 gives
      // -50.
      float level = equalizer.getBandLevel(band) * 100.0f / range[1];
      BandControl control = new BandControl(activity, column, R.drawable.bulb_purple, 100, minLevel, level,
          thumbWidth, (int) (side * 0.12), markerTop, trackHeight, labels);
      // Each thumb's listener carries its own band index and control, which the drag handling uses
      // as the queue key.
      control.thumb.setOnTouchListener(new BandTouchListener(group, band, control));
      group.bands.add(control);

      TextView frequency = new TextView(activity);
      // getCenterFreq returns milliHertz, so /1000 gives Hz. Integer division then turns 3600 Hz
      // into "3 kHz".
      int hertz = equalizer.getCenterFreq(band) / 1000;
      frequency.setText(hertz >= 1000 ? hertz / 1000 + " kHz" : hertz + " Hz");
      RelativeLayout.LayoutParams frequencyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      frequencyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      // The frequency label sits half a thumb below the track's bottom end, so a thumb at the
      // minimum does not cover it.
      frequencyParams.topMargin = markerTop + trackHeight + control.thumbHeight / 2;
      column.addView(frequency, frequencyParams);
    }

    ArrayList<String> names = new ArrayList<>();
    for (short preset = 0; preset < activity.presetCount; preset++) {
      names.add(equalizer.getPresetName(preset));
    }
    // Built-in presets come first, so spinner positions below presetCount are built-in and the
    // rest are user presets in presetNames order.
    names.addAll(group.presetNames);
    group.presetSpinner.setAdapter(new PresetAdapter(activity, android.R.layout.simple_spinner_item, names));
    int selected = names.indexOf(activity.selectedPreset);
    // An unknown name leaves the spinner's default selection.
    if (selected != -1) group.presetSpinner.setSelection(selected);
  }
}
