/*
 * Runs the main screen of an audio app: a master fader tied to the music stream volume, dim and
 * mute buttons, and a panel that shows either an equalizer presets fragment or a bass boost
 * fragment. onCreate sets up edge-to-edge drawing and starts the ads SDK. It then calls
 * setupSizes, which measures the window and syncs the fader with the stream volume, and finally
 * wires the four buttons. onStop writes button alphas, the volume percentage, the pending mute and
 * dim positions and the open panel to the "master fader" preferences. restoreState reads these
 * back, re-enables the saved audio effects and reopens the panel. The fields are public, and the
 * listener and layout-task classes are built with this activity.
 */
package com.renveTec;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.EdgeToEdgeApi26;
import androidx.activity.EdgeToEdgeApi29;
import androidx.activity.EdgeToEdgeImpl;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.internal.client.FlagRegistry;
import com.google.android.gms.ads.internal.client.InitializationStatusListener;
import com.google.android.gms.ads.internal.client.InitializationTask;
import com.google.android.gms.ads.internal.client.MobileAdsSettingManager;
import com.google.android.gms.ads.internal.util.AdsExecutors;
import com.google.android.gms.ads.internal.util.AdsLog;
import com.google.android.gms.internal.ads.AdsFlag;
import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.internal.ads.MediationAdapterCreator;

import app.equalizer.BassBoostFragment;
import app.equalizer.EqualizerPresetsFragment;
import app.equalizer.ExitDialogCallback;
import app.equalizer.AdHolder;
import app.equalizer.BandLayoutTask;
import app.equalizer.PanelButtonListener;
import app.equalizer.ToggleButtonListener;
import app.equalizer.BandControl;
import app.equalizer.BandGroup;
import fader.BassFaderHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

