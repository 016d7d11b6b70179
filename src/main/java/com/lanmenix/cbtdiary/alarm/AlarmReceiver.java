/*
 * When the alarm fires, the reminder setting is checked first; after that the notification channel
 * is made sure of on Android 8 and later, a PendingIntent that starts MainActivity is built, and
 * one notification is posted. The request code from NotificationScheduler is used both for the
 * PendingIntent and as the notification id.
 */
package com.lanmenix.cbtdiary.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.settings.Settings;

/**
 * Receives the daily alarm set by NotificationScheduler and posts the reminder, while the
 * "reminder" switch in Settings is on. Tapping the reminder opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "daily_reminder";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // With the switch off nothing is posted, but the alarm is not cancelled here, so it keeps
        // firing each day.
        if (!Settings.reminder(context)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // From Android 8 a notification needs its channel first; creating a channel with an id
            // that already exists adds no second one, so running this on every alarm is harmless.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.settings_reminder), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE only exists from Android 6, so older versions get FLAG_UPDATE_CURRENT
            // alone.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, NotificationScheduler.DAILY_REMINDER_REQUEST_CODE,
                new Intent(context, MainActivity.class), flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.excelicon)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // The id is the same each day, so a new reminder replaces one that is still showing
        // instead of piling up; setAutoCancel removes it once it is tapped.
        NotificationManagerCompat.from(context).notify(NotificationScheduler.DAILY_REMINDER_REQUEST_CODE, builder.build());
    }
}
