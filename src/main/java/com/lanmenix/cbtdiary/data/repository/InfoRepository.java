/*
 * Reads article and example rows as LiveData straight from the info DAO and queues their inserts
 * on a disk executor owned by this repository, so insertArticle and insertExample return before
 * the row is stored.
 */
package com.lanmenix.cbtdiary.data.repository;

import androidx.lifecycle.LiveData;

import com.lanmenix.cbtdiary.AppExecutors;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.data.model.DiaryExample;
import com.lanmenix.cbtdiary.info.article.Article;

import java.util.List;

/**
 * The user's ratings of articles and diary examples.
 */
public class InfoRepository {
    private static InfoRepository sInstance;

    private final DiaryDatabase mDatabase;
    private final AppExecutors mExecutors;

    private InfoRepository(final DiaryDatabase database) {
        mDatabase = database;
        mExecutors = new AppExecutors();
    }

    /**
     * Lazy process-wide instance; the database of the first call is kept and later arguments are
     * ignored.
     */
    public static InfoRepository getInstance(final DiaryDatabase database) {
        if (sInstance == null) {
            synchronized (InfoRepository.class) {
                if (sInstance == null) {
                    sInstance = new InfoRepository(database);
                }
            }
        }
        return sInstance;
    }

    public LiveData<List<Article>> getAllArticles() {
        return mDatabase.getInfoDao().getAllArticles();
    }

    public LiveData<List<DiaryExample>> getAllExamples() {
        return mDatabase.getInfoDao().getAllExamples();
    }

    public void insertArticle(final Article article) {
        mExecutors.diskIO().execute(() -> mDatabase.getInfoDao().insertArticle(article));
    }

    /**
     * The example's id is its id in the Examples asset, so saving a new rating for the same
     * example writes a row under that same id.
     */
    public void insertExample(final DiaryExample example) {
        mExecutors.diskIO().execute(() -> mDatabase.getInfoDao().insertExample(example));
    }
}
