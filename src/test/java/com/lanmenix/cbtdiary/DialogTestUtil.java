package com.lanmenix.cbtdiary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;

import org.robolectric.RuntimeEnvironment;

/**
 * Helpers for the list dialogs: post a screen, find the dialog's views and a list row by text.
 */
public final class DialogTestUtil {

    private DialogTestUtil() {
    }

    /** Posts the command as a screen would and returns the root view of the dialog it opens. */
    public static View open(final MainActivity activity, final NavigationCommand command, final String tag) {
        new ViewModelProvider(activity).get(NavigationViewModel.class).updateCurrentFragment(command);
        TestUtil.waitFor(() -> dialog(activity, tag) != null);
        return dialog(activity, tag);
    }

    public static View dialog(final MainActivity activity, final String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }

    /** The row of the list whose text view shows the text, after laying the list out. */
    public static View row(final View root, final int listId, final String text) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (TestUtil.texts(child).contains(text)) {
                return child;
            }
        }
        return null;
    }

    /** Inserts a diary entry row with one belief (both may be null) and a problem type. */
    public static CBTDiaryEntry entry(final String id, final String beliefId1, final String belief1,
                                      final String problemType) {
        CBTDiaryEntry entry = new CBTDiaryEntry();
        entry.id = id;
        entry.date = System.currentTimeMillis();
        entry.beliefId1 = beliefId1;
        entry.belief1 = belief1;
        entry.problemType = problemType;
        ((CBTAppLock) RuntimeEnvironment.getApplication()).getDatabase().getDiaryDao().insert(entry);
        return entry;
    }

    public static void type(final View root, final int id, final String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The first view of the class in the tree, depth first. */
    public static <T extends View> T first(final View view, final Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
