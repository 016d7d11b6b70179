/*
 * Serves one article or diary example. getArticle parses its text from a JSON asset on demand. The
 * rating readers map the repository's full Article or DiaryExample list down to one id's rating,
 * and the savers build a new row holding only id and rating and give it to the repository.
 */
package com.lanmenix.cbtdiary.info.article;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.model.DiaryExample;
import com.lanmenix.cbtdiary.data.repository.InfoRepository;
import com.lanmenix.cbtdiary.info.Info;
import com.lanmenix.cbtdiary.utilities.JsonConverter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * One article or diary example: its text from its asset and its rating in the Article or the
 * DiaryExample table.
 */
public class ArticleViewModel extends AndroidViewModel {
    private final InfoRepository mRepository;

    public ArticleViewModel(@NonNull Application application) {
        super(application);
        mRepository = ((CBTAppLock) application).getInfoRepository();
    }

    /**
     * Reads the asset on the calling thread. Null when no article has this id.
     */
    public Info getArticle(final int assetsResourceId, final String id) {
        // The asset's file name is also the key of the JSON array inside it: a file named N must
        // contain an object whose N field is the list of entries.
        final String assetsFile = getApplication().getString(assetsResourceId);
        try {
            final JSONObject json = new JSONObject(
                    JsonConverter.loadJSONFromAsset(assetsFile, getApplication()));
            final List<Info> infos = new Gson().fromJson(
                    String.valueOf(json.getJSONArray(assetsFile)),
                    new TypeToken<List<Info>>() {
                    }.getType());
            for (final Info info : infos) {
                // Ids are compared ignoring case, and the first match is returned.
                if (info.id.equalsIgnoreCase(id)) return info;
            }
        } catch (JSONException e) {
            // Only JSONException is caught here and turned into null; exceptions of other types,
            // such as those thrown by Gson, still propagate to the caller.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The kept rating, or null while the article has no row.
     */
    public LiveData<Float> getRating(final String id) {
        // Runs again each time the repository's article list emits, scanning the list for the
        // first id that matches ignoring case.
        return Transformations.map(mRepository.getAllArticles(), articles -> {
            for (final Article article : articles) {
                if (article.id.equalsIgnoreCase(id)) return article.rating;
            }
            return null;
        });
    }

    /**
     * The new row holds only id and rating, built from scratch rather than from a loaded row.
     */
    public void saveRating(final String id, final float rating) {
        final Article article = new Article();
        article.id = id;
        article.rating = rating;
        mRepository.insertArticle(article);
    }

    /**
     * Same lookup as getRating, but over the DiaryExample rows.
     */
    public LiveData<Float> getExampleRating(final String id) {
        return Transformations.map(mRepository.getAllExamples(), examples -> {
            for (final DiaryExample example : examples) {
                if (example.id.equalsIgnoreCase(id)) return example.rating;
            }
            return null;
        });
    }

    public void saveExampleRating(final String id, final float rating) {
        final DiaryExample example = new DiaryExample();
        example.id = id;
        example.rating = rating;
        mRepository.insertExample(example);
    }
}
