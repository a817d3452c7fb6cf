/*
 * Runs the equalizer screen. onActivityCreated creates the BandGroup on MainActivity or rebuilds
 * its bands in the new view tree, then attaches the switch, button and spinner listeners.
 * handleBandDrag is called per touch event for a band: it moves the thumb, queues the band for the
 * update thread and keeps a selected user preset's levels in step. getBandLevels and applyPreset
 * convert between fader percentages and equalizer levels. onStop writes the presets in the key
 * format that BandGroup's constructor reads back.
 */
package app.equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.renveTec.MainActivity;
import com.renveTec.R;

import java.util.ArrayList;

import ui.PresetAdapter;
import util.StringFormat;
import worker.BandUpdateThread;

/**
 * Builds the equalizer screen, rebuilds the band views around the faderGroup kept on MainActivity,
 * and saves and applies presets.
 */
public class EqualizerPresetsFragment extends Fragment {

    /**
     * Inflates without attaching; the container only supplies layout params and the caller
     * attaches the returned view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.layout_equalizer1, container, false);
        return view;
    }

    /**
     * Handles one touch event for band bandIndex. When moveCount[0] is 0 it only records the
     * finger offset. Later calls move the thumb, queue the band for the update thread and copy the
     * levels into a selected user preset.
     */
    public static void handleBandDrag(MainActivity activity, Spinner spin, int bandIndex, BandControl band, MotionEvent motionEvent) {
        if(activity!=null) {
            // The position is read once, before the block below may move the spinner, and it is
            // used again further down.
            int selectedPreset = spin.getSelectedItemPosition();

            // Dragging while a built-in preset is selected switches the spinner to the user
            // preset, adding that preset first if it is missing.
            if(selectedPreset<activity.presetCount&&!activity.selectedPreset.equals("User-Preset"))
            {
                Spinner presetSpinner = activity.findViewById(R.id.eq_options_spinner);
                ImageView saveButton = activity.findViewById(R.id.save_button);
                ImageView deleteButton = activity.findViewById(R.id.delete_button);
                if (presetSpinner != null) {
                    boolean userPresetFound = false;
                    int userPresetIndex = 0;



                    // Check if the user preset exists in the spinner
                    for (int i = 0; i < presetSpinner.getCount(); i++) {
                        // The loop does not stop at a match, so the last matching position is
                        // kept.
                        if (presetSpinner.getItemAtPosition(i).toString().equals(activity.userPresetName)) {
                            userPresetFound = true;
                            userPresetIndex = i;
                        }
                    }
                    // If the name is not among the spinner items, its position in presetNames is
                    // used instead; -1 there means it must be added.
                    if(!userPresetFound)
                    {
                        userPresetIndex = activity.faderGroup.presetNames.indexOf(activity.userPresetName);
                        if(userPresetIndex!=-1)
                        {
                            userPresetFound = true;
                        }
                        else
                        {
                            userPresetFound = false;
                        }
                    }

                    // Add the user preset if not found
                    if (!userPresetFound) {
                        // Rebuilds the adapter from the current items plus the new name.
                        // presetNames and presetLevels get entries in the same step, so an index
                        // into presetNames also indexes presetLevels.
                        ArrayList<String> presetList = new ArrayList<>();
                        // Copy existing items from the spinner
                        for (int i = 0; i < presetSpinner.getCount(); i++) {
                            presetList.add(presetSpinner.getItemAtPosition(i).toString());
                        }
                        presetList.add(activity.userPresetName);

                        // Update the Spinner with the new preset list
                        PresetAdapter adapter = new PresetAdapter(activity, android.R.layout.simple_spinner_item, presetList);
                        presetSpinner.setAdapter(adapter);

                        // Update faderGroup data structures
                        activity.faderGroup.presetNames.add(activity.userPresetName);
                        // The new user preset starts with the levels the bands show now.
                        activity.faderGroup.presetLevels.add(EqualizerPresetsFragment.getBandLevels(activity));

                        // The name was just appended and was absent before, so this is the last
                        // position.
                        userPresetIndex = presetList.indexOf(activity.userPresetName);
                    }

                    // Select the user preset and show the save and delete buttons
                    activity.selectedPreset = activity.userPresetName;
                    presetSpinner.setSelection(userPresetIndex);
                    presetSpinner.setTag(".");
                    if (saveButton != null) saveButton.setVisibility(View.VISIBLE);
                    if (deleteButton != null) deleteButton.setVisibility(View.VISIBLE);
                }
            }

            float newY = motionEvent.getRawY();
            // The first event stores the finger's distance from the thumb top, so the thumb keeps
            // that distance instead of jumping to the finger.
            if (activity.moveCount[0] == 0) {
                // Only the offset is recorded here, so the first event of a drag never moves the
                // thumb.
                activity.fingerOffset[0] = newY - band.thumb.getY();
            } else {
                // newLevel is a thumb top Y, not a level; levelForY converts it.
                float newLevel = (newY - activity.fingerOffset[0]);
                float snappedValue = band.levelForY(newLevel);
                // Snaps only to even multiples of 10 (0, 20, 40 ...) within 1. For example, 40.6
                // gives 4, which is even and off by 0.6, so the level becomes 40. 59.5 gives 5,
                // which is odd, so the thumb follows the finger.
                int snappedInt = (int) snappedValue / 10;
                if (snappedInt % 2 == 0 && Math.abs(snappedValue - snappedInt * 10) < 1) {
                    band.setLevel(snappedInt * 10);
                } else {
                    band.thumb.setY(newLevel);
                }

                // Clamped after snapping, since a free thumb move can leave the min..max range.
                if (band.getLevel() > band.maxLevel) band.setLevel(band.maxLevel);
                if (band.getLevel() < band.minLevel) band.setLevel(band.minLevel);

                // Queue the band for the update thread, refreshing its timestamp if already queued
                BandGroup faderGroup = activity.faderGroup;
                // The three queues are parallel lists: entry k of each belongs to the same band, so
                // they must always grow and change together.
                int queuedIndex = faderGroup.queuedIndices.indexOf(bandIndex);
                ArrayList queuedBands = faderGroup.queuedBands;
                ArrayList queuedTimes = faderGroup.queuedTimes;
                if (queuedIndex == -1) {
                    faderGroup.queuedIndices.add(Integer.valueOf(bandIndex));
                    // nanoTime is monotonic, so the stored times keep their order even if the wall
                    // clock changes.
                    queuedTimes.add(Long.valueOf(System.nanoTime()));
                    queuedBands.add(band);
                } else {
                    // Only the time and control are refreshed, so a band keeps its one queue
                    // position through a whole drag.
                    queuedTimes.set(queuedIndex, System.nanoTime());
                    queuedBands.set(queuedIndex, band);
                }
                // A thread starts only while updateThread is null; otherwise the entries are
                // left for the thread already held there.
                if (faderGroup.updateThread == null) {
                    Thread thread = new BandUpdateThread(faderGroup);
                    // The field is set before start so that the next event already sees a thread
                    // and does not start another.
                    faderGroup.updateThread = thread;
                    thread.start();
                }
                // selectedPreset was read before the switch above, so levels are written only when
                // a user preset was already selected when the event began.
                if(selectedPreset>=activity.presetCount) {
                    // This takes the name from the spinner now, which the block above may have
                    // just changed.
                    String selectedPresetName = spin.getSelectedItem().toString();
                    int index_of_user_preset = activity.faderGroup.presetNames.indexOf(selectedPresetName);
                    if(index_of_user_preset!=-1)
                    {
                        // The whole stored level set is replaced with the current levels of every
                        // band, not only the dragged one.
                        activity.faderGroup.presetLevels.set(index_of_user_preset, EqualizerPresetsFragment.getBandLevels(activity));
                    }

                }
            }
            // The count only grows here; the offset branch above runs again only after something
            // else sets it back to 0.
            activity.moveCount[0]++;
        }
    }


