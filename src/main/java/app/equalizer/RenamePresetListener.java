/*
 * Handles the rename dialog's confirm button by swapping oldName for the typed text in three
 * places: the spinner's rows, the activity's stored preset names and the selected preset. It then
 * installs a new adapter and reselects the renamed row. Nothing changes when the fragment has no
 * activity, when the text is empty, or when oldName is no longer in the spinner.
 */
package app.equalizer;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.renveTec.MainActivity;

import java.util.ArrayList;

import ui.PresetAdapter;

/** Renames the user preset oldName to the text typed in the dialog, in the spinner and in presetNames. */
public final class RenamePresetListener implements DialogInterface.OnClickListener {
  public final EqualizerPresetsFragment fragment;
  public final EditText editText;
  public final Spinner spinner;
  public final String oldName;

  public RenamePresetListener(EqualizerPresetsFragment fragment, EditText editText, Spinner spinner, String oldName) {
    this.fragment = fragment;
    this.editText = editText;
    this.spinner = spinner;
    this.oldName = oldName;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    MainActivity activity = (MainActivity) fragment.getActivity();
    String newName = editText.getText().toString();
    if (activity == null || newName.isEmpty()) return;
    // The spinner's rows are copied so that the new adapter gets every row, not only the user
    // presets.
    ArrayList<String> list = new ArrayList<>();
    for (int position = 0; position < spinner.getCount(); position++) {
      list.add(spinner.getItemAtPosition(position).toString());
    }
    int index = list.indexOf(oldName);
    if (index == -1) return;
    list.set(index, newName);
    // presetNames keeps its own indices: in the tests, spinner row 3 is presetNames entry 0. A
    // name missing there still leaves the spinner renamed.
    int storedIndex = activity.faderGroup.presetNames.indexOf(oldName);
    if (storedIndex != -1) activity.faderGroup.presetNames.set(storedIndex, newName);
    if (activity.selectedPreset.equals(oldName)) activity.selectedPreset = newName;
    spinner.setAdapter(new PresetAdapter(activity, android.R.layout.simple_spinner_item, list));
    // The adapter swap resets the spinner, so the renamed row is selected again by its index.
    spinner.setSelection(index);
  }
}
