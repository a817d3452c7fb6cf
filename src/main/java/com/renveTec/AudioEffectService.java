/*
 * Applies the equalizer and bass boost effects described by the start intent and keeps them
 * running as a foreground service. On each start command with an intent, the service releases any
 * earlier effects, creates new ones on audio session 0 (the global output mix), and then enables
 * or disables each effect according to the intent's flags. If an effect cannot be set, a toast is
 * shown and the service keeps running. The service then goes to the foreground with a
 * low-importance notification and posts a permission check to a background thread, and onDestroy
 * releases whatever effects remain.
 */
package com.renveTec;

import fragments.NotificationPermissionCheck;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.widget.Toast;

public class AudioEffectService extends Service {


    /**
     * Used as both the priority and the audio session id of both effects.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * These stay null until a start command arrives with an intent, and each such command replaces
     * them.
     */
    public Equalizer equalizer = null;
    public BassBoost bassBoost = null;

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service, so clients cannot bind to it.
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (equalizer != null) {
            equalizer.release();
        }
        if (bassBoost != null) {
            bassBoost.release();
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent skips effect setup, but the notification and the permission check still
        // run.
        if (intent != null) {

            final boolean eqEnabled = intent.getBooleanExtra("eq_enabled", false);
            final boolean bassBoostEnabled = intent.getBooleanExtra("bass_enabled", false);
            // Effects from an earlier start would otherwise stay active and never be released
            if (equalizer != null) {
                equalizer.release();
            }
            if (bassBoost != null) {
                bassBoost.release();
            }
            equalizer = new Equalizer(DEFAULT_VALUE, DEFAULT_VALUE);
            bassBoost = new BassBoost(DEFAULT_VALUE, DEFAULT_VALUE);

            if (eqEnabled) {
                // Only -1 is checked here, so any other value makes the band levels come from the
                // extras "eq_levels0", "eq_levels1" and so on. For example, a five-band equalizer
                // reads eq_levels0 through eq_levels4, and any missing extra becomes 0.
                final int user_presets_index = intent.getIntExtra("user_presets_index", -1);

                short[] eqLevels = new short[equalizer.getNumberOfBands()];
                int selectedPreset = -1;

                // If both indexes are -1, the equalizer is enabled without changing any band or
                // preset.
                if (user_presets_index == -1) {
                    selectedPreset = intent.getIntExtra("presets_index", -1);
                } else {
                    for (int i = 0; i < equalizer.getNumberOfBands(); i++) {
                        eqLevels[i] = intent.getShortExtra("eq_levels" + i, (short) 0);
                    }
                }
                try {
                    if (user_presets_index != -1) {
                        for (int i = 0; i < eqLevels.length; i++) {
                            equalizer.setBandLevel((short) i, eqLevels[i]);
                        }
                    } else if (selectedPreset != -1) {
                        equalizer.usePreset((short) selectedPreset);
                    }
                    equalizer.setEnabled(true);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Could not Set Equalizer", Toast.LENGTH_SHORT).show();
                }
            } else {
                equalizer.setEnabled(false);
            }

            if (bassBoostEnabled) {
                // The cast to short truncates the value, so a level of 500.7 becomes a strength of
                // 500.
                final float bassBoostLevel = intent.getFloatExtra("bass_level", 0);
                try {
                    bassBoost.setStrength((short) bassBoostLevel);
                    bassBoost.setEnabled(true);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Could not Set Bass Boost", Toast.LENGTH_SHORT).show();
                }
            } else {
                bassBoost.setEnabled(false);
            }
        }
        // Reusing id 1 on every start replaces the same notification instead of adding a new one.
        startForeground(1, createForegroundNotification());

        HandlerThread thread = new HandlerThread("PermissionCheckThread");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        handler.post(new NotificationPermissionCheck(this,18));
        // The system will not recreate the service after killing it, so the effects stop until the
        // next start.
        return START_NOT_STICKY;
    }

    /**
     * Creating the channel again with the same id does not duplicate it, so this is safe to call
     * on every start.
     */
    public final Notification createForegroundNotification() {

        final String channel_ID = "audio_effect_channel";
        final String channelName = "Audio Effect Service";

        NotificationChannel channel = new NotificationChannel(
                channel_ID,
                channelName,
                NotificationManager.IMPORTANCE_LOW
        );
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);

        Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
        // Tapping the notification opens MainActivity, and FLAG_IMMUTABLE is required on Android
        // 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder = new Notification.Builder(this, channel_ID);
        builder.setContentTitle("Audio Effect Active");
        builder.setContentText("Effect is running in the background");

        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentIntent(pendingIntent);
        builder.setOngoing(true); // ongoing, so the user cannot swipe it away

        return builder.build();
    }


}
