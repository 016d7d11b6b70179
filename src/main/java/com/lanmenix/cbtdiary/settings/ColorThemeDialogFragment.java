/*
 * Shows a full-screen dialog of color buttons, and a tap stores a theme name under the color-theme
 * key, then asks MainActivity to remove all its fragments. The base dialog class takes the style,
 * toolbar title, content layout and flags from the overridden getters. addViews makes this
 * fragment the one click listener for every button. onClick maps the tapped view's id to one of
 * seventeen names, eight plain and nine ending in "_accent". Other readers of the key, such as
 * Settings, compare against these exact strings.
 */
package com.lanmenix.cbtdiary.settings;

import android.view.View;
import android.widget.TextView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.utilities.PrefUtil;

public class ColorThemeDialogFragment extends BaseDialogFragment
                                      implements View.OnClickListener {

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.txt_select_color_theme;
    }

    @Override
    public int getContentLayoutResourceId() {
        return  R.layout.content_color_theme;
    }

    /**
     * Sets the header text and registers this fragment on all seventeen buttons. A button added to
     * the layout but not registered here does nothing when tapped. A button registered here but
     * missing from onClick's chain stores nothing, yet still triggers the fragment reset at the
     * end of onClick.
     */
    @Override
    public void addViews(View view) {

        TextView titleTextView = view.findViewById(R.id.headerTV);
        titleTextView.setText(R.string.change_color_theme);
        view.findViewById(R.id.btn_default).setOnClickListener(this);
        view.findViewById(R.id.btn_red).setOnClickListener(this);
        view.findViewById(R.id.btn_green).setOnClickListener(this);
        view.findViewById(R.id.btn_purple).setOnClickListener(this);
        view.findViewById(R.id.btn_pink).setOnClickListener(this);
        view.findViewById(R.id.btn_orange).setOnClickListener(this);
        view.findViewById(R.id.btn_teal).setOnClickListener(this);
        view.findViewById(R.id.btn_brown).setOnClickListener(this);
        view.findViewById(R.id.btn_default_accent).setOnClickListener(this);
        view.findViewById(R.id.btn_red_accent).setOnClickListener(this);
        view.findViewById(R.id.btn_green_accent).setOnClickListener(this);
        view.findViewById(R.id.btn_purple_accent).setOnClickListener(this);
        view.findViewById(R.id.btn_pink_accent).setOnClickListener(this);
        view.findViewById(R.id.btn_orange_accent).setOnClickListener(this);
        view.findViewById(R.id.btn_teal_accent).setOnClickListener(this);
        view.findViewById(R.id.btn_brown_accent).setOnClickListener(this);
        view.findViewById(R.id.btn_black_accent).setOnClickListener(this);


    }

    /**
     * The three points hooks return null or zero, so this dialog supplies no points data.
     */
    @Override
    public String categoryPoints() {
        return null;
    }

    @Override
    public int numPoints() {
        return 0;
    }

    @Override
    public int pointsArray() {
        return 0;
    }

    @Override
    public boolean hasDoneOptionInToolbar() {
        return true;
    }

    @Override
    public boolean hasNestedScrollView() {
        return true;
    }


    /**
     * Tapping btn_teal_accent, for example, stores "teal_accent", and btn_default stores "blue",
     * the same value Settings falls back to when nothing is stored. An id not in the chain skips
     * every branch and writes nothing. The store call runs before the fragments are removed, so
     * whatever is shown next can read the new name.
     */
    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.btn_default){
            PrefUtil.commitStringPrefs(SettingsPrefsConstants.OPT_COLOR_THEME, "blue", getActivity());
        } else if (id == R.id.btn_green){
            PrefUtil.commitStringPrefs(SettingsPrefsConstants.OPT_COLOR_THEME, "green", getActivity());
        } else if (id == R.id.btn_red){
            PrefUtil.commitStringPrefs(SettingsPrefsConstants.OPT_COLOR_THEME, "red", getActivity());
        }  else if (id == R.id.btn_purple){
            PrefUtil.commitStringPrefs(SettingsPrefsConstants.OPT_COLOR_THEME, "purple", getActivity());
        } else if (id == R.id.btn_pink){
            PrefUtil.commitStringPrefs(SettingsPrefsConstants.OPT_COLOR_THEME, "pink", getActivity());
        } else if (id == R.id.btn_orange){
            PrefUtil.commitStringPrefs(SettingsPrefsConstants.OPT_COLOR_THEME, "orange", getActivity());
        } else if (id == R.id.btn_teal){
            PrefUtil.commitStringPrefs(SettingsPrefsConstants.OPT_COLOR_THEME, "teal", getActivity());
        } else if (id == R.id.btn_brown){
            PrefUtil.commitStringPrefs(SettingsPrefsConstants.OPT_COLOR_THEME, "brown", getActivity());
        }else if (id == R.id.btn_default_accent){
            PrefUtil.commitStringPrefs(SettingsPrefsConstants.OPT_COLOR_THEME, "blue_accent", getActivity());
        } else if (id == R.id.btn_green_accent){
            PrefUtil.commitStringPrefs(SettingsPrefsConstants.OPT_COLOR_THEME, "green_accent", getActivity());
        } else if (id == R.id.btn_red_accent){
            PrefUtil.commitStringPrefs(SettingsPrefsConstants.OPT_COLOR_THEME, "red_accent", getActivity());
        }  else if (id == R.id.btn_purple_accent){
            PrefUtil.commitStringPrefs(SettingsPrefsConstants.OPT_COLOR_THEME, "purple_accent", getActivity());
        } else if (id == R.id.btn_pink_accent){
            PrefUtil.commitStringPrefs(SettingsPrefsConstants.OPT_COLOR_THEME, "pink_accent", getActivity());
        } else if (id == R.id.btn_orange_accent){
            PrefUtil.commitStringPrefs(SettingsPrefsConstants.OPT_COLOR_THEME, "orange_accent", getActivity());
        } else if (id == R.id.btn_teal_accent){
            PrefUtil.commitStringPrefs(SettingsPrefsConstants.OPT_COLOR_THEME, "teal_accent", getActivity());
        } else if (id == R.id.btn_brown_accent){
            PrefUtil.commitStringPrefs(SettingsPrefsConstants.OPT_COLOR_THEME, "brown_accent", getActivity());
        } else if (id == R.id.btn_black_accent){
            PrefUtil.commitStringPrefs(SettingsPrefsConstants.OPT_COLOR_THEME, "black_accent", getActivity());
        }

        // getActivity() returns null once the fragment is detached, and the reset is then skipped.
        // The cast requires the host to be MainActivity; any other host throws ClassCastException.
        if (getActivity()!= null){
            ((MainActivity)getActivity()).removeAllFragments();
        }
    }
}