    /**
     * Converts band levels to equalizer units using the upper bound of getBandLevelRange(). For
     * example, level 50 with a max of 1500 gives 750. Entry order follows bands.
     */
    public static ArrayList<Short> getBandLevels(MainActivity activity)
    {
        ArrayList<Short> bandLevels = new ArrayList<>();
        for(int i = 0;i<activity.faderGroup.bands.size();i++)
        {
            // The cast to short truncates toward zero: 33.3 with a max of 1500 gives 499.5, which
            // is stored as 499.
            bandLevels.add((short) (activity.faderGroup.bands.get(i).getLevel()*activity.equalizer.getBandLevelRange()[1]/100));
        }
        return bandLevels;
    }

    /**
     * Writes the switch state, the selected preset name, and every name in presetNames with its
     * levels from presetLevels to the "master fader" preferences.
     */
    @Override
    public final void onStop() {
        super.onStop();

        if(getActivity()!=null)
        {
            SwitchCompat equalizer_switch = getActivity().findViewById(R.id.equalizer_switch);
            Spinner spin = getActivity().findViewById(R.id.eq_options_spinner);

            SharedPreferences preferences = getActivity().getSharedPreferences("master fader", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            boolean equalizerEnabled = equalizer_switch.isChecked();
            editor.putBoolean("eq_enabled", equalizerEnabled);

            // The selected name is kept only when the spinner exists and has a selection, so an
            // empty spinner leaves the earlier saved name.
            if(spin!=null&& spin.getSelectedItem()!=null)
            {
                editor.putString("eq_selected_preset",spin.getSelectedItem().toString());
            }
            // The count tells a reader how many indexed names and level sets follow; level keys
            // carry both preset index i and band index j.
            editor.putInt("eq_presets_count", ((MainActivity)getActivity()).faderGroup.presetNames.size());
            // Names and levels share index i, which relies on the two lists being kept parallel.
            for(int i =0;i<((MainActivity)getActivity()).faderGroup.presetNames.size();i++)
            {
                editor.putString(StringFormat.keyWithIndex("eq_preset_name",i), ((MainActivity)getActivity()).faderGroup.presetNames.get(i));
                for(int j = 0;j<((MainActivity)getActivity()).faderGroup.presetLevels.get(i).size();j++) {
                    // Level keys from an earlier, larger preset count stay in the file, but
                    // readers stop at eq_presets_count.
                    editor.putInt(StringFormat.keyWithIndices(i,j,"eq_preset_level","-"), ((MainActivity)getActivity()).faderGroup.presetLevels.get(i).get(j));
                }
            }

            // apply() writes to disk asynchronously; the in-memory values change at once.
            editor.apply();
        }



    }

    /**
     * Wires the scroll view, then creates faderGroup on first use or rebinds it to this view
     * hierarchy, and finally installs the switch, button and spinner listeners.
     */
    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);


