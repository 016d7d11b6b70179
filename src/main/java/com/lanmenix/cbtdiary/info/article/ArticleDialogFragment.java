/*
 * Full-screen dialog for one article or diary example. The arguments from newInstance or
 * newExample hold the id, an optional title, the rating known when it was opened, and the example
 * flag. addViews loads the text from the matching asset through ArticleViewModel, shows the
 * argument rating at once and then follows the stored one, and saves each star change to the
 * Article or DiaryExample table according to the flag. The remaining overrides give
 * BaseDialogFragment its layout, style, toolbar title and points settings.
 */
package com.lanmenix.cbtdiary.info.article;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.info.Info;

/**
 * Shows one article of the Articles asset, or one diary example of the Examples asset. Changing
 * the stars keeps the rating in the Article or the DiaryExample table.
 */
public class ArticleDialogFragment extends BaseDialogFragment {
    private static final String ARG_ID = "id";
    private static final String ARG_TITLE = "title";
    private static final String ARG_RATING = "rating";
    private static final String ARG_EXAMPLE = "example";

    /**
     * title may be null; the article's own title is shown then.
     */
    public static ArticleDialogFragment newInstance(final String id, final String title,
                                                    final float rating) {
        final ArticleDialogFragment fragment = new ArticleDialogFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putString(ARG_TITLE, title);
        args.putFloat(ARG_RATING, rating);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The same screen for a diary example.
     */
    public static ArticleDialogFragment newExample(final String id, final String title,
                                                   final float rating) {
        // Adds the flag to the bundle newInstance has just set, which is why requireArguments
        // cannot throw here.
        final ArticleDialogFragment fragment = newInstance(id, title, rating);
        fragment.requireArguments().putBoolean(ARG_EXAMPLE, true);
        return fragment;
    }

    /**
     * A missing flag reads as false, so a dialog from newInstance is an article.
     */
    private boolean isExample() {
        return requireArguments().getBoolean(ARG_EXAMPLE);
    }

    @Override
    public void addViews(final View view) {
        setUpExtendedFab();
        final Bundle args = requireArguments();
        final String id = args.getString(ARG_ID);
        final ArticleViewModel articleViewModel =
                new ViewModelProvider(this).get(ArticleViewModel.class);
        // Parses the asset on the calling thread; null when the id is absent or the JSON fails, in
        // which case the title comes only from the arguments and the description is not set.
        final Info info = articleViewModel.getArticle(
                isExample() ? R.string.examples_assets : R.string.articles_assets, id);
        String title = args.getString(ARG_TITLE);
        if (title == null && info != null) title = info.title;
        ((TextView) view.findViewById(R.id.article_title)).setText(title);
        if (info != null) {
            ((TextView) view.findViewById(R.id.article_description)).setText(info.description);
        }
        final RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        // The argument rating shows until the LiveData delivers; a null delivery, meaning no
        // stored row yet, leaves it unchanged.
        ratingBar.setRating(args.getFloat(ARG_RATING));
        (isExample() ? articleViewModel.getExampleRating(id) : articleViewModel.getRating(id))
                .observe(getViewLifecycleOwner(), rating -> {
                    if (rating != null) ratingBar.setRating(rating);
                });
        // The fromUser check skips the setRating calls above, so showing a stored rating never
        // saves it again.
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (fromUser && isExample()) articleViewModel.saveExampleRating(id, rating);
            else if (fromUser) articleViewModel.saveRating(id, rating);
        });
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.article;
    }

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }

    /**
     * Both titles pick the article root layout in BaseDialogFragment.
     */
    @Override
    public int getToolbarTitleResourceId() {
        return isExample() ? R.string.txt_diary_example : R.string.txtnavarticles;
    }

    @Override
    public int pointsArray() {
        return R.array.snackbar_read_points;
    }

    /**
     * Opening an article is worth 5 points in the "read" category, as About is.
     */
    @Override
    public int numPoints() {
        return 5;
    }

    @Override
    public String categoryPoints() {
        return "read";
    }

    @Override
    public boolean hasDoneOptionInToolbar() {
        return false;
    }

    @Override
    public boolean hasNestedScrollView() {
        return true;
    }
}
