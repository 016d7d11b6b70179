package com.lanmenix.cbtdiary.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.activities.MainActivity;

/**
 * Helpers of the settings and password tests: open Settings from the menu, find a shown dialog,
 * type and click in it.
 */
public final class SettingsTestUtil {

    private SettingsTestUtil() {
    }

    /** Opens Settings from the options menu and taps the entry with the key. */
    public static void tapSetting(final MainActivity activity, final String key) {
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        TestUtil.idle();
        Settings settings = (Settings) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        settings.findPreference(key).performClick();
        TestUtil.idle();
    }

    /** The shown fragment of the class, other than the given old one. */
    public static <T extends Fragment> T shown(final MainActivity activity, final Class<T> type, final Fragment old) {
        String tag = type.getSimpleName();
        assertTrue(tag, TestUtil.waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f != old && f.getView() != null;
        }));
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }

    public static void type(final Fragment fragment, final int id, final String text) {
        ((EditText) fragment.requireView().findViewById(id)).setText(text);
    }

    public static void click(final Fragment fragment, final int id) {
        fragment.requireView().findViewById(id).performClick();
        TestUtil.idle();
    }

    public static String error(final Fragment fragment, final int id) {
        CharSequence error = ((EditText) fragment.requireView().findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
