package com.lanmenix.cbtdiary.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

/**
 * Schedules the daily reminder with AlarmManager. The alarm repeats once a day and sends a
 * broadcast to the given receiver class.
 */
public class NotificationScheduler {

    public static final int DAILY_REMINDER_REQUEST_CODE = 100;

    /**
     * Sets the daily alarm at hour:min. A time already past today starts tomorrow. The same
     * request code is used every time, so a new time replaces the old alarm.
     */
    public static void setReminder(final Context context, final Class<?> cls, final int hour, final int min) {
        Calendar calendar = Calendar.getInstance();
        Calendar setCalendar = Calendar.getInstance();
        setCalendar.set(Calendar.HOUR_OF_DAY, hour);
        setCalendar.set(Calendar.MINUTE, min);
        setCalendar.set(Calendar.SECOND, 0);
        setCalendar.set(Calendar.MILLISECOND, 0);
        if (setCalendar.before(calendar)) {
            setCalendar.add(Calendar.DATE, 1);
        }

        Intent intent = new Intent(context, cls);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, intent, flags);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, setCalendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
