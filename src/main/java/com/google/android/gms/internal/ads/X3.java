package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.equalizer.BandControl;
import app.equalizer.BandTouchListener;
import app.equalizer.EqualizerPresetsFragment;

import com.renveTec.MainActivity;
import com.renveTec.R;

import java.util.ArrayList;

import ui.PresetAdapter;
import util.StringFormat;

/**
 * The equalizer panel's band group (the class name is the shrinker's, not ads code). a, b and d
 * are the parallel queue of dragged bands for the update thread c: band index, time queued and
 * control. e is the preset spinner, f and g the user presets' names and band levels (equalizer
 * units), h the activity, i the bands' parent and j the band controls in band order.
 */
public final class X3 {
  public final ArrayList a = new ArrayList();
  public final ArrayList b = new ArrayList();
  public Thread c;
  public final ArrayList d = new ArrayList();
  public Spinner e;
  public final ArrayList f = new ArrayList();
  public final ArrayList g = new ArrayList();
  public final MainActivity h;
  public RelativeLayout i;
  public ArrayList j = new ArrayList();

  /** Loads the user presets and the selected preset name that EqualizerPresetsFragment.D() saved. */
  public X3(EqualizerPresetsFragment fragment, MainActivity activity, RelativeLayout bandsParent, Spinner spinner) {
    this.h = activity;
    this.i = bandsParent;
    this.e = spinner;
    SharedPreferences prefs = activity.getSharedPreferences("master fader", MainActivity.MODE_PRIVATE);
    int count = prefs.getInt("eq_presets_count", 0);
    for (int preset = 0; preset < count; preset++) {
      f.add(prefs.getString(StringFormat.keyWithIndex("eq_preset_name", preset), ""));
      ArrayList<Short> levels = new ArrayList<>();
      for (short band = 0; band < activity.equalizer.getNumberOfBands(); band++) {
        levels.add((short) prefs.getInt(StringFormat.keyWithIndices(preset, band, "eq_preset_level", "-"), 0));
      }
      g.add(levels);
    }
    if (activity.selectedPreset.isEmpty()) {
      activity.selectedPreset = prefs.getString("eq_selected_preset", "");
    }
  }

  /**
   * Builds one BandControl per equalizer band in i, side by side, at the band's current level,
   * and fills the spinner with the built-in presets followed by the user presets.
   */
  public static void a(X3 group) {
    MainActivity activity = group.h;
    Equalizer equalizer = activity.equalizer;
    short[] range = equalizer.getBandLevelRange();
    int minLevel = range[0] * 100 / range[1];
    float density = activity.getResources().getDisplayMetrics().scaledDensity;
    int markerTop = (int) (20.0f * density);
    int trackHeight = Math.max(activity.faderHeight - (int) (120.0f * density), markerTop);
    int side = Math.max(activity.screenHeight, activity.screenWidth);
    int thumbWidth = (int) (side * 0.06);
    int columnWidth = thumbWidth * 4;
    ArrayList<String> labels = new ArrayList<>();
    labels.add(range[1] / 100 + " dB");
    labels.add("0 dB");
    labels.add(range[0] / 100 + " dB");
    for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
      RelativeLayout column = new RelativeLayout(activity);
      RelativeLayout.LayoutParams columnParams = new RelativeLayout.LayoutParams(columnWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
      columnParams.leftMargin = band * columnWidth;
      group.i.addView(column, columnParams);
      float level = equalizer.getBandLevel(band) * 100.0f / range[1];
      BandControl control = new BandControl(activity, column, R.drawable.bulb_purple, 100, minLevel, level,
          thumbWidth, (int) (side * 0.12), markerTop, trackHeight, labels);
      control.thumb.setOnTouchListener(new BandTouchListener(group, band, control));
      group.j.add(control);

      TextView frequency = new TextView(activity);
      int hertz = equalizer.getCenterFreq(band) / 1000;
      frequency.setText(hertz >= 1000 ? hertz / 1000 + " kHz" : hertz + " Hz");
      RelativeLayout.LayoutParams frequencyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      frequencyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      frequencyParams.topMargin = markerTop + trackHeight + control.thumbHeight / 2;
      column.addView(frequency, frequencyParams);
    }

    ArrayList<String> names = new ArrayList<>();
    for (short preset = 0; preset < activity.presetCount; preset++) {
      names.add(equalizer.getPresetName(preset));
    }
    names.addAll(group.f);
    group.e.setAdapter(new PresetAdapter(activity, android.R.layout.simple_spinner_item, names));
    int selected = names.indexOf(activity.selectedPreset);
    if (selected != -1) group.e.setSelection(selected);
  }
}
