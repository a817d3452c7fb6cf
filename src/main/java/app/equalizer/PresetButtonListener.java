/*
 * Handles the rename button (mode 0) and the delete button (any other mode) for equalizer presets.
 * Each reads the selected spinner item and opens a dialog. The actual change happens later in
 * RenamePresetListener or DeletePresetListener, which receive the fragment, spinner and selected
 * name. Nothing is shown while the fragment has no activity.
 */
package app.equalizer;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.renveTec.MainActivity;
import com.renveTec.R;

import handlers.DialogClickListener;
import util.StringFormat;

public final class PresetButtonListener implements View.OnClickListener {
 public final EqualizerPresetsFragment fragment;
 public final int mode;

 public PresetButtonListener(EqualizerPresetsFragment fragment, int mode) {
  this.mode = mode;
  this.fragment = fragment;
 }

 @Override
 public final void onClick(View view) {
  switch (this.mode) {
   case 0: {
    EqualizerPresetsFragment fragment2 = this.fragment;
    if(fragment2.getActivity() != null) {
     Spinner spinner = fragment2.getActivity().findViewById(R.id.eq_options_spinner);
     // Only user presets, placed after the built-in ones, can be renamed
     if(spinner.getSelectedItemPosition() >= ((MainActivity)fragment2.getActivity()).presetCount) {
      String selectedName = spinner.getSelectedItem().toString();
      AlertDialog.Builder builder2 = new AlertDialog.Builder(fragment2.getActivity());
      EditText editText = new EditText(fragment2.getActivity());
      editText.setHint("Rename Preset " + selectedName);
      builder2.setView(editText);
      editText.setInputType(InputType.TYPE_CLASS_TEXT);

      // The current name is captured now, so the rename applies to the item that was selected when
      // the dialog opened.
      RenamePresetListener listener2 = new RenamePresetListener(fragment2, editText, spinner, selectedName);
      builder2.setPositiveButton("Rename Preset", listener2);
      builder2.setNegativeButton("Cancel", new DialogClickListener(1));
      builder2.create().show();
     }
    }
    return;
   }
   default: {
    EqualizerPresetsFragment fragment = this.fragment;
    if(fragment.getActivity() != null) {
     Spinner spinner = fragment.getActivity().findViewById(R.id.eq_options_spinner);
     // Unlike rename, this branch makes no presetCount check, so the confirmation opens for
     // whatever item is selected.
     String selectedName = spinner.getSelectedItem().toString();
     AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
     String message = StringFormat.concat("Are you sure you want to delete preset: ", selectedName, " ?");
     builder.setMessage(message);
     // The name is passed to the listener, so the delete works by name rather than by the position
     // at confirm time.
     DeletePresetListener listener = new DeletePresetListener(fragment, spinner, selectedName);
     builder.setPositiveButton("Delete Preset", listener);
     builder.setNegativeButton("Cancel", new DialogClickListener(2));
     builder.create().show();
    }
    return;
   }
  }
 }
}
