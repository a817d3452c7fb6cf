/*
 * Shows the bass boost panel, whose fader lives in a BassFaderHolder kept on MainActivity.
 * onCreateView inflates the layout. onActivityCreated creates and builds the holder the first
 * time, or moves the existing one into the new root, and then attaches the switch listener. onStop
 * saves the switch state and the fader level to the "master fader" preferences, which the
 * equalizer fragment also writes.
 */
package app.equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.renveTec.MainActivity;
import com.renveTec.R;

import fader.BassFaderHolder;

public class BassBoostFragment extends androidx.fragment.app.Fragment {


 @Override
 public final void onStop() {
  super.onStop();
  if(this.getActivity() != null) {
   SwitchCompat switchCompat = this.getActivity().findViewById(R.id.bassSwitch);
   SharedPreferences.Editor editor = this.getActivity().getSharedPreferences("master fader", Context.MODE_PRIVATE).edit();
   editor.putBoolean("bass_enabled", switchCompat.isChecked());
   // The saved value is the fader's own level from getLevel, not a bass boost strength.
   editor.putFloat("bass_level", ((MainActivity)this.getActivity()).bassFaderHolder.fader.getLevel());
   editor.apply();
  }

 }

 @Override
 public final void onActivityCreated(Bundle savedInstanceState) {
  super.onActivityCreated(savedInstanceState);
  if(this.getActivity() != null) {
   // switchCompat and bassSwitch are the same view: both are looked up by R.id.bassSwitch.
   SwitchCompat switchCompat = this.getActivity().findViewById(R.id.bassSwitch);
   if(this.getActivity() != null) {
    SwitchCompat bassSwitch = this.getActivity().findViewById(R.id.bassSwitch);
    RelativeLayout bassRoot = this.getActivity().findViewById(R.id.BassRoot);
    // The first call creates and builds the holder, then syncs the switch from bassBoost. Later
    // calls reuse the holder with the new layout root.
    if(((MainActivity)this.getActivity()).bassFaderHolder == null) {
     ((MainActivity)this.getActivity()).bassFaderHolder = new BassFaderHolder(this, (MainActivity) this.getActivity(), bassRoot);
     BassFaderHolder.build(((MainActivity)this.getActivity()).bassFaderHolder);
     // The switch shows the effect's actual state, not a saved preference.
     bassSwitch.setChecked(((MainActivity)this.getActivity()).bassBoost.getEnabled());
    } else {
     // Detach the old fader views before rebuilding in the new layout
     ((MainActivity)this.getActivity()).bassFaderHolder.root = bassRoot;
     ((MainActivity)this.getActivity()).bassFaderHolder.fader.removeMarkers();
     ((MainActivity)this.getActivity()).bassFaderHolder.fader.removeLabels();
     BandControl oldFader = ((MainActivity)this.getActivity()).bassFaderHolder.fader;
     // The old knob and track are removed from their container before build runs against the new
     // root.
     oldFader.parent.removeView(oldFader.thumb);
     // Dropping the references leaves the holder pointing at no view of the earlier layout.
     oldFader.thumb = null;
     oldFader.parent.removeView(oldFader.track);
     oldFader.track = null;
     BassFaderHolder.build(((MainActivity)this.getActivity()).bassFaderHolder);
    }
   }

   // The listener is attached after the initial setChecked, so syncing the switch does not toggle
   // bass boost.
   switchCompat.setOnCheckedChangeListener(new SwitchChangeListener(0, this));
  }

 }

 @Override
 public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
  // attachToRoot is false because the fragment's view is attached by the fragment manager.
  return layoutInflater.inflate(R.layout.layout_bass, container, false);
 }
}
