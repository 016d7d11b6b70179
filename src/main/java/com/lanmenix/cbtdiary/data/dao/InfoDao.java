/*
 * Declares Room access to the Article and DiaryExample tables: one insert per type that replaces
 * any row with a conflicting key, and one read per type that returns the whole table as LiveData.
 */
package com.lanmenix.cbtdiary.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenix.cbtdiary.data.model.DiaryExample;
import com.lanmenix.cbtdiary.info.article.Article;

import java.util.List;

/**
 * The user's ratings of articles and diary examples.
 */
@Dao
public interface InfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertArticle(Article article);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertExample(DiaryExample example);

    @Query("SELECT * FROM Article")
    LiveData<List<Article>> getAllArticles();

    @Query("SELECT * FROM DiaryExample")
    LiveData<List<DiaryExample>> getAllExamples();
}
