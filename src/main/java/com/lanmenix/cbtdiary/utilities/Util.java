/*
 * Holds stateless static helpers used across the UI. They cover one-button alert dialogs, reading
 * default shared preferences, and converting between newline- or comma-separated strings and
 * lists. Other helpers remove duplicates, show or hide the soft keyboard, detect edits between an
 * old and a new text, build numbered lists, add links, restart the app and show a snackbar. The
 * comma joiners and createListFromCommaSeparatedString are meant to be used as a pair, but an item
 * that contains a comma comes back as two items.
 */
package com.lanmenix.cbtdiary.utilities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.util.Linkify;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.ads.AdsViewModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

public class Util {

    /**
     * Passing null as the button listener means OK only closes the dialog.
     */
    public static void openOKDialog(int title, int message, Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setTitle(activity.getResources().getString(title));
        builder.setMessage(message);

        builder.setPositiveButton(android.R.string.ok, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The ad flag is set only when OK is pressed, so cancelling with back or an outside touch
     * closes the dialog without calling updateShowAd.
     */
    public static void openOKDialogAds(AdsViewModel adsViewModel, int title, int message, Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setTitle(activity.getResources().getString(title));
        builder.setMessage(message);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                adsViewModel.updateShowAd(true);
               dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void openOKDialogDynamicText(int title, String message, Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setTitle(activity.getResources().getString(title));
        builder.setMessage(message);

        builder.setPositiveButton(android.R.string.ok, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * When called with an Activity, Java picks the more specific Activity overload above, so this
     * one runs only for a plain Context argument. It uses the default dialog theme and the app's
     * btnok label.
     */
    public static void openOKDialog(int title, int message, Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(title));
        builder.setMessage(message);

        builder.setPositiveButton(context.getResources().getString(R.string.btnok), null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Returns null when the context is null or the key is not stored.
     */
    public static String getPrefs(String keyName, Context context) {
        String result = null;
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            result = prefs.getString(keyName, null);
        }
        return result;
    }

    /**
     * A null or empty input gives an empty list. String.split keeps empty lines inside the text
     * but drops trailing ones, so "a\n\nb" gives [a, "", b] while "a\n" gives [a].
     */
    public static ArrayList<String> createArrayFromString(String itemsString) {
        ArrayList<String> list = new ArrayList<>();
        if (itemsString != null && !itemsString.equalsIgnoreCase("")) {
            String[] tempArray = itemsString.split("\n");
            Collections.addAll(list, tempArray);
        }
        return list;
    }

    /**
     * Items are not trimmed and trailing empty items are dropped, so "a, b," gives ["a", " b"].
     */
    public static List<String> createListFromCommaSeparatedString(String itemsString) {
        List<String> list = new ArrayList<String>();
        if (itemsString != null && !itemsString.equalsIgnoreCase("")) {
            String[] tempArray = itemsString.split(",");
            Collections.addAll(list, tempArray);
        }
        return list;
    }


    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity, View view) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The result is a decimal string from 0 to 999, so two calls can return the same id.
     */
    public static String randomIdGenerator (){
        Random r = new Random();
        return Long.toString(r.nextInt(1000));
    }

    public static ArrayList<String> createArrayFromStringList(String[] strings) {
        ArrayList<String> list = new ArrayList<>();
        if (strings != null) {
            Collections.addAll(list, strings);
        }
        return list;
    }

    /**
     * Keeps the first occurrence of each value in its original order, because HashSet.add returns
     * false for a repeat. For example, [b, a, b] gives [b, a].
     */
    public static List<String> removeDuplicates(List<String> arrayList) {
        Set<String> set = new HashSet<>() ;
        List<String> newList = new ArrayList<>() ;
        for (String element : arrayList) {
            if (set.add(element))
                newList.add(element);
        }
        return newList;
    }

    public static List<Long> removeLongDuplicates(List<Long> longList) {
        Set<Long> set = new HashSet<>();
        List<Long> newList = new ArrayList<>();
        for (Long element : longList) {
            // Unboxing a null element here throws a NullPointerException.
            long value = element;
            if (set.add(value))
                newList.add(value);
        }
        return newList;
    }

    /**
     * The match is case-sensitive and removes only one trailing suffix: with suffix "txt",
     * "a.txt.txt" gives "a.txt".
     */
    static String stripExtension(String suffix, String file) {
        String dotSuffix = "." + suffix;
        if (file.endsWith(dotSuffix)) {
            return file.substring(0, file.length() - dotSuffix.length());
        }
        return file;
    }

    /**
     * Whitespace-only entries are dropped, but kept entries are not trimmed. A null entry throws
     * on trim.
     */
    public static ArrayList<String> removeEmptyStringsInArrayList (ArrayList<String> customArray) {
        ArrayList<String> array = new ArrayList<>();
        for (int i = 0; i < customArray.size(); i++) {
            String tempString = customArray.get(i);
            if (!tempString.trim().isEmpty()) {
                array.add(tempString);
            }
        }
        return array;
    }

    /**
     * Null and "" count as the same value, and the comparison ignores case. So "Abc" against
     * "abc", or "" against null, is not a change, while "" against " " is.
     */
    public static boolean checkChange
            (String oldVar, String newVar) {
        if(oldVar!=null && oldVar.equalsIgnoreCase("")) oldVar=null;
        if(newVar!=null && newVar.equalsIgnoreCase("")) newVar=null;

        if((oldVar==null && newVar!=null) || (oldVar!=null && newVar==null)
                || (oldVar!=null && newVar!=null && !oldVar.equalsIgnoreCase(newVar))){
            return true;
        }
        return false;
    }

    /**
     * The input must not be null. Empty lines are dropped before numbering, so "a\n\nb" gives "1)
     * a\n2) b". If no non-empty line remains, the result is null.
     */
    public static String createNumberedListFromStringList(String itemsString) {
        String[] tempArray = itemsString.split("\n");
        String result = null;
        List<String> list = new ArrayList<String>();
        List<String> removeList = new ArrayList<String>();
        Collections.addAll(list, tempArray);
        for(int i=0;i<list.size();i++){
            if(list.get(i).equalsIgnoreCase("\n") ||list.get(i).equalsIgnoreCase("")){
                removeList.add(list.get(i));
            }
        }
        for(String item : removeList){
            list.remove(item);
        }
        if(list.size() >0) {
            for (int i = 0; i < list.size(); i++) {
                if (result != null && !result.equalsIgnoreCase("")) {
                    result = result + "\n" + (i + 1) + ")" + " " + list.get(i);
                } else {
                    result = (i + 1) + ")" + " " + list.get(i);
                }
            }
        }

        return result;
    }

    public static void addLink(TextView text, String pattern, String scheme)
    {
        // The transform filter replaces every match with the scheme string and no URL prefix is
        // passed, so each link's target is exactly scheme whatever text matched.
        Linkify.TransformFilter transformFilter = (matcher, string) -> scheme;
        Pattern p = Pattern.compile(pattern);
        Linkify.addLinks(text, p, null, null, transformFilter);
    }

    /**
     * Items are joined with commas, but the builder is only non-empty after a non-empty item.
     * Leading empty items therefore vanish: ["", "a"] gives "a", while ["a", ""] gives "a,".
     */
    public static String createStringFromList(List<String> arrayList) {
        StringBuilder readyToInsert = new StringBuilder();
        for(String item : arrayList) {
            if(!readyToInsert.toString().equalsIgnoreCase("")) {
                readyToInsert.append(",");
                readyToInsert.append(item);
            } else {
                readyToInsert = new StringBuilder(item);
            }
        }
        return readyToInsert.toString();
    }

    /**
     * This joins items with commas in exactly the same way as createStringFromList.
     */
    public static String createArrayFromString(List<String> arrayList) {
        StringBuilder readyToInsert = new StringBuilder();
        for(String item : arrayList) {
            if(!readyToInsert.toString().equalsIgnoreCase("")) {
                readyToInsert.append(",");
                readyToInsert.append(item);
            } else {
                readyToInsert = new StringBuilder(item);
            }
        }
        return readyToInsert.toString();
    }

    /**
     * Builds a task-clearing intent for the package's launcher activity, starts it, and then ends
     * the process, so no code after this call runs. getLaunchIntentForPackage returns null when
     * there is no launcher activity, and the next line then throws.
     */
    public static void restartApp (Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName componentName = launchIntent.getComponent();
        Intent mainIntent = Intent.makeRestartActivityTask(componentName);
        context.startActivity(mainIntent);
        Runtime.getRuntime().exit(0);
    }

    public static void showSnackbar(int message, Activity activity) {
        // The snackbar attaches to the window's content root. If that root is absent, nothing is
        // shown.
        View contextView = activity.findViewById(android.R.id.content);
        if (contextView != null) {
            // The empty action only shows the OK button, because Snackbar dismisses itself when
            // its action is tapped.
            Snackbar snackbar = Snackbar.make(contextView, message, Snackbar.LENGTH_LONG)
                    .setAction(R.string.btnok, v -> {});
            snackbar.setActionTextColor(Color.RED);
            snackbar.show();
        }
    }

}
