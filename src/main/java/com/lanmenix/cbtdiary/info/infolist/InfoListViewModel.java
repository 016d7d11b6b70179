/*
 * Loads an info list from a JSON asset, groups it by category with one header row per category,
 * and publishes an accordion view of it through a single LiveData. getInfoList parses, sorts and
 * maps the asset into the full list held in infoList, then posts a filtered copy. Each header
 * click goes through headerClicked to filterList, which flips isExpanded on the shared InfoHolder
 * objects and posts a new filtered list. Stored ratings for articles and examples come from
 * InfoRepository and are merged into rows by id.
 */
package com.lanmenix.cbtdiary.info.infolist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.model.DiaryExample;
import com.lanmenix.cbtdiary.data.repository.InfoRepository;
import com.lanmenix.cbtdiary.info.Info;
import com.lanmenix.cbtdiary.info.article.Article;
import com.lanmenix.cbtdiary.utilities.JsonConverter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoListViewModel extends AndroidViewModel {
    /**
     * The same instance is returned from every getInfoList call, so observers keep receiving later
     * filters.
     */
    private final MutableLiveData<List<InfoHolder>> infoHolderLiveData =
            new MutableLiveData<>();
    /**
     * Full unfiltered list; every filter reads it, and getInfoList clears and refills it.
     */
    private final List<InfoHolder> infoList = new ArrayList<>();
    private final InfoRepository mRepository;

    public InfoListViewModel(@NonNull Application application) {
        super(application);
        // The Application must be CBTAppLock or this cast throws.
        mRepository = ((CBTAppLock) application).getInfoRepository();
    }

    /**
     * The ratings kept for the Articles list.
     */
    public LiveData<List<Article>> getAllArticles() {
        return mRepository.getAllArticles();
    }

    /**
     * The ratings kept for the Examples list.
     */
    public LiveData<List<DiaryExample>> getAllExamples() {
        return mRepository.getAllExamples();
    }

    public LiveData<List<InfoHolder>> getInfoList(final String assetsFile,
                                                  final List<Article> articles,
                                                  final List<DiaryExample> examples) {
        infoList.clear();
        try {
            // The name is used twice: to load the asset through JsonConverter and as the key of
            // the array inside it. For example, the name "faqs" loads that asset and reads its
            // "faqs" array.
            JSONObject json = new JSONObject(
                    JsonConverter.loadJSONFromAsset(assetsFile, getApplication()));
            JSONArray jsonArray = json.getJSONArray(assetsFile);
            List<Info> infos = new Gson().fromJson(String.valueOf(jsonArray),
                    new TypeToken<List<Info>>() {
                    }.getType());
            final List<Info> sortedArticles = sortArticles(infos);
            infoList.addAll(mapToInfoHolder(
                    sortedArticles,
                    assetsFile, articles, examples));

            // A placeholder holder with a new Info and isExpanded false, so filterList expands the
            // category of a fresh Info; at first only headers, plus any rows whose category equals
            // that value, are posted.
            final InfoHolder infoHolder = new InfoHolder();
            infoHolder.info = new Info();
            final InfoCommand infoCommand =
                    new InfoCommand(infoHolder, 0, InfoCommand.Command.HEADER_CLICK);
            // postValue is asynchronous, so the caller gets the LiveData back before the list
            // arrives.
            infoHolderLiveData.postValue(filterList(infoList, infoCommand));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return infoHolderLiveData;
    }

    /**
     * Groups items by category in order of first appearance. Collections.sort is stable, so items
     * keep their asset order within a category: categories A, B, A get indexes 0, 1, 0 and sort to
     * A, A, B. The given list is sorted in place and returned.
     */
    private List<Info> sortArticles(final List<Info> infos) {
        List<String> categories = new ArrayList<>();
        for (final Info info : infos) {
            final String category = info.category;
            if (!categories.contains(category)) categories.add(category);
        }
        Collections.sort(infos,
                (o1, o2) -> Integer.compare(categories.indexOf(o1.category),
                        categories.indexOf(o2.category)));
        return infos;
    }

    private List<InfoHolder> mapToInfoHolder(final List<Info> infos,
                                             final String assetsFile,
                                             final List<Article> articles,
                                             final List<DiaryExample> examples) {
        final List<InfoHolder> infoList = new ArrayList<>();
        // Starts empty, so the first item always gets a header unless its category is the empty
        // string.
        String currentCategory = "";
        for (final Info info : infos) {
            // Because the input is sorted, a header is added once per category, at each category
            // change.
            if (!currentCategory.equals(info.category)) {
                currentCategory = info.category;
                InfoHolder headerHolder = new InfoHolder();
                headerHolder.isExpanded = false;
                headerHolder.isHeader = true;
                headerHolder.headerText = currentCategory;
                // The header keeps the first item's Info because filterList reads the header's
                // info.category to choose the section.
                headerHolder.info = info;
                infoList.add(headerHolder);
            }
            final InfoHolder infoHolder = new InfoHolder();
            infoList.add(infoHolder);
            infoHolder.info = info;
            infoHolder.isHeader = false;

            if (assetsFile.equalsIgnoreCase("Articles")) {
                infoHolder.isArticle = true;
                // With a null articles list rows keep rating 0; otherwise the first id match,
                // ignoring case, supplies the rating.
                if (articles != null) {
                    for (final Article article : articles) {
                        if (article.id.equalsIgnoreCase(infoHolder.info.id)) {
                            infoHolder.rating = article.rating;
                            break;
                        }
                    }
                }
            } else if (assetsFile.equalsIgnoreCase("Examples")) {
                infoHolder.isExample = true;
                // Unlike articles, the examples list must be non-null here.
                for (final DiaryExample example : examples) {
                    if (example.id.equalsIgnoreCase(infoHolder.info.id)) {
                        infoHolder.rating = example.rating;
                        break;
                    }
                }
            }

        }
        return infoList;
    }

    void headerClicked(final InfoCommand infoCommand) {
        switch (infoCommand.command) {
            // Other commands are ignored.
            case HEADER_CLICK:
                infoHolderLiveData.postValue(filterList(infoList, infoCommand));
                break;
        }
    }

    private List<InfoHolder> filterList(final List<InfoHolder> infoHolders,
                                        final InfoCommand infoCommand) {
        // Toggle: an expanded header yields an empty category, collapsing everything; a collapsed
        // one expands its category and collapses all others. Example rows HA, a1, a2, HB, b1:
        // clicking collapsed HA posts HA, a1, a2, HB, and clicking HA again posts HA, HB.
        final String category = infoCommand.infoHolder.isExpanded
                ? "" : infoCommand.infoHolder.info.category;
        final List<InfoHolder> filteredList = new ArrayList<>();
        for (final InfoHolder infoHolder : infoHolders) {
            // Changes the shared holders in place, including headers and the clicked one, so the
            // next click reads the new state; every Info needs a non-null category or this call
            // throws.
            infoHolder.isExpanded = infoHolder.info.category.equals(category);
            if (infoHolder.isHeader || infoHolder.isExpanded) {
                filteredList.add(infoHolder);
            }
        }
        return filteredList;
    }


}
