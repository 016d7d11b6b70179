/*
 * Sends named events to Firebase Analytics, each tagged with an item id and name; the four string
 * constants are event names callers can pass in.
 */
package com.lanmenix.cbtdiary;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {

    public static final String EMAIL_RESULTS = "email_results";
    public static final String LAUNCH_QUIZ = "launch_quiz";
    public static final String LAUNCH_RESULTS = "launch_results";
    public static final String NAVIGATION_SELECTED = "navigation_selected";

    /**
     * The event string is used twice, as the logged event name and as the ITEM_ID parameter.
     */
    public void logEvent(final FirebaseAnalytics firebaseAnalytics, final String itemName, final String event){
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        firebaseAnalytics.logEvent(event, bundle);
    }

}
