/*
 * Handles clicks from the app's exit dialogs, with mode selecting the action. Mode 0 stops the
 * effect service, disables and releases the equalizer and bass boost, and finishes. Mode 1 opens a
 * confirmation dialog whose positive button is a mode-2 listener. Any other mode packs the current
 * equalizer and bass settings into an intent, releases the activity's effects, and hands that
 * intent to the foreground AudioEffectService.
 */
package app.equalizer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.audiofx.AudioEffect;

import com.renveTec.AudioEffectService;
import com.renveTec.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;

import fader.BassFaderHolder;
import permission.PermissionDialogListener;
import util.StringFormat;

public final class DialogActionListener implements DialogInterface.OnClickListener {
  public final MainActivity activity;
  public final int mode;

  public DialogActionListener(MainActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialogInterface, int which) {
    int preset = 0;
    int band = 0;
    MainActivity activity = this.activity;
    switch (this.mode) {
      case 0:
        activity.stopService(new Intent(activity, AudioEffectService.class));
        AudioEffect audioEffect = activity.equalizer;
        // Each effect is disabled, released and its field set to null, so later code in the
        // activity sees no live effect.
        if (audioEffect != null) {
          audioEffect.setEnabled(false);
          activity.equalizer.release();
          activity.equalizer = null;
        }
        AudioEffect audioEffect2 = activity.bassBoost;
        if (audioEffect2 != null) {
          audioEffect2.setEnabled(false);
          activity.bassBoost.release();
          activity.bassBoost = null;
        }
        activity.finish();
        return;
      case 1:
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activityContext);
        builder.setMessage(
            "Master Fader Will be Keeping the Audio Effects Running Even if you close the App");
        DialogActionListener keepEffectsListener = new DialogActionListener(activity, 2);
        builder.setPositiveButton("Close App And Keep Effects", keepEffectsListener);
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
        return;
      default:
        Intent serviceIntent = new Intent(activity.activityContext, AudioEffectService.class);
        AudioEffect audioEffect3 = activity.equalizer;
        if (audioEffect3 != null) {
          // Preset data is added only when a fader group exists; otherwise only the enabled flag
          // is sent.
          serviceIntent.putExtra("eq_enabled", audioEffect3.getEnabled());
          BandGroup faderGroup = activity.faderGroup;
          if (faderGroup != null) {
            // The selected preset name is looked up among user presets. The result, including -1
            // when the name is not a user preset, is always put in the intent.
            int userPresetIndex = faderGroup.presetNames.indexOf(activity.selectedPreset);
            serviceIntent.putExtra("user_presets_index", userPresetIndex);
            if (userPresetIndex != -1) {
              // Each band level is stored under its own key built from "eq_levels" and the band
              // number.
              while (band < activity.faderGroup.presetLevels.get(userPresetIndex).size()) {
                serviceIntent.putExtra(
                    StringFormat.keyWithIndex("eq_levels", band), (Serializable) activity.faderGroup.presetLevels.get(userPresetIndex).get(band));
                band++;
              }
            } else {
              // Built-in names are collected in index order, so a name's list position equals its
              // preset number; presets_index is -1 if nothing matches.
              ArrayList builtInNames = new ArrayList();
              while (preset < activity.presetCount) {
                builtInNames.add(activity.equalizer.getPresetName((short) preset));
                preset++;
              }
              serviceIntent.putExtra("presets_index", builtInNames.indexOf(activity.selectedPreset));
            }
          }
          // The release comes after every read, because getPresetName above needs the live
          // equalizer.
          activity.equalizer.release();
          activity.equalizer = null;
        }
        AudioEffect audioEffect4 = activity.bassBoost;
        if (audioEffect4 != null) {
          serviceIntent.putExtra("bass_enabled", audioEffect4.getEnabled());
          BassFaderHolder holder = activity.bassFaderHolder;
          if (holder != null) {
            // The bass level is sent only when a bass fader holder exists.
            serviceIntent.putExtra("bass_level", holder.fader.getLevel());
          }
          activity.bassBoost.release();
          activity.bassBoost = null;
        }
        // Without the permission, the prepared intent goes to the dialog's listener, and this
        // branch neither starts the service nor finishes.
        if (activity.activityContext.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) {
          AlertDialog.Builder permissionBuilder = new AlertDialog.Builder(activity.activityContext);
          permissionBuilder.setMessage(
              "Master Fader needs Permission to show Notification. Please Allow the App to Show Notifications in the Settings.");
          PermissionDialogListener okListener = new PermissionDialogListener(this, serviceIntent);
          permissionBuilder.setPositiveButton("ok", okListener);
          permissionBuilder.create().show();
          return;
        } else {
          // Once the service has been started with the prepared settings, the activity finishes,
          // since the effects now run only in the service.
          activity.startForegroundService(serviceIntent);
          activity.finish();
          return;
        }
    }
  }
}
