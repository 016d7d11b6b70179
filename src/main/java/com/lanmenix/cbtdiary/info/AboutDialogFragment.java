/*
 * Fills the full-screen About dialog: a header, the updates text rendered from an HTML string
 * resource, and two labels that open outside sites when tapped. Each link is a SpannableString
 * whose whole label carries a URLSpan, shown in a TextView whose movement method lets taps reach
 * that span. The points overrides give this screen a "read" category worth 5, with messages from
 * snackbar_read_points.
 */
package com.lanmenix.cbtdiary.info;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;

public class AboutDialogFragment extends BaseDialogFragment {


    @Override
    public void addViews(final View view) {
        setUpExtendedFab();
        TextView headerTextView = view.findViewById(R.id.headerTV);
        headerTextView.setText(R.string.about1title);
        TextView updates = view.findViewById(R.id.about6);
        // Html.fromHtml turns the markup in the updates resource into styled text rather than
        // showing the tags.
        updates.setText(Html.fromHtml(getString(R.string.updates)));
        setABCTLink(view);
        setSuicideLink(view);
    }

    private void setABCTLink(final View view){
        final String abctUrl = "https://www.findcbt.org/FAT/";
        final SpannableString abctLink = new SpannableString("Association for Behavioral and Cognitive Therapies");
        // The end index 50 is the length of "Association for Behavioral and Cognitive Therapies",
        // so the whole label is the link; if the label changes, this number must change with it or
        // setSpan throws.
        abctLink.setSpan(new URLSpan(abctUrl),0,50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView abctTextView = view.findViewById(R.id.txt_referral_link);
        abctTextView.setText(abctLink);
        Linkify.addLinks(abctTextView, Linkify.WEB_URLS);
        // Without LinkMovementMethod the span is drawn but taps on it do nothing.
        abctTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setSuicideLink(final View view){
        final String suicideUrl = "https://suicidepreventionlifeline.org/";
        final SpannableString suicideLink = new SpannableString("National Suicide Prevention Lifeline");
        // 36 is the length of "National Suicide Prevention Lifeline", counted as 8 + 1 + 7 + 1 +
        // 10 + 1 + 8, so the span covers the whole label.
        suicideLink.setSpan(new URLSpan(suicideUrl),0,36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView suicideTextView = view.findViewById(R.id.txt_suicide_link);
        suicideTextView.setText(suicideLink);
        Linkify.addLinks(suicideTextView, Linkify.WEB_URLS);
        suicideTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.about;
    }

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.about;
    }

    @Override
    public int pointsArray() {
        return R.array.snackbar_read_points;
    }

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