        if(getActivity()!=null) {

            if (getActivity() != null) {

                HorizontalScrollView faderLayoutScrollView = getActivity().findViewById(R.id.faderLayoutScrollView);
                Spinner spin = getActivity().findViewById(R.id.eq_options_spinner);

                SwitchCompat equalizer_switch = getActivity().findViewById(R.id.equalizer_switch);
                // The scroll view gets its own touch listener with mode 1 and the spinner.
                faderLayoutScrollView.setOnTouchListener(new FaderTouchListener(this,1, spin));

                final RelativeLayout bandsParent = getActivity().findViewById(R.id.faderLayout);

                // Only a newly created group copies the equalizer's enabled state into the switch.
                if (((MainActivity)getActivity()).faderGroup == null) {
                    ((MainActivity)getActivity()).faderGroup = new BandGroup(this, ((MainActivity)getActivity()), bandsParent, spin);
                    BandGroup.build(((MainActivity)getActivity()).faderGroup);
                    // The switch shows the equalizer's actual state only on first creation; a
                    // rebuilt view keeps what the layout gives it.
                    equalizer_switch.setChecked(((MainActivity)getActivity()).equalizer.getEnabled());
                } else {
                    ((MainActivity)getActivity()).faderGroup.presetSpinner = spin;
                    ((MainActivity)getActivity()).faderGroup.bandsParent = bandsParent;

                    BandGroup faderGroup = ((MainActivity)getActivity()).faderGroup;
                    // Remove all band views
                    for (BandControl band : (ArrayList<BandControl>) faderGroup.bands) {
                        // Views of the earlier hierarchy are removed before their references are
                        // nulled, because removeView needs them.
                        band.removeMarkers();
                        band.removeLabels();
                        band.parent.removeView(band.thumb);
                        band.thumb = null;
                        band.parent.removeView(band.track);
                        band.track = null;
                    }
                    // Reset the band list and rebuild the bands
                    faderGroup.bands = new ArrayList<>();
                    BandGroup.build(((MainActivity)getActivity()).faderGroup);

                }
            }

        // Listeners are attached after build, so the spinner selection and switch state set during
        // build are in place before any listener is installed.
        Spinner spinner = getActivity().findViewById(R.id.eq_options_spinner);
        ImageView saveButton = getActivity().findViewById(R.id.save_button);
        ImageView deleteButton = getActivity().findViewById(R.id.delete_button);
        SwitchCompat equalizer_switch = getActivity().findViewById(R.id.equalizer_switch);


        // Mode 1 is the equalizer switch; the bass fragment uses mode 0 with the same listener
        // class.
        equalizer_switch.setOnCheckedChangeListener(new SwitchChangeListener(1, this));
        // Mode 0 saves and mode 1 deletes, with one listener class for both buttons.
        saveButton.setOnClickListener(new PresetButtonListener(this,0));
        deleteButton.setOnClickListener(new PresetButtonListener(this,1));
        spinner.setOnItemSelectedListener(new PresetSpinnerListener(this, spinner));


        }

    };

    /**
     * Loads a named preset's stored levels into the band views and the equalizer; an unknown name
     * changes nothing.
     */
    public final void applyPreset(String selectedPresetName)
    {
        if(getActivity()!=null) {
            int index = ((MainActivity)getActivity()).faderGroup.presetNames.indexOf(selectedPresetName);
            if (index != -1) {
                // Band i takes stored level i, so the stored order must match the band order.
                for (int i = 0; i < ((MainActivity)getActivity()).faderGroup.presetLevels.get(index).size(); i++) {
                    short level = ((MainActivity)getActivity()).faderGroup.presetLevels.get(index).get(i);
                    // Inverse of getBandLevels: 750 with a max of 1500 gives 50.
                    float eqFactor = (float) level / ((MainActivity)getActivity()).equalizer.getBandLevelRange()[1] * 100.0F;
                    ((MainActivity)getActivity()).faderGroup.bands.get(i).setLevel(eqFactor);
                    // A band the equalizer rejects shows a toast, and the loop continues with the
                    // remaining bands.
                    try {
                        ((MainActivity)getActivity()).equalizer.setBandLevel((short) i, level);
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Could not Set Eq Band Level", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
