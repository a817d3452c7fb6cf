/*
 * Removes one preset once a delete is confirmed. It rebuilds the spinner's item list without that
 * name and drops the matching name and levels from the activity's fader group. It then installs a
 * new adapter and reselects a nearby item. Nothing changes if the fragment is detached or the name
 * is not among the spinner items.
 */
package app.equalizer;

import android.content.DialogInterface;
import android.widget.Spinner;

import com.renveTec.MainActivity;

import ui.PresetAdapter;

import java.util.ArrayList;

public final class DeletePresetListener implements DialogInterface.OnClickListener {
 public final EqualizerPresetsFragment fragment;
 public final String presetName;
 public final Spinner spinner;

 public DeletePresetListener(EqualizerPresetsFragment fragment, Spinner spinner, String presetName) {
  this.fragment = fragment;
  this.spinner = spinner;
  this.presetName = presetName;
 }

 @Override
 public final void onClick(DialogInterface dialogInterface, int i) {
  androidx.fragment.app.Fragment fragment = this.fragment;
  if(fragment.getActivity() != null) {
   ArrayList list = new ArrayList();

   int position;
   Spinner spinner = this.spinner;
   for(position = 0; position < spinner.getCount(); ++position) {
    list.add(spinner.getItemAtPosition(position).toString());
   }

   String presetName = this.presetName;
   int index = list.indexOf(presetName);
   int storedIndex = ((MainActivity)fragment.getActivity()).faderGroup.presetNames.indexOf(presetName);
   if(index != -1) {
    list.remove(index);
    // Names and levels are removed at the same stored index, so the two lists stay paired.
    if(storedIndex != -1) {
     ((MainActivity)fragment.getActivity()).faderGroup.presetNames.remove(storedIndex);
     ((MainActivity)fragment.getActivity()).faderGroup.presetLevels.remove(storedIndex);
    }
    PresetAdapter adapter = new PresetAdapter(fragment.getActivity(), android.R.layout.simple_spinner_item, list);
    spinner.setAdapter(adapter);
    // Keep the selection within the shortened list
    int selection;
    // Example: with items A, B, C and C deleted at index 2, the list has size 2, so selection
    // steps down to 1 and B is chosen. Deleting A at index 0 keeps selection 0.
    for(selection = index; selection >= list.size(); --selection) {
     ;
    }

    spinner.setSelection(selection);
   }

  }
 }
}
