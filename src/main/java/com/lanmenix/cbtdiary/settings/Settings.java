/*
 * Builds the settings screen as a preference fragment from the settings XML, plus static helpers
 * that read reminder and points options from the default shared preferences. onCreatePreferences
 * looks up entries by key and attaches click handlers. Most handlers send a NavigationCommand
 * through the activity's NavigationViewModel. The feedback entry opens a send chooser, the rate
 * entry opens a link, and the reminder entry opens a time picker that stores the time and
 * reschedules the notification. onViewCreated paints the background from the stored color theme
 * and hides the activity's floating buttons and ad container.
 */
package com.lanmenix.cbtdiary.settings;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.alarm.AlarmReceiver;
import com.lanmenix.cbtdiary.alarm.NotificationScheduler;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.ColorSetter;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.Locale;

public class Settings extends PreferenceFragmentCompat {


    /**
     * The background is black only for "black_accent", compared ignoring case. Any other theme
     * uses the dark color ColorSetter picks for the current theme. With nothing stored, the lookup
     * falls back to "blue".
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //use theme color

        if (PrefUtil.getStringPrefsDefault(SettingsPrefsConstants.OPT_COLOR_THEME,"blue", getContext()).equalsIgnoreCase("black_accent") ){
            view.setBackgroundColor(getResources().getColor(R.color.black));
        } else{
            view.setBackgroundColor(getResources().getColor(ColorSetter.getDarkColorId(getContext())));
        }

        hideFab();

        // The ad container is part of the activity layout, so it is found through the activity.
        // Clearing its children and setting it GONE also frees the space it took.
        Activity activity = getActivity();
        if (activity != null) {
            FrameLayout adContainerView = activity.findViewById(R.id.ad_view_container);
            // Remove ad from this screen as well
            if (adContainerView != null) {
                adContainerView.removeAllViews();
                adContainerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every lookup is null-checked, so a key missing from the XML leaves that entry without a
     * handler. Each listener returns true to mark the click as handled.
     */
    @Override
    public void onCreatePreferences(final Bundle savedInstanceState,final String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
        // Builds a plain-text ACTION_SEND intent with a fixed recipient and prefilled body text.
        // The subject is the app title plus the device language's display name, such as the title
        // followed by " English". A chooser lets the user pick the sending app.
        Preference preference = findPreference("suggestions");
        if (preference != null) {
            preference.setOnPreferenceClickListener(pref -> {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@support.example"});
                //get language
                String language = Locale.getDefault().getDisplayLanguage();
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_title_google) + " " + language);
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.txtcommentstext));
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.txtsendusing)));

                return true;
            });
        }

        // Opens the link string from resources with ACTION_VIEW, started directly without a
        // chooser.
        Preference ratepreference = findPreference("rate");
        if (ratepreference != null) {
            ratepreference.setOnPreferenceClickListener(pref -> {
                Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getResources().getString(R.string.googlelink)));
                startActivity(rateIntent);
                return true;
            });
        }
        // The stored PASSWORD_SET flag picks the target: false navigates to PASSWORD_CREATE and
        // true to PASSWORD_CHANGE. ViewModelProvider is built from the activity, so each handler
        // gets the same NavigationViewModel instance for that activity.
        Preference passwordPreference = findPreference("password");
        if (passwordPreference != null) {
            passwordPreference.setOnPreferenceClickListener(pref -> {
                boolean passwordSet = PrefUtil.getBooleanPrefs(SettingsPrefsConstants.PASSWORD_SET, getActivity());
                if (getActivity() != null){
                    if (!passwordSet) {
                        new ViewModelProvider(getActivity())
                                .get(NavigationViewModel.class).updateCurrentFragment(
                                        new NavigationCommand(
                                                NavigationCommand.FragmentId.PASSWORD_CREATE));
                    } else {
                        new ViewModelProvider(getActivity())
                                .get(NavigationViewModel.class).updateCurrentFragment(
                                        new NavigationCommand(
                                                NavigationCommand.FragmentId.PASSWORD_CHANGE));
                    }
                }
                return true;
            });
        }

        Preference reminderTimePreference = findPreference("reminder_time");


        // On API 23 and lower, the "reminder_time" entry is hidden and the entry keyed
        // "remindertime" is made visible. On newer versions only the picker handler is attached,
        // and both entries keep the visibility set in the XML.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            if (reminderTimePreference != null) {
                reminderTimePreference.setVisible(false);
            }
            Preference remindertimePreference = findPreference(SettingsPrefsConstants.OPT_REMINDER_TIME);
            if (remindertimePreference != null) {
                remindertimePreference.setVisible(true);
            }
        } else {

            if (reminderTimePreference != null) {
                // The picker opens at the stored hour and minute, which default to 6 and 0, so
                // first use starts at 6:00 AM. The final false selects 12-hour display.
                reminderTimePreference.setOnPreferenceClickListener(pref -> {

                    // Pick the reminder time, starting from the stored one
                    TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
                            (timePicker, hourOfDay, minute) -> {
                                // hourOfDay arrives in 24-hour form whatever the display, so 9:30
                                // PM stores 21 and 30. Both ints are stored before the reminder is
                                // rescheduled with the same values.
                                PrefUtil.commitIntPrefs(SettingsPrefsConstants.OPT_REMINDER_TIME_HOUR, hourOfDay, getActivity());
                                PrefUtil.commitIntPrefs(SettingsPrefsConstants.OPT_REMINDER_TIME_MINUTES, minute, getActivity());
                                NotificationScheduler.setReminder(getContext(), AlarmReceiver.class, hourOfDay, minute);
                            },
                            reminderTimeHour(getContext()), reminderTimeMinutes(getContext()), false); // 12 hour format
                    timePickerDialog.show();
                    return true;
                });
            }
        }

        // The remove-ads, color-theme and backup entries only navigate, to REMOVE_ADS, COLOR_THEME
        // and MANAGE_DATA. The color-theme entry uses the same key that ColorThemeDialogFragment
        // writes.
        Preference removeads = findPreference("remove_ads");
        if (removeads != null) {
            removeads.setOnPreferenceClickListener(pref -> {
                if (getActivity() != null) {
                    new ViewModelProvider(getActivity())
                            .get(NavigationViewModel.class).updateCurrentFragment(
                            new NavigationCommand(
                                    NavigationCommand.FragmentId.REMOVE_ADS));
                }
                return true;
            });
        }

        Preference colorTheme = findPreference( SettingsPrefsConstants.OPT_COLOR_THEME);
        if (colorTheme != null) {
            colorTheme.setOnPreferenceClickListener(pref -> {
                if (getActivity() != null) {
                    new ViewModelProvider(getActivity())
                            .get(NavigationViewModel.class).updateCurrentFragment(
                            new NavigationCommand(
                                    NavigationCommand.FragmentId.COLOR_THEME));
                }
                return true;
            });
        }

        Preference managedata = findPreference("backup");
        if (managedata != null) {
            managedata.setOnPreferenceClickListener(pref -> {
                if (getActivity() != null) {
                    new ViewModelProvider(getActivity())
                            .get(NavigationViewModel.class).updateCurrentFragment(
                            new NavigationCommand(
                                    NavigationCommand.FragmentId.MANAGE_DATA));
                }
                return true;
            });
        }
    }

    /**
     * Each helper reads the default shared preferences on every call, with nothing cached. The
     * reminder switch defaults to off.
     */
    public static boolean reminder(final Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(SettingsPrefsConstants.OPT_REMINDER, false);
    }

    /**
     * Reads a string-valued setting defaulting to "6". It is separate from the int hour and minute
     * keys the picker writes, and nothing here keeps them in step.
     */
    public static String remindertime(final Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(SettingsPrefsConstants.OPT_REMINDER_TIME, "6");
    }

    public static int reminderTimeHour(final Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(SettingsPrefsConstants.OPT_REMINDER_TIME_HOUR, 6);
    }

    public static int reminderTimeMinutes(final Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(SettingsPrefsConstants.OPT_REMINDER_TIME_MINUTES, 0);
    }


    /**
     * With no stored value, the points switch counts as on.
     */
    public static boolean pointsSwitch(final Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(SettingsPrefsConstants.OPT_POINTS_SWITCH, true);
    }

    /**
     * rate and suggestions always return false and read no preference. The click behavior for
     * those entries is set in onCreatePreferences.
     */
    public boolean rate() {
        return false;
    }

    public boolean suggestions() {
        return false;
    }

    /**
     * Reads the "password" key as a string, returning an empty string when unset. It is the same
     * key name as OPT_PASSWORD and PASSWORD_PREF.
     */
    public String password(final Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString("password", "");
    }

    /**
     * Looks up the extended and the custom floating button in the activity layout and sets each
     * present one GONE. Either may be missing, and each lookup is guarded on its own.
     */
    private void hideFab() {
        if (getActivity() != null) {
            ExtendedFloatingActionButton fab = getActivity().findViewById(R.id.fab);
            if (fab != null) {
                fab.setVisibility(View.GONE);
            }
        }
        if (getActivity() != null) {
            MaterialButton fab = getActivity().findViewById(R.id.fab_custom);
            if (fab != null) {
                fab.setVisibility(View.GONE);
            }
        }
    }
}
