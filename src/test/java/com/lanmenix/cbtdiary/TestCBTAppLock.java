package com.lanmenix.cbtdiary;

import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.data.DiaryDatabase;

import java.lang.reflect.Field;

/**
 * The application of every test (robolectric.properties). Robolectric builds a new application and
 * data directory per test, but static singletons live for the whole run: the database and
 * repositories would keep the rows of earlier tests, and AndroidViewModelFactory would hand view
 * models the first test's application (and its preferences). They are cleared before the app starts.
 */
public class TestCBTAppLock extends CBTAppLock {

    @Override
    public void onCreate() {
        clear(DiaryDatabase.class);
        clear(ViewModelProvider.AndroidViewModelFactory.class);
        for (String name : new String[]{"DiaryEntry", "Goal", "History", "Info", "Mood", "Points",
                "Preference", "Quiz", "Suggestion", "Summary", "Translation"}) {
            try {
                clear(Class.forName("com.lanmenix.cbtdiary.data.repository." + name + "Repository"));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        super.onCreate();
    }

    private static void clear(final Class<?> type) {
        try {
            Field field = type.getDeclaredField("sInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
