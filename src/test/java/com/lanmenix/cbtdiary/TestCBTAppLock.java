package com.lanmenix.cbtdiary;

import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.data.repository.DiaryEntryRepository;
import com.lanmenix.cbtdiary.data.repository.GoalRepository;
import com.lanmenix.cbtdiary.data.repository.HistoryRepository;
import com.lanmenix.cbtdiary.data.repository.InfoRepository;
import com.lanmenix.cbtdiary.data.repository.MoodRepository;
import com.lanmenix.cbtdiary.data.repository.PointsRepository;
import com.lanmenix.cbtdiary.data.repository.PreferenceRepository;
import com.lanmenix.cbtdiary.data.repository.QuizRepository;
import com.lanmenix.cbtdiary.data.repository.SuggestionRepository;
import com.lanmenix.cbtdiary.data.repository.SummaryRepository;
import com.lanmenix.cbtdiary.data.repository.TranslationRepository;

import java.lang.reflect.Field;

/**
 * The application of every test (robolectric.properties; other test apps extend it). Robolectric
 * builds a new application and data directory per test, but static singletons live for the whole
 * run: the database and repositories would keep the rows and observers of earlier tests, and
 * AndroidViewModelFactory would hand view models the first test's application (and so its
 * preferences). They are cleared before the app starts, so each test gets its own fresh database.
 */
public class TestCBTAppLock extends CBTAppLock {

    @Override
    public void onCreate() {
        for (Class<?> type : new Class<?>[]{DiaryDatabase.class, ViewModelProvider.AndroidViewModelFactory.class,
                DiaryEntryRepository.class, GoalRepository.class, HistoryRepository.class, InfoRepository.class,
                MoodRepository.class, PointsRepository.class, PreferenceRepository.class, QuizRepository.class,
                SuggestionRepository.class, SummaryRepository.class, TranslationRepository.class}) {
            try {
                Field field = type.getDeclaredField("sInstance");
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        super.onCreate();
    }
}