public class MainActivity
        extends AppCompatActivity
{
    /**
     * The master fader control, which may be null; every use checks for that. setupSizes scales
     * its level to fader.maxLevel, while hideEffectPanel and the show-panel methods pass that
     * level where a 0 to 100 percentage is expected.
     */
    public BandControl fader;
    /**
     * The screen sizes are window bounds in pixels set by setupSizes, and faderHeight is
     * recomputed by each layoutFragment call.
     */
    public int screenHeight;
    public int faderHeight;
    public int screenWidth;
    public int heldBandIndex;
    /**
     * Counts setupSizes retries. Because the pre-increment is tested against 3, at most two
     * retries are posted before the error dialog.
     */
    public int retryCount = 0;
    /**
     * Zero serves as both the priority and the audio session id for the effects, and session 0 is
     * the global output mix in Android's audio effect API. It is also the start value of
     * moveCount.
     */
    public final static int INITIAL_INDEX = 0;
    public final String userPresetName = "User-Preset";
    /**
     * The pixel gap above the button panel when that panel is pinned to the top, set by setupSizes
     * from the screen height class.
     */
    public int faderTopMargin;
    public BassFaderHolder bassFaderHolder;
    public ImageView heldKnob = null;
    public MainActivity activityContext;
    /**
     * These are single-element arrays, so their contents can change through a final reference, for
     * example from a lambda or an inner listener.
     */
    public final int[] moveCount = new int[] { INITIAL_INDEX };
    public final float[] fingerOffset = new float[] { 0 };
    public String selectedPreset = "";
    /**
     * Filled by setupSizes: the top list holds the eq and bb buttons, and the bottom list holds
     * the dim and mute buttons.
     */
    public final ArrayList topButtons = new ArrayList<Button>();
    public final ArrayList bottomButtons = new ArrayList<Button>();
    public AudioManager audioManager = null;
    public BandControl heldBand;
    public int maxVolume = 0;
    public BandGroup faderGroup = null;
    public Equalizer equalizer = null;
    public short presetCount = 0;
    public BassBoost bassBoost = null;
    /**
     * Volume positions in stream steps that toggleMute returns to later, where -1 means nothing is
     * held. onStop stores them as old_mute_value and old_dim_value.
     */
    public float savedMuteValue = -1;
    public float savedDimValue = -1;
    /**
     * Holds "eq" or "bass", set by showEqPanel or showBassPanel and saved in onStop so
     * restoreState can reopen the same panel.
     */
    public String currentFragment = "";

    /**
     * A static method that reads the preferences onStop writes, plus the equalizer and bass boost
     * keys. It turns each effect back on, reapplies its preset or strength, restores mute and dim
     * when the volume has not moved, and reopens the saved panel. Any failure while restoring an
     * effect disables that effect's button and sets the effect to null, so the later steps skip
     * it.
     */
    public static void restoreState(MainActivity activity) {
        Button dimButton = (Button) activity.findViewById(R.id.dimButton);
        Button muteButton = (Button) activity.findViewById(R.id.muteButton);
        Button eqButton = activity.findViewById(R.id.eqButton);
        Button bbButton = activity.findViewById(R.id.bbButton);
        SharedPreferences prefs = activity.getSharedPreferences("master fader", MODE_PRIVATE);

        //Recall saved Values from last time app was open
        float savedDimAlpha = prefs.getFloat("dim_alpha", 1.0f);
        float savedFaderValue = prefs.getFloat("fader_value", 0.0f);
        float savedMuteAlpha = prefs.getFloat("mute_alpha", 1.0f);
        float savedOldMuteValue = prefs.getFloat("old_mute_value", 0.0f);
        float savedOldDimValue = prefs.getFloat("old_dim_value", 0.0f);
        int savedFragmentVisibility = prefs.getInt("fragment_visibility", View.GONE);
        activity.currentFragment = prefs.getString("current_fragment", "");
        boolean savedEqStatus = prefs.getBoolean("eq_enabled", false);
        boolean savedBassStatus = prefs.getBoolean("bass_enabled", false);

        // Effects are created only when missing. Each create method shows a dialog and returns
        // null on failure, and a null equalizer is handled in the else branch below.
        if (activity.equalizer == null) activity.equalizer = activity.createEqualizer();
        if (activity.bassBoost == null) activity.bassBoost = activity.createBassBoost();

        if (savedEqStatus) {
            final String savedEqPresetName = prefs.getString("eq_selected_preset", "");
            final int usedPresetsCount = prefs.getInt("eq_presets_count", 0);

            // Load factory preset settings into list
            ArrayList<String> factoryPresetNames = new ArrayList<>();

            if (activity.equalizer != null) {
                try {
                    activity.equalizer.setEnabled(true);

                    //Create Factory Preset Names List
                    for (int i = 0; i < activity.presetCount; i++) {
                        factoryPresetNames.add(activity.equalizer.getPresetName((short) i));
                    }

                    //Create Used Preset Names and Levels Lists
                    ArrayList<String> usedPresetNames = new ArrayList<>();
                    ArrayList<ArrayList<Short>> usedPresetsLevelsList = new ArrayList<>();

                    //Create Preset List
                    for (int i = 0; i < usedPresetsCount; i++) {
                        String presetName = prefs.getString("eq_preset_name" + i, "");
                        usedPresetNames.add(presetName);

                        ArrayList<Short> currentEQLevels = new ArrayList<>();
                        // Each level list gets exactly getNumberOfBands entries, so the get(i)
                        // calls in the band loop below stay within range.
                        for (short j = 0; j < activity.equalizer.getNumberOfBands(); j++) {
                            int s = prefs.getInt("eq_preset_level" + i + "-" + j, 0);
                            currentEQLevels.add((short) s);
                        }

                        usedPresetsLevelsList.add(currentEQLevels);
                    }

                    // A factory preset wins when a name appears in both lists. If neither list
                    // holds the saved name, the bands keep their current levels.
                    int factoryPresetPos = factoryPresetNames.indexOf(savedEqPresetName);
                    int userPresetPos = usedPresetNames.indexOf(savedEqPresetName);

                    //Call User Preset if in User Presets List
                    if (activity.equalizer.getEnabled()) {
                        if (factoryPresetPos != -1 && factoryPresetPos < activity.presetCount) {
                            activity.equalizer.usePreset((short) factoryPresetPos);
                        } else if (userPresetPos != -1) {
                            for (short i = 0; i < activity.equalizer.getNumberOfBands(); i++) {
                                Short lvl = usedPresetsLevelsList.get(userPresetPos).get(i);
                                activity.equalizer.setBandLevel(i, lvl);
                            }
                        }
                    }

                } catch (Exception e) {
                    activity.showEqualizerError();
                    activity.equalizer = null;
                }
            } else {
                activity.showEqualizerError();
                activity.equalizer = null;
            }

        }

        // If createBassBoost returned null, setEnabled throws a NullPointerException, and the
        // catch below treats that the same as a device failure.
        if (savedBassStatus) {

            try {
                activity.bassBoost.setEnabled(true);

                float savedBassLevel = prefs.getFloat("bass_level", 0.0f);
                // The strength was stored as a float, so the cast truncates it. For example, 500.7
                // becomes 500.
                activity.bassBoost.setStrength((short) savedBassLevel);
            } catch (Exception e) {
                View bbButton1 = activity.findViewById(R.id.bbButton);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.activityContext);
                builder.setMessage("Could not initialize Bass Boost on this Device.");
                builder.setPositiveButton("ok", null);
                builder.create().show();

                bbButton1.setEnabled(false);
                BassBoostFragment frag = (BassBoostFragment) activity.getSupportFragmentManager().findFragmentByTag("bass");
                if (frag != null) {
                    // Passing false closes the panel without asking the band layout task to
                    // refresh presets.
                    activity.hideEffectPanel(false);
                }
                activity.bassBoost = null;
            }
        }

        //Restore mute and dim only if the fader value has not changed
        if (activity.fader != null) {
            // Both values are scaled by 1000 and truncated, so differences below 0.001 are
            // ignored. For example, 60.0004 and 60.0001 both become 60000. The saved mute and dim
            // states come back only when this matches.
            if ((int) (activity.fader.getLevel() * 1000) == (int) (savedFaderValue * 1000))
            {
                dimButton.setAlpha(savedDimAlpha);
                muteButton.setAlpha(savedMuteAlpha);
                activity.savedMuteValue = savedOldMuteValue;
                activity.savedDimValue = savedOldDimValue;
            }
        }

        // The panel reopens only if it was visible at stop time and its effect still exists. An
        // alpha of 0.5 marks a button as on throughout this class.
        if (savedFragmentVisibility == View.VISIBLE) {
            if (activity.currentFragment.equals("eq")) {
                // For Equalizer
                if (activity.equalizer != null) {
                    eqButton.setAlpha(0.5f);
                    activity.resetOtherButtons(eqButton);
                    activity.showEqPanel();
                }
            } else if (activity.currentFragment.equals("bass")) {
                if (activity.bassBoost != null) {
                    // For Bass Boost
                    bbButton.setAlpha(0.5f);
                    activity.resetOtherButtons(bbButton);
                    activity.showBassPanel();
                }
            }
        } else {
            // In landscape, open the equalizer panel by default
            if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT && activity.equalizer != null) {
                // In landscape with no saved open panel, this clicks the eq button so its listener
                // opens the equalizer.
                eqButton.performClick();
            }
        }
    }

    /**
     * Returns null after showing a dialog when the device rejects the effect. Callers must check
     * for null.
     */
    public final BassBoost createBassBoost() {
        BassBoost local = null;
        try {
            local = new BassBoost(INITIAL_INDEX, INITIAL_INDEX);
        } catch (Exception e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
            builder.setMessage("Could not Initialise Bass Boost on this Device.");
            builder.setPositiveButton("ok", null);
            builder.create().show();
        }
        return local;
    }

    public final Equalizer createEqualizer() {
        Equalizer local = null;
        try {
            local = new Equalizer(INITIAL_INDEX, INITIAL_INDEX);
            // presetCount feeds the factory-name loop in restoreState. If construction fails,
            // presetCount keeps its previous value.
            presetCount = local.getNumberOfPresets();
        } catch (Exception e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
            builder.setMessage("Could not Initialise Equaliser on this Device.");
            builder.setPositiveButton("ok", null);
            builder.create().show();
        }
        return local;
    }

    /**
     * Shows the error dialog and disables the eq button. The panel is closed only when an
     * equalizer fragment is attached under the tag "eq".
     */
    public final void showEqualizerError() {
        View eqButton = findViewById(R.id.eqButton);
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setMessage("Could not initialize Equalizer on this Device.");
        builder.setPositiveButton("ok", null);
        builder.create().show();

        eqButton.setEnabled(false);
        EqualizerPresetsFragment frag = (EqualizerPresetsFragment) getSupportFragmentManager().findFragmentByTag("eq");
        if (frag != null) {
            hideEffectPanel(false);
        }
    }

    /**
     * Does nothing unless the panel is visible, so repeated calls are harmless. Otherwise it hides
     * the container, pins the button panel back to the top with faderTopMargin, and relays out the
     * bands through layoutFragment.
     */
    public final void hideEffectPanel(boolean refreshPresets) {
        final View fragmentContainerView = findViewById(R.id.fragment_Holder);
        final View eqButtonControllerPanel = findViewById(R.id.eq_bb_buttons_holder);
        if (fragmentContainerView.getVisibility() == View.VISIBLE) {
            fragmentContainerView.setVisibility(View.GONE);
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) eqButtonControllerPanel.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.topMargin = faderTopMargin;
            eqButtonControllerPanel.setLayoutParams(params);
            // The fader position is a percentage of the stream volume, and fader.getLevel() replaces it
            // when the fader exists. For example, 9 of 15 steps gives 60.
            float currentFaderPosition = (float) (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100) / maxVolume;
            if (fader != null) currentFaderPosition = fader.getLevel();
            layoutFragment(currentFaderPosition, refreshPresets, true);
        }
    }

    /**
     * Measures the window, picks the top margin, reads the stream volume range, syncs the fader,
     * fills the button lists and closes any open panel. onCreate calls this before any button
     * listener is set.
     */
    public final void setupSizes() {
        Rect bounds = null;
        // Window metrics exist from API 30 on. Earlier versions take the display's full size,
        // which is what the window's bounds are for a full-screen app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = getWindowManager().getCurrentWindowMetrics().getBounds();
        } else {
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getRealSize(size);
            bounds = new Rect(0, 0, size.x, size.y);
        }

        if (bounds != null) {
            this.screenHeight = bounds.bottom - bounds.top;
            this.screenWidth = bounds.right - bounds.left;
            float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
            // Thresholds are in scaled pixels. For example, 1920 px at density 3 is 640, which
            // falls in the second band, so the margin is 50 dp, or 150 px.
            float scaledHeight = screenHeight / scaledDensity;
            float renveTecMarginDP;
            if (scaledHeight <= 400) {
                renveTecMarginDP = 32;
            } else if (scaledHeight <= 720) {
                renveTecMarginDP = 50;
            } else {
                renveTecMarginDP = 90;
            }
            faderTopMargin = (int) (renveTecMarginDP * scaledDensity);

            this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            this.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // On fixed-volume devices the fader thumb is hidden, because the stream volume cannot
            // be set.
            if (this.audioManager.isVolumeFixed()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
                builder.setMessage("Fader is disabled because Volume is Fixed.");
                builder.setPositiveButton("ok", null);
                builder.create().show();
                if (fader != null) fader.thumb.setVisibility(View.INVISIBLE);
            } else {
                if (fader != null) {
                    int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Maps stream steps onto the fader scale. For example, with maxLevel 100,
                    // volume 9 of 15 gives a level of 60.
                    fader.setLevel((float) (fader.maxLevel * currentVolume) / maxVolume);
                }
            }

            // Clearing first keeps the lists from growing when this method runs again on a retry.
            topButtons.clear();
            bottomButtons.clear();
            topButtons.add(findViewById(R.id.eqButton));
            topButtons.add(findViewById(R.id.bbButton));
            bottomButtons.add(findViewById(R.id.dimButton));
            bottomButtons.add(findViewById(R.id.muteButton));

            // Passing true closes any panel still open from before and asks the band layout task
            // to refresh presets.
            hideEffectPanel(true);
        } else {
            // Window bounds are not available yet, try again later
            if (++retryCount < 3) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> setupSizes());
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
                builder.setMessage("Could not Start App, Please retry again.");
                builder.setPositiveButton("ok", null);
                builder.create().show();
            }
        }
    }

    /**
     * Clicks every effect button other than the given one whose alpha marks it as on, so that
     * button's own listener handles switching it off. 0.5 is exact in float, so the equality test
     * is reliable.
     */
    public final void resetOtherButtons(TextView buttonToIgnore) {
        Button otherButton1 = findViewById(R.id.eqButton);
        Button otherButton2 = findViewById(R.id.bbButton);
        ArrayList<Button> actionButtons = new ArrayList<Button>();
        actionButtons.add(otherButton1);
        actionButtons.add(otherButton2);
        for (final Button button : actionButtons) {
            if (button != buttonToIgnore && button.getAlpha() == 0.5) button.performClick();
        }

    }

    /**
     * Sizes the fragment container and the button panel for the current orientation. It then hands
     * the fader position and flags to BandLayoutTask, posted to the volume text so the task runs
     * on a later UI-thread turn, after these layout params are queued.
     */
    public final void layoutFragment(final float currentFaderPosition, final boolean refreshPresets, final boolean showLabels) {
        final FragmentContainerView fragmentContainerView = findViewById(R.id.fragment_Holder);
        final RelativeLayout topLayout = findViewById(R.id.topLayout);
        final View eqButtonControllerPanel = findViewById(R.id.eq_bb_buttons_holder);
        final TextView volumeText = findViewById(R.id.amount_value);

        if (fragmentContainerView != null) {
            int panelHeight;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait the container gets half the screen height and the button panel gets
                // the rest. For example, 1920 px splits into 960 and 960.
                panelHeight = screenHeight - (faderHeight = (int) ((double) this.screenHeight * 0.5));
                final RelativeLayout.LayoutParams faderParams = (RelativeLayout.LayoutParams) fragmentContainerView.getLayoutParams();
                faderParams.height = faderHeight;
                faderParams.topMargin = faderTopMargin;
                fragmentContainerView.setLayoutParams(faderParams);
                eqButtonControllerPanel.getLayoutParams().height = panelHeight;
            } else {
                // The top layout is measured with an unbounded height, so its natural height is
                // known before the fader height is taken as the space left minus a fixed 150 px.
                topLayout.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                faderHeight = screenHeight - topLayout.getMeasuredHeight() - 150;
                // In landscape the fragment takes 65% of the width and the button panel takes the
                // rest. For example, 2400 px gives 1560 and 840.
                int fragmentWidth = (int) ((double) screenWidth * 0.65);
                RelativeLayout.LayoutParams landscapeParams = (RelativeLayout.LayoutParams) fragmentContainerView.getLayoutParams();
                landscapeParams.width = fragmentWidth;
                landscapeParams.topMargin = 0;
                fragmentContainerView.setLayoutParams(landscapeParams);
                eqButtonControllerPanel.getLayoutParams().width = screenWidth - fragmentWidth;
            }
            volumeText.post(new BandLayoutTask(this, volumeText, currentFaderPosition, refreshPresets, showLabels));
        }
    }

    /**
     * Reads the dim and mute alphas as on/off states and moves the volume between full, half and
     * zero, keeping the positions to return to in savedDimValue and savedMuteValue. The result is
     * applied to the fader, the text and the music stream together.
     */
    public final void toggleMute() {
        Button dimButton = (Button) findViewById(R.id.dimButton);
        Button muteButton = (Button) findViewById(R.id.muteButton);
        if (fader != null) {
            float currentPosition;
            float newPosition;
            // Converts the fader percentage to volume steps. For example, with maxVolume 15 and
            // the fader at 60, this gives 9.0 steps. Rounding to 1/10000 of a step drops the float
            // error, so 66.666664 gives 10 steps rather than 9.999999, which the cast would cut to 9.
            float currentFaderPosition = Math.round(fader.getLevel() * maxVolume * 100) / 10000f;
            boolean isMuted = muteButton.getAlpha() == 0.5;
            boolean isDimmed = dimButton.getAlpha() == 0.5;
            // When both are on, the volume goes to zero. The mute slot holds twice the current
            // level, because the current level is already the dimmed half, so 4.5 steps stores 9.
            if (isDimmed && isMuted) {
                if (savedDimValue == -1) {
                    savedDimValue = savedMuteValue != -1 ? savedMuteValue : (float) currentFaderPosition;
                }
                if (savedMuteValue == -1) {
                    savedMuteValue = currentFaderPosition * 2;
                }
                currentPosition = newPosition = 0.0f;
            } else if (!isDimmed && isMuted) {
                newPosition = savedDimValue != -1 ? (float) savedDimValue : (float) currentFaderPosition;
                savedMuteValue = (float) (savedMuteValue == -1 ? newPosition : (float) savedMuteValue);
                savedDimValue = -1;
                currentPosition = 0.0f;
            } else if (isDimmed) {
                if (savedDimValue == -1) {
                    savedDimValue = currentFaderPosition;
                }
                newPosition = savedMuteValue != -1 ? savedMuteValue : currentFaderPosition;
                savedMuteValue = -1;
                currentPosition = (float) (newPosition * 0.5);
            } else {
                newPosition = savedDimValue != -1 ? (float) savedDimValue : currentFaderPosition;
                currentPosition = savedMuteValue != -1 ? (float) savedMuteValue : newPosition;
                savedMuteValue = -1;
                savedDimValue = -1;
            }
            // Converts steps back to the fader scale. For example, 4.5 steps of 15 with maxLevel
            // 100 gives 30.
            fader.setLevel(currentPosition * fader.maxLevel / maxVolume);
            updateVolumeText(fader.getLevel());
            // The int cast truncates, so 4.5 steps sets volume 4. Flags of 0 change the volume
            // without showing the system UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) currentPosition, 0);
        }
    }

    /**
     * Acts only when the panel is hidden. Moves the button panel below the container in portrait,
     * or pins it to the top in landscape, relays out, and adds the bass fragment if none is
     * attached under its tag.
     */
    public final void showBassPanel() {
        currentFragment = "bass";
        final View fragmentContainerView = findViewById(R.id.fragment_Holder);
        final View eqButtonControllerPanel = findViewById(R.id.eq_bb_buttons_holder);
        if (fragmentContainerView.getVisibility() == View.GONE) {
            fragmentContainerView.setVisibility(View.VISIBLE);
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) eqButtonControllerPanel.getLayoutParams();
            params.topMargin = 0;
            final int orientation = getResources().getConfiguration().orientation;
            // Changing Bottom buttons
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                params.addRule(RelativeLayout.BELOW, fragmentContainerView.getId());
                params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else {
                params.topMargin = faderTopMargin;
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.removeRule(RelativeLayout.BELOW);
            }
            eqButtonControllerPanel.setLayoutParams(params);
            float currentFaderPosition = (float) (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100) / maxVolume;
            if (fader != null) currentFaderPosition = fader.getLevel();
            layoutFragment(currentFaderPosition, false, false);


            final FragmentManager fm = getSupportFragmentManager();
            // Checking the tag first keeps a second bass fragment from replacing the one already
            // shown.
            if (fm.findFragmentByTag("bass") == null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fragment_Holder, BassBoostFragment.class, null, "bass");
                ft.commit();
            }
        }
    }


    /**
     * Shows the panel in the same way as showBassPanel. When the equalizer fragment already
     * exists, it rebuilds each band's markers instead of adding a new fragment.
     */
    public final void showEqPanel() {
        currentFragment = "eq";
        final View fragmentContainerView = findViewById(R.id.fragment_Holder);
        final View eqButtonControllerPanel = findViewById(R.id.eq_bb_buttons_holder);
        if (fragmentContainerView.getVisibility() == View.GONE) {
            fragmentContainerView.setVisibility(View.VISIBLE);
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) eqButtonControllerPanel.getLayoutParams();
            params.topMargin = 0;
            final int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                params.addRule(RelativeLayout.BELOW, fragmentContainerView.getId());
                params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else {
                params.topMargin = faderTopMargin;
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.removeRule(RelativeLayout.BELOW);
            }
            eqButtonControllerPanel.setLayoutParams(params);
            float currentPosition = (float) (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100) / maxVolume;
            float faderPosition = fader != null ? fader.getLevel() : currentPosition;
            layoutFragment(faderPosition, false, false);

            final FragmentManager fm = getSupportFragmentManager();
            if (fm.findFragmentByTag("eq") == null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fragment_Holder, EqualizerPresetsFragment.class, null, "eq");
                ft.commit();
            } else {
                // This branch expects faderGroup to be set whenever the "eq" fragment exists. Each
                // band's track height is reset before its markers are added again.
                Iterator<BandControl> it = faderGroup.bands.iterator();
                while (it.hasNext()) {
                    BandControl fader = it.next();
                    fader.removeMarkers();
                    fader.track.getLayoutParams().height = fader.trackHeight;
                    fader.removeMarkers();
                    fader.addMarkers(true);
                }
            }
        }
    }

    /**
     * Formats with two decimals and a percent sign. For example, 60 shows as "60.00%". The English
     * default locale set in onCreate makes the decimal separator a point. Does nothing when there
     * is no fader.
     */
    public final void updateVolumeText(float percentageValue) {
        TextView amount_value = (TextView) findViewById(R.id.amount_value);
        if (fader != null) {
            DecimalFormat df = new DecimalFormat("0.00");
            String percentage = df.format(percentageValue) + "%";
            amount_value.setText(percentage);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Draw the content behind the system bars
        Function1 detectDarkMode = SystemBarStyle.DEFAULT_DETECT_DARK_MODE;
        // The status bar is fully transparent in light and dark modes, while the navigation bar
        // keeps the default scrims. Dark mode is detected from the decor view's resources.
        SystemBarStyle statusBarStyle = new SystemBarStyle(Color.TRANSPARENT, Color.TRANSPARENT, detectDarkMode);
        SystemBarStyle navigationBarStyle = new SystemBarStyle(EdgeToEdge.DEFAULT_LIGHT_SCRIM, EdgeToEdge.DEFAULT_DARK_SCRIM, detectDarkMode);
        View decorView = getWindow().getDecorView();
        Resources resources = decorView.getResources();
        boolean statusBarIsDark = (Boolean) detectDarkMode.invoke(resources);
        Resources navigationResources = decorView.getResources();
        boolean navigationBarIsDark = (Boolean) detectDarkMode.invoke(navigationResources);
        // API 29 and later use a separate implementation, chosen at runtime.
        EdgeToEdgeImpl edgeToEdge = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new EdgeToEdgeApi29() : new EdgeToEdgeApi26();
        Window window = getWindow();
        edgeToEdge.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarIsDark, navigationBarIsDark);

        // Sets English as the default locale, so number formatting, including updateVolumeText, is
        // the same on every device.
        Locale.setDefault(Locale.ENGLISH);
        ActionBar actionBar = getSupportActionBar();
        // The flag check limits this to a single call that turns off the home-as-up arrow.
        if (actionBar != null && !actionBar.displayHomeAsUpSet) {
            actionBar.displayHomeAsUpSet = true;
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        this.activityContext = this;

        AdView adView = findViewById(R.id.adView);

        // Initialize mobile ads, loading the banner once initialization completes
        MainActivity context = activityContext;
        AdHolder initListener = new AdHolder(adView);
        MobileAdsSettingManager adsSettings = MobileAdsSettingManager.getInstance();
        // The labeled block lets each break skip the rest of ads setup. If initialization is
        // already running, the listener is queued. If it is finished, the banner loads at once.
        // Otherwise this call marks it as running and starts it.
        initAds:
        {
            synchronized (adsSettings.lock) {
                if (adsSettings.isInitializing) {
                    adsSettings.initListeners.add(initListener);
                    break initAds;
                }
                if (adsSettings.isInitialized) {
                    adsSettings.checkInitialized();
                    AdRequest.Builder requestBuilder = new AdRequest.Builder(8);
                    adView.loadAd(new AdRequest(requestBuilder));
                    break initAds;
                }
                adsSettings.isInitializing = true;
                adsSettings.initListeners.add(initListener);
            }
            // The context is checked after the first lock is released and before the client
            // connects.
            if (context == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            synchronized (adsSettings.settingManagerLock) {
                try {
                    adsSettings.connectClient(context);
                    adsSettings.client.setStatusListener(new InitializationStatusListener(adsSettings, 0));
                    adsSettings.client.setAdapterCreator(new MediationAdapterCreator());
                } catch (RemoteException e) {
                    AdsLog.warn("MobileAdsSettingManager initialization failed", e);
                }
                AdsFlags.load(context);
                // Flags decide where initialization runs: on a background executor, on a serial
                // executor, or directly on this thread.
                if (AdsFlag.INIT_ON_BACKGROUND.get() && FlagRegistry.instance.reader.read(AdsFlags.BACKGROUND_INIT)) {
                    AdsLog.info("Initializing on bg thread");
                    AdsExecutors.BACKGROUND.execute(new InitializationTask(adsSettings, context, 0));
                } else if (AdsFlag.INIT_ON_SERIAL.get() && FlagRegistry.instance.reader.read(AdsFlags.BACKGROUND_INIT)) {
                    AdsExecutors.SERIAL.execute(new InitializationTask(adsSettings, context, 1));
                } else {
                    AdsLog.info("Initializing on calling thread");
                    adsSettings.startInitialization(context);
                }
            }
        }

        // Sizes and the fader sync must be in place before the buttons get listeners, because
        // those listeners work with this activity's fields.
        this.setupSizes();
        final Button dimButton = findViewById(R.id.dimButton);
        final Button muteButton = findViewById(R.id.muteButton);
        final Button eqButton = findViewById(R.id.eqButton);
        final Button bbButton = findViewById(R.id.bbButton);
        // Listeners are attached only when the dim button exists in the inflated layout.
        if (dimButton != null) {
            View.OnClickListener eqListener = new PanelButtonListener(this, eqButton, bbButton, 1);
            View.OnClickListener bbListener = new PanelButtonListener(this, bbButton, eqButton, 0);
            View.OnClickListener muteFaderListener = new ToggleButtonListener(this, muteButton, 0);
            final ToggleButtonListener dimFaderListener = new ToggleButtonListener(this, dimButton, 1);
            bbButton.setOnClickListener(bbListener);
            eqButton.setOnClickListener(eqListener);
            muteButton.setOnClickListener(muteFaderListener);
            dimButton.setOnClickListener(dimFaderListener);
        }

        {
            final ExitDialogCallback theCallback = new ExitDialogCallback(this);
            // Registering with this activity as lifecycle owner ties the back-press callback to
            // the activity's lifecycle.
            this.getOnBackPressedDispatcher().addCallback(this, theCallback);
        }
    }

    @Override
    public final void onStop() {
        // Saves the state restoreState reads. The fader value is stored as the stream volume
        // percentage, and the pending mute and dim positions are kept with -1 meaning none.
        super.onStop();
        Button dimButton = (Button) findViewById(R.id.dimButton);
        Button muteButton = (Button) findViewById(R.id.muteButton);
        View fragmentContainerView = findViewById(R.id.fragment_Holder);
        SharedPreferences prefs = getSharedPreferences("master fader", MODE_PRIVATE);

        //Save Values for recall
        float saved_dim_alpha = dimButton.getAlpha();
        float saved_fader_value = (float) (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100) / maxVolume;
        float saved_mute_alpha = muteButton.getAlpha();
        int saved_fragment_visibility = fragmentContainerView.getVisibility();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("dim_alpha", saved_dim_alpha);
        editor.putFloat("fader_value", saved_fader_value);
        editor.putFloat("mute_alpha", saved_mute_alpha);
        editor.putFloat("old_mute_value", savedMuteValue);
        editor.putFloat("old_dim_value", savedDimValue);
        editor.putInt("fragment_visibility", saved_fragment_visibility);
        editor.putString("current_fragment", currentFragment);

        // apply() writes to disk in the background, so onStop does not block on storage.
        editor.apply();
    }
}
