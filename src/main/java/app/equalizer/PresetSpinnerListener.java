/*
 * Applies the preset chosen in the spinner. Positions below the activity's presetCount are
 * built-in equalizer presets: the device equalizer loads them and each band fader is set from its
 * level. Later positions are user presets and go to applyPreset. The delete and rename buttons are
 * hidden for built-in presets and shown for user ones, and any failure shows a not-supported
 * dialog.
 */
package app.equalizer;

import android.app.AlertDialog;
import android.media.audiofx.Equalizer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.renveTec.MainActivity;
import com.renveTec.R;



public final class PresetSpinnerListener implements AdapterView.OnItemSelectedListener {
 public final EqualizerPresetsFragment fragment;
 public final Spinner spinner;

 public PresetSpinnerListener(EqualizerPresetsFragment fragment, Spinner spinner) {
  this.fragment = fragment;
  this.spinner = spinner;
 }

 @Override
 public final void onItemSelected(AdapterView adapterView, View view, int i, long l) {
  // A "." tag marks a programmatic selection that is skipped once
  if(spinner.getTag() != null && spinner.getTag().toString().equals(".")) {
   // Clearing the tag means each "." mark skips only one selection.
   spinner.setTag("");
  } else {
   EqualizerPresetsFragment fragment = this.fragment;
   MainActivity activity = ((MainActivity)fragment.getActivity());
   if(fragment.getActivity() != null) {
    ImageView deleteButton = fragment.getActivity().findViewById(R.id.delete_button);
    ImageView renameButton = fragment.getActivity().findViewById(R.id.save_button);
    Equalizer equalizer = ((MainActivity)fragment.getActivity()).equalizer;
    Spinner spinner = fragment.getActivity().findViewById(R.id.eq_options_spinner);
    int position = spinner.getSelectedItemPosition();
    ((MainActivity)fragment.getActivity()).selectedPreset = spinner.getSelectedItem().toString();
    if(position >= 0) {
     try {
      if(position < activity.presetCount) {
       if(deleteButton != null) {
        deleteButton.setVisibility(View.INVISIBLE);
       }

       if(renameButton != null) {
        renameButton.setVisibility(View.INVISIBLE);
       }

       equalizer.usePreset((short)position);
       Equalizer.Settings settings = equalizer.getProperties();

       // Band levels are in millibels, and each is scaled to a percentage of the range's upper
       // bound. Example: a level of 300 with an upper bound of 1500 gives 300 / 1500 * 100 = 20.
       for(int band = 0; band < settings.bandLevels.length; ++band) {
        int bandLevel = 0;
        bandLevel += settings.bandLevels[band];
        float presetValue = (float)bandLevel / (float)equalizer.getBandLevelRange()[1] * 100.0F;
        ((MainActivity)fragment.getActivity()).faderGroup.bands.get(band).setLevel(presetValue);
       }
      } else {
       // Reads the current item's text again, which is the same name stored in selectedPreset
       // above.
       fragment.applyPreset(spinner.getSelectedItem().toString());
       if(deleteButton != null) {
        deleteButton.setVisibility(View.VISIBLE);
       }

       if(renameButton != null) {
        renameButton.setVisibility(View.VISIBLE);
       }
      }

     } catch (Exception e) {
      // Any exception from either branch, such as an unsupported equalizer call, shows this dialog
      // instead of propagating.
      AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
      builder.setMessage("This operation is not supported on this Device.");
      builder.setNegativeButton("ok", null);
      builder.create().show();
     }
    }
   }
  }
 }

 @Override
 public final void onNothingSelected(AdapterView adapterView) {
 }
}
