/*
 * Turns an audio effect on or off when a switch changes: mode 0 toggles the activity's bass boost,
 * and any other mode toggles its equalizer. The fragment is cast to the type each mode expects, so
 * the mode must match the fragment passed in.
 */
package app.equalizer;

import android.widget.CompoundButton;

import com.renveTec.MainActivity;

public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
 public final androidx.fragment.app.Fragment fragment;
 public final int mode;

 public SwitchChangeListener(int mode, androidx.fragment.app.Fragment fragment) {
  this.mode = mode;
  this.fragment = fragment;
 }

 @Override
 public final void onCheckedChanged(CompoundButton switchCompat, boolean enabled) {
  switch (this.mode) {
   case 0:
    androidx.fragment.app.Fragment fragment = (BassBoostFragment)this.fragment;
    // Nothing happens while getActivity() is null or the fader holder is not yet built.
    if(fragment.getActivity() != null && ((MainActivity)fragment.getActivity()).bassFaderHolder != null) {
     android.media.audiofx.BassBoost bassBoost = ((MainActivity)fragment.getActivity()).bassBoost;
     if(bassBoost != null) {
      bassBoost.setEnabled(enabled);
     }
    }

    return;
   default:
    // A detached fragment or a null equalizer leaves the switch change with no effect.
    androidx.fragment.app.Fragment fragment2 = (EqualizerPresetsFragment)this.fragment;
    if(fragment2.getActivity() != null) {
     android.media.audiofx.Equalizer equalizer  =((MainActivity)fragment2.getActivity()).equalizer;
     if(equalizer != null) {
      equalizer.setEnabled(enabled);
     }
    }
   }
 }
}
