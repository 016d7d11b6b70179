/*
 * Runs settings entries through MainActivity under Robolectric and checks their effects: stored
 * preferences, the daily reminder alarm and its notification, the colour of later screens, the
 * folded points statement, the started intents and the remove-ads dialog. Each test opens Settings
 * through tapSetting from SettingsTestUtil. Results are read through PrefUtil, Robolectric shadows
 * for alarms, notifications, dialogs and started activities, or the points data. The Points table
 * is emptied after every test.
 */
package com.lanmenix.cbtdiary.settings;

import static com.lanmenix.cbtdiary.settings.SettingsTestUtil.click;
import static com.lanmenix.cbtdiary.settings.SettingsTestUtil.shown;
import static com.lanmenix.cbtdiary.settings.SettingsTestUtil.tapSetting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.info.RemoveAdsDialogFragment;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.points.PointsViewModel;
import com.lanmenix.cbtdiary.utilities.PrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final CBTAppLock mApp = (CBTAppLock) RuntimeEnvironment.getApplication();

    /** The database outlives a test in the same run: leave no points behind. */
    @After
    public void clearPoints() {
        // Raw SQL through Room's open helper empties the table in one statement, without going
        // through a DAO.
        mApp.getDatabase().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM Points");
    }

    @Test
    public void dailyReminderIsScheduledAndItsAlarmPostsTheNotification() {
        MainActivity activity = TestUtil.launch();
        // The reminder entry is tapped before the time entry; the time entry then shows the
        // TimePickerDialog taken below.
        tapSetting(activity, "reminder");
        tapSetting(activity, "reminder_time");
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the picker as a user would; the values reach the app only through the
        // positive button.
        picker.updateTime(19, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.idle();
        assertEquals(19, PrefUtil.getIntPrefs("reminder_time_hour", mApp));
        assertEquals(30, PrefUtil.getIntPrefs("reminder_time_minutes", mApp));
        ShadowAlarmManager alarms = shadowOf(mApp.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Calendar.getInstance uses the default time zone, so 19:30 is compared as local clock
        // time.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The alarm repeats, with an interval of one day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // fireAlarm delivers the alarm's intent, and idling lets it post the notification.
        alarms.fireAlarm(alarm);
        TestUtil.idle();
        List<Notification> posted = shadowOf(mApp.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(mApp.getString(R.string.reminder_text), posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void chosenColourThemeIsUsedByTheScreens() {
        MainActivity activity = TestUtil.launch();
        tapSetting(activity, "color_theme");
        // null as the old fragment accepts any shown instance of the colour dialog.
        click(shown(activity, ColorThemeDialogFragment.class, null), R.id.btn_red);
        assertEquals("red", PrefUtil.getStringPrefs("color_theme", mApp));
        // A second launch builds its screens after red is stored; its settings screen background
        // is then compared with the red primary-dark colour.
        MainActivity restarted = TestUtil.launch();
        shadowOf(restarted).clickMenuItem(R.id.action_settings);
        TestUtil.idle();
        View screen = restarted.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        assertEquals(mApp.getColor(R.color.redColorPrimaryDark), ((ColorDrawable) screen.getBackground()).getColor());
    }

    @Test
    public void pointsSwitchOffKeepsTheEarnedPointsStatementFolded() {
        MainActivity activity = TestUtil.launch();
        tapSetting(activity, "points_switch");
        // After one tap the switch reads off through Settings.pointsSwitch.
        assertFalse(Settings.pointsSwitch(mApp));
        NavigationCommand results = new NavigationCommand(NavigationCommand.FragmentId.RESULT_LIST);
        results.quizId = "relationships";
        results.quizName = "Relationships";
        results.scaleIds = new ArrayList<>(Collections.singletonList("closeness"));
        // Opens the results screen for the closeness scale of relationships directly through
        // NavigationViewModel.
        new ViewModelProvider(activity).get(NavigationViewModel.class).updateCurrentFragment(results);
        // most_recent_points being set shows the results screen has recorded its points; only then
        // is the button checked, and with the switch off it is GONE.
        assertTrue(TestUtil.waitFor(() -> PrefUtil.getStringPrefs("most_recent_points", mApp) != null));
        assertEquals(View.GONE, activity.findViewById(R.id.fab_custom).getVisibility());
    }

    @Test
    public void feedbackAndRateBuildTheirIntents() {
        MainActivity activity = TestUtil.launch();
        tapSetting(activity, "suggestions");
        // The feedback entry starts a chooser, and its EXTRA_INTENT is a plain-text send carrying
        // the comments text.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertEquals(mApp.getString(R.string.txtcommentstext), mail.getStringExtra(Intent.EXTRA_TEXT));
        tapSetting(activity, "rate");
        // getNextStartedActivity consumes each intent, so this call returns the rate intent, a
        // view of the store link.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(mApp.getString(R.string.googlelink), rate.getDataString());
    }

    @Test
    public void removeAdsWithoutALoadedAdGrantsNothing() {
        MainActivity activity = TestUtil.launch();
        tapSetting(activity, "remove_ads");
        RemoveAdsDialogFragment dialog = shown(activity, RemoveAdsDialogFragment.class, null);
        View support = dialog.requireView().findViewById(R.id.support_button);
        // With no ad loaded the support button is INVISIBLE; it is clicked anyway to check that
        // the click grants nothing.
        assertEquals(View.INVISIBLE, support.getVisibility());
        support.performClick();
        TestUtil.idle();
        assertEquals(0, PrefUtil.getLongPrefs("adfree_date", mApp));
        // No ad-free date and no points are recorded; the points are the second value of the pair
        // that getPointsOnce returns.
        assertEquals(0, (int) new PointsViewModel(mApp).getPointsOnce().second);
    }
}
