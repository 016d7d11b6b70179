/*
 * Maps a colour-theme key to Android style, colour and drawable resources so that views and
 * dialogs can be tinted to match the chosen theme. The three style methods take the key as an
 * argument. Every other method reads it from the "color_theme" preference through PrefUtil,
 * passing DEFAULT as the default, so a change to that preference changes what each later call
 * returns. Keys come in two families, plain ("blue") and accent ("blue_accent"), and each method
 * walks a chain of case-insensitive comparisons that ends in a fixed fallback for unknown keys.
 * Most methods return resource ids, the three gradient methods return resolved colour ints, and
 * getRippleDrawable returns an inflated drawable.
 */
package com.lanmenix.cbtdiary.utilities;

import android.content.Context;
import android.graphics.drawable.RippleDrawable;

import com.lanmenix.cbtdiary.R;

/**
 * Only static members hold the lookups, and no field stores a chosen theme, so each call reflects
 * the key or preference value at the moment it runs.
 */
public class ColorSetter {
    /**
     * Plain theme keys, one per palette. Every lookup compares with equalsIgnoreCase, so a stored
     * "Blue" or "BLUE" selects the same branches as BLUE.
     */
    public static final String DEFAULT = "default";
    public static final String BLUE = "blue";
    public static final String RED = "red";
    public static final String GREEN = "green";
    public static final String PURPLE = "purple";
    public static final String PINK = "pink";
    public static final String ORANGE = "orange";
    public static final String TEAL = "teal";
    public static final String BROWN = "brown";
    public static final String YELLOW = "yellow";
    /**
     * BLACK is the plain key that several colour lookups single out. getDarkColorId turns it into
     * white, getCustomFabTextColorId gives it white text, getCustomFabBackgroundColorId gives it
     * the medium black colour, and setAccentColor gives it gray.
     */
    public static final String BLACK = "black";

    /**
     * Accent keys pair each plain palette with an accent variant. The palette colour lookups give
     * an accent key the same colours as its plain key, while the drawable lookups give only accent
     * keys the white, brown or gray variants.
     */
    public static final String DEFAULT_ACCENT = "default_accent";
    public static final String BLUE_ACCENT = "blue_accent";
    public static final String RED_ACCENT = "red_accent";
    public static final String GREEN_ACCENT = "green_accent";
    public static final String PURPLE_ACCENT = "purple_accent";
    public static final String PINK_ACCENT = "pink_accent";
    public static final String ORANGE_ACCENT = "orange_accent";
    public static final String TEAL_ACCENT = "teal_accent";
    /**
     * BROWN_ACCENT and ORANGE_ACCENT take the brown drawable variant in every drawable lookup and
     * the very light brown colour in setAccentColor.
     */
    public static final String BROWN_ACCENT = "brown_accent";
    public static final String YELLOW_ACCENT = "yellow_accent";
    /**
     * BLACK_ACCENT takes the gray drawables in the curve, rounded-corner, statement and circle
     * lookups, but the white drawables for the add, edit, arrow-up and today buttons.
     */
    public static final String BLACK_ACCENT = "black_accent";

    /**
     * Returns an overlay style resource id for the key passed in, with a separate overlay for each
     * plain key and each accent key. It reads no preference, so the caller supplies the key, and a
     * null key throws NullPointerException at the first equalsIgnoreCase call. For example,
     * "TEAL_ACCENT" fails all eleven plain checks, matches TEAL_ACCENT and yields
     * OverlayAccentTeal. Any unrecognised key yields OverlayPrimaryColor, the same result as
     * DEFAULT.
     */
    public static int setToolbarStyleId(String colorTheme) {
        // The chain below assigns this exactly once. Java's definite-assignment rule depends on
        // the closing else, so removing that else would stop the return from compiling.
        int toolbarStyleId;
        // The 22 keys are distinct even when case is ignored, so branch order never changes the
        // result. Order only decides how many comparisons run before a match; up to 22 can run
        // before the fallback.
        if (colorTheme.equalsIgnoreCase(DEFAULT)) toolbarStyleId = R.style.OverlayPrimaryColor;
        else if (colorTheme.equalsIgnoreCase(BLUE)) toolbarStyleId = R.style.OverlayPrimaryColorBlue;
        else if (colorTheme.equalsIgnoreCase(GREEN)) toolbarStyleId = R.style.OverlayPrimaryColorGreen;
        else if (colorTheme.equalsIgnoreCase(RED)) toolbarStyleId = R.style.OverlayPrimaryColorRed;
        else if (colorTheme.equalsIgnoreCase(PURPLE)) toolbarStyleId = R.style.OverlayPrimaryColorPurple;
        else if (colorTheme.equalsIgnoreCase(PINK)) toolbarStyleId = R.style.OverlayPrimaryColorPink;
        else if (colorTheme.equalsIgnoreCase(ORANGE)) toolbarStyleId = R.style.OverlayPrimaryColorOrange;
        else if (colorTheme.equalsIgnoreCase(TEAL)) toolbarStyleId = R.style.OverlayPrimaryColorTeal;
        else if (colorTheme.equalsIgnoreCase(BROWN)) toolbarStyleId = R.style.OverlayPrimaryColorBrown;
        else if (colorTheme.equalsIgnoreCase(YELLOW)) toolbarStyleId = R.style.OverlayPrimaryColorYellow;
        else if (colorTheme.equalsIgnoreCase(BLACK)) toolbarStyleId = R.style.OverlayPrimaryColorBlack;
        else if (colorTheme.equalsIgnoreCase(DEFAULT_ACCENT)) toolbarStyleId = R.style.OverlayAccent;
        else if (colorTheme.equalsIgnoreCase(BLUE_ACCENT)) toolbarStyleId = R.style.OverlayAccentBlue;
        else if (colorTheme.equalsIgnoreCase(GREEN_ACCENT)) toolbarStyleId = R.style.OverlayAccentGreen;
        else if (colorTheme.equalsIgnoreCase(RED_ACCENT)) toolbarStyleId = R.style.OverlayAccentRed;
        else if (colorTheme.equalsIgnoreCase(PURPLE_ACCENT)) toolbarStyleId = R.style.OverlayAccentPurple;
        else if (colorTheme.equalsIgnoreCase(PINK_ACCENT)) toolbarStyleId = R.style.OverlayAccentPink;
        else if (colorTheme.equalsIgnoreCase(ORANGE_ACCENT)) toolbarStyleId = R.style.OverlayAccentOrange;
        else if (colorTheme.equalsIgnoreCase(TEAL_ACCENT)) toolbarStyleId = R.style.OverlayAccentTeal;
        else if (colorTheme.equalsIgnoreCase(BROWN_ACCENT)) toolbarStyleId = R.style.OverlayAccentBrown;
        else if (colorTheme.equalsIgnoreCase(YELLOW_ACCENT)) toolbarStyleId = R.style.OverlayAccentYellow;
        else if (colorTheme.equalsIgnoreCase(BLACK_ACCENT)) toolbarStyleId = R.style.OverlayAccentBlack;
        else toolbarStyleId = com.lanmenix.cbtdiary.R.style.OverlayPrimaryColor;
        // The value is a style resource id, not a colour value.
        return toolbarStyleId;
    }


    /**
     * Returns the full-screen dialog style id for the key passed in. The chain has one branch for
     * DEFAULT, one for each of the ten other plain keys and one for each of the ten other accent
     * keys. DEFAULT_ACCENT has no branch of its own, so it reaches the final else and gets the
     * same FullScreenDialogStyle as DEFAULT. As with the toolbar lookup, a null key throws
     * NullPointerException at the first comparison.
     */
    public static int setDialogStyleId(String colorTheme) {
        // Every path below assigns this once, and the final else guarantees a value for unknown
        // keys.
        int dialogStyleId;
        // Example: "orange" matches on the seventh comparison and yields
        // OverlayFullScreenDialogStyleOrange, while "orange_accent" runs further and yields
        // OverlayFullScreenDialogStyleOrangeAccent.
        if (colorTheme.equalsIgnoreCase(DEFAULT)) dialogStyleId = R.style.FullScreenDialogStyle;
        else if (colorTheme.equalsIgnoreCase(BLUE)) dialogStyleId = R.style.OverlayFullScreenDialogStyleBlue;
        else if (colorTheme.equalsIgnoreCase(GREEN)) dialogStyleId = R.style.OverlayFullScreenDialogStyleGreen;
        else if (colorTheme.equalsIgnoreCase(RED)) dialogStyleId = R.style.OverlayFullScreenDialogStyleRed;
        else if (colorTheme.equalsIgnoreCase(PURPLE)) dialogStyleId = R.style.OverlayFullScreenDialogStylePurple;
        else if (colorTheme.equalsIgnoreCase(PINK)) dialogStyleId = R.style.OverlayFullScreenDialogStylePink;
        else if (colorTheme.equalsIgnoreCase(ORANGE)) dialogStyleId = R.style.OverlayFullScreenDialogStyleOrange;
        else if (colorTheme.equalsIgnoreCase(TEAL)) dialogStyleId = R.style.OverlayFullScreenDialogStyleTeal;
        else if (colorTheme.equalsIgnoreCase(BROWN)) dialogStyleId = R.style.OverlayFullScreenDialogStyleBrown;
        else if (colorTheme.equalsIgnoreCase(YELLOW)) dialogStyleId = R.style.OverlayFullScreenDialogStyleYellow;
        else if (colorTheme.equalsIgnoreCase(BLACK)) dialogStyleId = R.style.OverlayFullScreenDialogStyleBlack;
        else if (colorTheme.equalsIgnoreCase(BLUE_ACCENT)) dialogStyleId = R.style.FullScreenDialogStyleAccent;
        else if (colorTheme.equalsIgnoreCase(GREEN_ACCENT)) dialogStyleId = R.style.OverlayFullScreenDialogStyleGreenAccent;
        else if (colorTheme.equalsIgnoreCase(RED_ACCENT)) dialogStyleId = R.style.OverlayFullScreenDialogStyleRedAccent;
        else if (colorTheme.equalsIgnoreCase(PURPLE_ACCENT)) dialogStyleId = R.style.OverlayFullScreenDialogStylePurpleAccent;
        else if (colorTheme.equalsIgnoreCase(PINK_ACCENT)) dialogStyleId = R.style.OverlayFullScreenDialogStylePinkAccent;
        else if (colorTheme.equalsIgnoreCase(ORANGE_ACCENT)) dialogStyleId = R.style.OverlayFullScreenDialogStyleOrangeAccent;
        else if (colorTheme.equalsIgnoreCase(TEAL_ACCENT)) dialogStyleId = R.style.OverlayFullScreenDialogStyleTealAccent;
        else if (colorTheme.equalsIgnoreCase(BROWN_ACCENT)) dialogStyleId = R.style.OverlayFullScreenDialogStyleBrownAccent;
        else if (colorTheme.equalsIgnoreCase(YELLOW_ACCENT)) dialogStyleId = R.style.OverlayFullScreenDialogStyleYellowAccent;
        else if (colorTheme.equalsIgnoreCase(BLACK_ACCENT)) dialogStyleId = R.style.OverlayFullScreenDialogStyleBlackAccent;
        else dialogStyleId = R.style.FullScreenDialogStyle;
        // The value is a style resource id, for use wherever the dialog's theme is set.
        return dialogStyleId;
    }

    /**
     * Returns the password dialog style id for the key passed in. Each accent key maps to the same
     * style as its plain key, so the accent family looks identical to the plain one in this
     * dialog. For example, "purple_accent" yields OverlayFullScreenDialogPasswordStylePurple,
     * exactly as "purple" does. DEFAULT_ACCENT has no branch and falls to
     * FullScreenDialogPasswordStyle, the same style DEFAULT gets.
     */
    public static int setDialogPasswordStyleId(String colorTheme) {
        // The final else assigns this for any key not matched above, so the return always has a
        // value.
        int dialogPasswordStyleId;
        // Plain keys are tested first, then accent keys. Because every key is distinct, swapping
        // these groups would change only the number of comparisons, not the result.
        if (colorTheme.equalsIgnoreCase(DEFAULT)) dialogPasswordStyleId = R.style.FullScreenDialogPasswordStyle;
        else if (colorTheme.equalsIgnoreCase(BLUE)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStyleBlue;
        else if (colorTheme.equalsIgnoreCase(GREEN)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStyleGreen;
        else if (colorTheme.equalsIgnoreCase(RED)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStyleRed;
        else if (colorTheme.equalsIgnoreCase(PURPLE)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStylePurple;
        else if (colorTheme.equalsIgnoreCase(PINK)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStylePink;
        else if (colorTheme.equalsIgnoreCase(ORANGE)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStyleOrange;
        else if (colorTheme.equalsIgnoreCase(TEAL)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStyleTeal;
        else if (colorTheme.equalsIgnoreCase(BROWN)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStyleBrown;
        else if (colorTheme.equalsIgnoreCase(YELLOW)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStyleYellow;
        else if (colorTheme.equalsIgnoreCase(BLACK)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStyleBlack;
        else if (colorTheme.equalsIgnoreCase(BLUE_ACCENT)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStyleBlue;
        else if (colorTheme.equalsIgnoreCase(GREEN_ACCENT)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStyleGreen;
        else if (colorTheme.equalsIgnoreCase(RED_ACCENT)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStyleRed;
        else if (colorTheme.equalsIgnoreCase(PURPLE_ACCENT)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStylePurple;
        else if (colorTheme.equalsIgnoreCase(PINK_ACCENT)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStylePink;
        else if (colorTheme.equalsIgnoreCase(ORANGE_ACCENT)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStyleOrange;
        else if (colorTheme.equalsIgnoreCase(TEAL_ACCENT)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStyleTeal;
        else if (colorTheme.equalsIgnoreCase(BROWN_ACCENT)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStyleBrown;
        else if (colorTheme.equalsIgnoreCase(YELLOW_ACCENT)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStyleYellow;
        else if (colorTheme.equalsIgnoreCase(BLACK_ACCENT)) dialogPasswordStyleId = R.style.OverlayFullScreenDialogPasswordStyleBlack;

        else dialogPasswordStyleId = R.style.FullScreenDialogPasswordStyle;
        // The value is a style resource id and not a colour.
        return dialogPasswordStyleId;
    }

    /**
     * Returns the primary colour resource id for the stored theme. Each plain key and its accent
     * key share one colour, so the accent choice has no effect here. Unknown stored values give
     * colorPrimary, the same as DEFAULT.
     */
    public static int getPrimaryColorId(Context context) {
        // Reads the preference on every call, with DEFAULT passed as the default value. If the
        // returned string were null, the first equalsIgnoreCase call would throw
        // NullPointerException.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // The chain below assigns this once on every path.
        int primaryColor;
        // Branches alternate plain then accent for each palette. For example, "green" matches on
        // the fifth comparison and "green_accent" on the sixth, and both give greenColorPrimary.
        if (theme.equalsIgnoreCase(DEFAULT)) primaryColor = R.color.colorPrimary;
        else if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) primaryColor = R.color.colorPrimary;
        else if (theme.equalsIgnoreCase(BLUE)) primaryColor = R.color.blueColorPrimary;
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) primaryColor = R.color.blueColorPrimary;
        else if (theme.equalsIgnoreCase(GREEN)) primaryColor = R.color.greenColorPrimary;
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) primaryColor = R.color.greenColorPrimary;
        else if (theme.equalsIgnoreCase(RED)) primaryColor = R.color.redColorPrimary;
        else if (theme.equalsIgnoreCase(RED_ACCENT)) primaryColor = R.color.redColorPrimary;
        else if (theme.equalsIgnoreCase(PURPLE)) primaryColor = R.color.purpleColorPrimary;
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) primaryColor = R.color.purpleColorPrimary;
        else if (theme.equalsIgnoreCase(PINK)) primaryColor = R.color.pinkColorPrimary;
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) primaryColor = R.color.pinkColorPrimary;
        else if (theme.equalsIgnoreCase(ORANGE)) primaryColor = R.color.orangeColorPrimary;
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) primaryColor = R.color.orangeColorPrimary;
        else if (theme.equalsIgnoreCase(TEAL)) primaryColor = R.color.tealColorPrimary;
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) primaryColor = R.color.tealColorPrimary;
        else if (theme.equalsIgnoreCase(BROWN)) primaryColor = R.color.brownColorPrimary;
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) primaryColor = R.color.brownColorPrimary;
        else if (theme.equalsIgnoreCase(YELLOW)) primaryColor = R.color.yellowColorPrimary;
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) primaryColor = R.color.yellowColorPrimary;
        else if (theme.equalsIgnoreCase(BLACK)) primaryColor = R.color.blackColorPrimary;
        else if (theme.equalsIgnoreCase(BLACK_ACCENT)) primaryColor = R.color.blackColorPrimary;
        else primaryColor = R.color.colorPrimary;
        // This is a colour resource id, not a resolved ARGB value; it must go through Resources
        // before it can be used as a colour.
        return primaryColor;
    }

    /**
     * Returns the dark primary colour resource id for the stored theme. Each plain key and its
     * accent key share the palette's PrimaryDark colour; for example, "brown_accent" gives
     * brownColorPrimaryDark, the same as "brown". For BLACK, unlike getDarkColorId, this returns
     * blackColorPrimaryDark rather than white.
     */
    public static int getPrimaryDarkColorId(Context context) {
        // Declared before the preference read; the order has no effect because nothing is assigned
        // until the chain runs.
        int primaryDarkColor;
        // Reads the same "color_theme" preference as every other context-based method here, with
        // DEFAULT as the default.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // DEFAULT and DEFAULT_ACCENT both give colorPrimaryDark; the remaining pairs follow the
        // same plain-then-accent order.
        if (theme.equalsIgnoreCase(DEFAULT)) primaryDarkColor = R.color.colorPrimaryDark;
        else if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) primaryDarkColor = R.color.colorPrimaryDark;
        else if (theme.equalsIgnoreCase(BLUE)) primaryDarkColor = R.color.blueColorPrimaryDark;
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) primaryDarkColor = R.color.blueColorPrimaryDark;
        else if (theme.equalsIgnoreCase(GREEN)) primaryDarkColor = R.color.greenColorPrimaryDark;
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) primaryDarkColor = R.color.greenColorPrimaryDark;
        else if (theme.equalsIgnoreCase(RED)) primaryDarkColor = R.color.redColorPrimaryDark;
        else if (theme.equalsIgnoreCase(RED_ACCENT)) primaryDarkColor = R.color.redColorPrimaryDark;
        else if (theme.equalsIgnoreCase(PURPLE)) primaryDarkColor = R.color.purpleColorPrimaryDark;
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) primaryDarkColor = R.color.purpleColorPrimaryDark;
        else if (theme.equalsIgnoreCase(PINK)) primaryDarkColor = R.color.pinkColorPrimaryDark;
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) primaryDarkColor = R.color.pinkColorPrimaryDark;
        else if (theme.equalsIgnoreCase(ORANGE)) primaryDarkColor = R.color.orangeColorPrimaryDark;
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) primaryDarkColor = R.color.orangeColorPrimaryDark;
        else if (theme.equalsIgnoreCase(TEAL)) primaryDarkColor = R.color.tealColorPrimaryDark;
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) primaryDarkColor = R.color.tealColorPrimaryDark;
        else if (theme.equalsIgnoreCase(BROWN)) primaryDarkColor = R.color.brownColorPrimaryDark;
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) primaryDarkColor = R.color.brownColorPrimaryDark;
        else if (theme.equalsIgnoreCase(YELLOW)) primaryDarkColor = R.color.yellowColorPrimaryDark;
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) primaryDarkColor = R.color.yellowColorPrimaryDark;
        else if (theme.equalsIgnoreCase(BLACK)) primaryDarkColor = R.color.blackColorPrimaryDark;
        else if (theme.equalsIgnoreCase(BLACK_ACCENT)) primaryDarkColor = R.color.blackColorPrimaryDark;
        else primaryDarkColor = R.color.colorPrimary;
        // This is a colour resource id, not a resolved colour.
        return primaryDarkColor;
    }

    /**
     * Returns the background colour resource id for the custom floating button. DEFAULT gives
     * colorPrimaryAccent, DEFAULT_ACCENT gives colorPrimaryDark, each other accent key gives its
     * palette's PrimaryDark, and BLACK gives blackColorPrimaryMedium. The plain keys from blue to
     * yellow have no branch and reach the final else. For example, "red" ends with
     * colorPrimaryAccent, the DEFAULT colour, while "red_accent" gives redColorPrimaryDark.
     */
    public static int getCustomFabBackgroundColorId(Context context) {
        // The chain below assigns this once on each path, and the closing else covers both
        // unmatched plain keys and unknown values.
        int customBackground;
        // Reads the stored theme with DEFAULT as the default value.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // DEFAULT is checked first, but because the final else gives the same colorPrimaryAccent,
        // removing this branch would not change the result for DEFAULT.
        if (theme.equalsIgnoreCase(DEFAULT)) customBackground = R.color.colorPrimaryAccent;
        else if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) customBackground = R.color.colorPrimaryDark;
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) customBackground = R.color.blueColorPrimaryDark;
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) customBackground = R.color.greenColorPrimaryDark;
        else if (theme.equalsIgnoreCase(RED_ACCENT)) customBackground = R.color.redColorPrimaryDark;
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) customBackground = R.color.purpleColorPrimaryDark;
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) customBackground = R.color.pinkColorPrimaryDark;
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) customBackground = R.color.orangeColorPrimaryDark;
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) customBackground = R.color.tealColorPrimaryDark;
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) customBackground = R.color.brownColorPrimaryDark;
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) customBackground = R.color.yellowColorPrimaryDark;
        else if (theme.equalsIgnoreCase(BLACK)) customBackground = R.color.blackColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(BLACK_ACCENT)) customBackground = R.color.blackColorPrimaryDark;
        else customBackground = R.color.colorPrimaryAccent;
        // This is a colour resource id for the button background.
        return customBackground;
    }

    /**
     * Returns the text colour resource id for the custom floating button. Every accent key and the
     * plain BLACK key get white. All other keys, including DEFAULT and unknown values, delegate to
     * getDarkColorId, which reads the preference again and returns that palette's dark colour. For
     * example, "orange" falls through to getDarkColorId and ends with orangeColorPrimaryDark.
     */
    public static int getCustomFabTextColorId(Context context) {
        // Reads the stored theme; getDarkColorId performs its own read when the fallback is taken.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // Either a white branch below or the delegated call assigns this exactly once.
        int customTextColor;
        // The eleven accent keys and BLACK all give white. Since BLACK_ACCENT and BLACK also give
        // white through getDarkColorId, the outcome for those two keys would not change if their
        // branches here were dropped.
        if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) customTextColor = R.color.white;
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) customTextColor = R.color.white;
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) customTextColor = R.color.white;
        else if (theme.equalsIgnoreCase(RED_ACCENT)) customTextColor = R.color.white;
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) customTextColor = R.color.white;
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) customTextColor = R.color.white;
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) customTextColor = R.color.white;
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) customTextColor = R.color.white;
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) customTextColor = R.color.white;
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) customTextColor = R.color.white;
        else if (theme.equalsIgnoreCase(BLACK_ACCENT)) customTextColor = R.color.white;
        else if (theme.equalsIgnoreCase(BLACK)) customTextColor = R.color.white;
        else customTextColor = getDarkColorId(context);
        // This is a colour resource id, either white or whatever getDarkColorId chose.
        return customTextColor;
    }

    /**
     * Returns the general text colour resource id. Ten accent keys, all except BLACK_ACCENT, give
     * brown_dark. Every other key delegates to getDarkColorId. For example, "black_accent" passes
     * all ten checks, falls through, and getDarkColorId turns it into white; "blue" falls through
     * to blueColorPrimaryDark.
     */
    public static int getTextColorId(Context context) {
        // Reads the stored theme; the fallback path reads it a second time inside getDarkColorId.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // Assigned once, either to brown_dark or to the delegated result.
        int textColor;
        // The accent branches are not in palette order (teal and yellow come before brown and
        // orange), but the keys are distinct, so the order has no effect.
        if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) textColor = R.color.brown_dark;
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) textColor = R.color.brown_dark;
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) textColor = R.color.brown_dark;
        else if (theme.equalsIgnoreCase(RED_ACCENT)) textColor = R.color.brown_dark;
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) textColor = R.color.brown_dark;
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) textColor = R.color.brown_dark;
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) textColor = R.color.brown_dark;
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) textColor = R.color.brown_dark;
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) textColor = R.color.brown_dark;
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) textColor = R.color.brown_dark;
        else textColor = getDarkColorId(context);
        // This is a colour resource id; any change to getDarkColorId also changes this method's
        // result for plain keys and BLACK_ACCENT.
        return textColor;
    }

    /**
     * Returns the dark colour resource id for the stored theme, and also serves as the fallback
     * for getCustomFabTextColorId and getTextColorId. Each plain key and its accent key share the
     * palette's PrimaryDark, except BLACK and BLACK_ACCENT, which give white. Unknown values give
     * colorPrimaryDark, the same as DEFAULT.
     */
    public static int getDarkColorId(Context context) {
        // Reads the preference independently of any caller, so a caller delegating here triggers a
        // second read of "color_theme".
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // The chain assigns this once on every path.
        int darkColor;
        // Example: "yellow_accent" runs through nineteen comparisons, matches the twentieth and
        // yields yellowColorPrimaryDark. "black" matches the twenty-first and yields white.
        if (theme.equalsIgnoreCase(DEFAULT)) darkColor = R.color.colorPrimaryDark;
        else if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) darkColor = R.color.colorPrimaryDark;
        else if (theme.equalsIgnoreCase(BLUE)) darkColor = R.color.blueColorPrimaryDark;
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) darkColor = R.color.blueColorPrimaryDark;
        else if (theme.equalsIgnoreCase(GREEN)) darkColor = R.color.greenColorPrimaryDark;
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) darkColor = R.color.greenColorPrimaryDark;
        else if (theme.equalsIgnoreCase(RED)) darkColor = R.color.redColorPrimaryDark;
        else if (theme.equalsIgnoreCase(RED_ACCENT)) darkColor = R.color.redColorPrimaryDark;
        else if (theme.equalsIgnoreCase(PURPLE)) darkColor = R.color.purpleColorPrimaryDark;
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) darkColor = R.color.purpleColorPrimaryDark;
        else if (theme.equalsIgnoreCase(PINK)) darkColor = R.color.pinkColorPrimaryDark;
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) darkColor = R.color.pinkColorPrimaryDark;
        else if (theme.equalsIgnoreCase(ORANGE)) darkColor = R.color.orangeColorPrimaryDark;
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) darkColor = R.color.orangeColorPrimaryDark;
        else if (theme.equalsIgnoreCase(TEAL)) darkColor = R.color.tealColorPrimaryDark;
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) darkColor = R.color.tealColorPrimaryDark;
        else if (theme.equalsIgnoreCase(BROWN)) darkColor = R.color.brownColorPrimaryDark;
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) darkColor = R.color.brownColorPrimaryDark;
        else if (theme.equalsIgnoreCase(YELLOW)) darkColor = R.color.yellowColorPrimaryDark;
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) darkColor = R.color.yellowColorPrimaryDark;
        else if (theme.equalsIgnoreCase(BLACK)) darkColor = R.color.white;
        else if (theme.equalsIgnoreCase(BLACK_ACCENT)) darkColor = R.color.white;
        else darkColor = R.color.colorPrimaryDark;
        // This is a colour resource id; callers that reach it through delegation return it
        // unchanged.
        return darkColor;
    }

    /**
     * Returns the medium-shade colour resource id for the stored theme. Each plain key and its
     * accent key share their palette's PrimaryMedium; for example, "pink_accent" gives
     * pinkColorPrimaryMedium, the same as "pink". BLACK and BLACK_ACCENT both give
     * blackColorPrimaryMedium.
     */
    public static int getMediumColorId(Context context) {
        // Reads the stored theme with DEFAULT as the default value.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // Every branch below assigns this, including the closing else.
        int mediumColor;
        // DEFAULT and DEFAULT_ACCENT both map to colorPrimaryMedium; the pairs that follow keep
        // the same plain-then-accent pattern.
        if (theme.equalsIgnoreCase(DEFAULT)) mediumColor = R.color.colorPrimaryMedium;
        else if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) mediumColor = R.color.colorPrimaryMedium;
        else if (theme.equalsIgnoreCase(BLUE)) mediumColor = R.color.blueColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) mediumColor = R.color.blueColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(GREEN)) mediumColor = R.color.greenColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) mediumColor = R.color.greenColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(RED)) mediumColor = R.color.redColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(RED_ACCENT)) mediumColor = R.color.redColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(PURPLE)) mediumColor = R.color.purpleColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) mediumColor = R.color.purpleColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(PINK)) mediumColor = R.color.pinkColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) mediumColor = R.color.pinkColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(ORANGE)) mediumColor = R.color.orangeColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) mediumColor = R.color.orangeColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(TEAL)) mediumColor = R.color.tealColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) mediumColor = R.color.tealColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(BROWN)) mediumColor = R.color.brownColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) mediumColor = R.color.brownColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(YELLOW)) mediumColor = R.color.yellowColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) mediumColor = R.color.yellowColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(BLACK)) mediumColor = R.color.blackColorPrimaryMedium;
        else if (theme.equalsIgnoreCase(BLACK_ACCENT)) mediumColor = R.color.blackColorPrimaryMedium;
        else mediumColor = R.color.colorPrimaryDark;
        // This is a colour resource id, not a resolved colour.
        return mediumColor;
    }

    /**
     * Returns a two-element array of resolved colour ints, medium shade first and dark shade
     * second, for the stored palette. Unlike the id lookups above, each element has already been
     * resolved through Resources.getColor, so it is an ARGB value ready to paint. Plain and accent
     * keys share the same pair. Unknown values get the default palette's medium and dark colours,
     * the same as DEFAULT.
     */
    public static int[] getSelectedColorForGradientTop(Context context) {
        // Reads the stored theme with DEFAULT as the default value.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // Each branch builds a new array, so no two calls share one array instance.
        int[] gradientColors;
        // Resources.getColor resolves each id against the context's current resources and throws
        // Resources.NotFoundException if an id has no value. Example: "default" gives
        // {colorPrimaryMedium, colorPrimaryDark} as two ARGB ints.
        if (theme.equalsIgnoreCase(DEFAULT)) gradientColors = new int[]{context.getResources().getColor(R.color.colorPrimaryMedium), context.getResources().getColor(R.color.colorPrimaryDark)};
        else if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.colorPrimaryMedium), context.getResources().getColor(R.color.colorPrimaryDark)};
        else if (theme.equalsIgnoreCase(BLUE)) gradientColors = new int[]{context.getResources().getColor(R.color.blueColorPrimaryMedium), context.getResources().getColor(R.color.blueColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.blueColorPrimaryMedium), context.getResources().getColor(R.color.blueColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(GREEN)) gradientColors = new int[]{context.getResources().getColor(R.color.greenColorPrimaryMedium), context.getResources().getColor(R.color.greenColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.greenColorPrimaryMedium), context.getResources().getColor(R.color.greenColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(RED)) gradientColors = new int[]{context.getResources().getColor(R.color.redColorPrimaryMedium), context.getResources().getColor(R.color.redColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(RED_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.redColorPrimaryMedium), context.getResources().getColor(R.color.redColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(PURPLE)) gradientColors = new int[]{context.getResources().getColor(R.color.purpleColorPrimaryMedium), context.getResources().getColor(R.color.purpleColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.purpleColorPrimaryMedium), context.getResources().getColor(R.color.purpleColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(PINK)) gradientColors = new int[]{context.getResources().getColor(R.color.pinkColorPrimaryMedium), context.getResources().getColor(R.color.pinkColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.pinkColorPrimaryMedium), context.getResources().getColor(R.color.pinkColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(ORANGE)) gradientColors = new int[]{context.getResources().getColor(R.color.orangeColorPrimaryMedium), context.getResources().getColor(R.color.orangeColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.orangeColorPrimaryMedium), context.getResources().getColor(R.color.orangeColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(TEAL)) gradientColors = new int[]{context.getResources().getColor(R.color.tealColorPrimaryMedium), context.getResources().getColor(R.color.tealColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.tealColorPrimaryMedium), context.getResources().getColor(R.color.tealColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(BROWN)) gradientColors = new int[]{context.getResources().getColor(R.color.brownColorPrimaryMedium), context.getResources().getColor(R.color.brownColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.brownColorPrimaryMedium), context.getResources().getColor(R.color.brownColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(YELLOW)) gradientColors = new int[]{context.getResources().getColor(R.color.yellowColorPrimaryMedium), context.getResources().getColor(R.color.yellowColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.yellowColorPrimaryMedium), context.getResources().getColor(R.color.yellowColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(BLACK)) gradientColors = new int[]{context.getResources().getColor(R.color.blackColorPrimaryMedium), context.getResources().getColor(R.color.blackColorPrimaryDark)};
        else if (theme.equalsIgnoreCase(BLACK_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.blackColorPrimaryMedium), context.getResources().getColor(R.color.blackColorPrimaryDark)};
        else gradientColors = new int[]{context.getResources().getColor(R.color.colorPrimaryMedium), context.getResources().getColor(R.color.colorPrimaryDark)};
        // Index 0 is the medium colour and index 1 is the dark colour; callers that build a
        // gradient from this array depend on that order.
        return gradientColors;
    }

    /**
     * Returns resolved colours for a dark-to-primary gradient: the palette's PrimaryDark at index
     * 0 and Primary at index 1. Together with the medium-to-dark and primary-to-medium methods, it
     * covers the three neighbouring steps of each palette. Plain and accent keys share a pair; for
     * example, "teal_accent" gives {tealColorPrimaryDark, tealColorPrimary}, resolved.
     */
    public static int[] getSelectedColorForDarkGradient(Context context) {
        // Reads the stored theme with DEFAULT as the default value.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // Every branch assigns a new two-element array.
        int[] gradientColors;
        // Both ids are resolved immediately, so the array holds colour values rather than resource
        // ids.
        if (theme.equalsIgnoreCase(DEFAULT)) gradientColors = new int[]{context.getResources().getColor(R.color.colorPrimaryDark), context.getResources().getColor(R.color.colorPrimary)};
        else if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.colorPrimaryDark), context.getResources().getColor(R.color.colorPrimary)};
        else if (theme.equalsIgnoreCase(BLUE)) gradientColors = new int[]{context.getResources().getColor(R.color.blueColorPrimaryDark), context.getResources().getColor(R.color.blueColorPrimary)};
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.blueColorPrimaryDark), context.getResources().getColor(R.color.blueColorPrimary)};
        else if (theme.equalsIgnoreCase(GREEN)) gradientColors = new int[]{context.getResources().getColor(R.color.greenColorPrimaryDark), context.getResources().getColor(R.color.greenColorPrimary)};
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.greenColorPrimaryDark), context.getResources().getColor(R.color.greenColorPrimary)};
        else if (theme.equalsIgnoreCase(RED)) gradientColors = new int[]{context.getResources().getColor(R.color.redColorPrimaryDark), context.getResources().getColor(R.color.redColorPrimary)};
        else if (theme.equalsIgnoreCase(RED_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.redColorPrimaryDark), context.getResources().getColor(R.color.redColorPrimary)};
        else if (theme.equalsIgnoreCase(PURPLE)) gradientColors = new int[]{context.getResources().getColor(R.color.purpleColorPrimaryDark), context.getResources().getColor(R.color.purpleColorPrimary)};
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.purpleColorPrimaryDark), context.getResources().getColor(R.color.purpleColorPrimary)};
        else if (theme.equalsIgnoreCase(PINK)) gradientColors = new int[]{context.getResources().getColor(R.color.pinkColorPrimaryDark), context.getResources().getColor(R.color.pinkColorPrimary)};
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.pinkColorPrimaryDark), context.getResources().getColor(R.color.pinkColorPrimary)};
        else if (theme.equalsIgnoreCase(ORANGE)) gradientColors = new int[]{context.getResources().getColor(R.color.orangeColorPrimaryDark), context.getResources().getColor(R.color.orangeColorPrimary)};
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.orangeColorPrimaryDark), context.getResources().getColor(R.color.orangeColorPrimary)};
        else if (theme.equalsIgnoreCase(TEAL)) gradientColors = new int[]{context.getResources().getColor(R.color.tealColorPrimaryDark), context.getResources().getColor(R.color.tealColorPrimary)};
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.tealColorPrimaryDark), context.getResources().getColor(R.color.tealColorPrimary)};
        else if (theme.equalsIgnoreCase(BROWN)) gradientColors = new int[]{context.getResources().getColor(R.color.brownColorPrimaryDark), context.getResources().getColor(R.color.brownColorPrimary)};
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.brownColorPrimaryDark), context.getResources().getColor(R.color.brownColorPrimary)};
        else if (theme.equalsIgnoreCase(YELLOW)) gradientColors = new int[]{context.getResources().getColor(R.color.yellowColorPrimaryDark), context.getResources().getColor(R.color.yellowColorPrimary)};
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.yellowColorPrimaryDark), context.getResources().getColor(R.color.yellowColorPrimary)};
        else if (theme.equalsIgnoreCase(BLACK)) gradientColors = new int[]{context.getResources().getColor(R.color.blackColorPrimaryDark), context.getResources().getColor(R.color.blackColorPrimary)};
        else if (theme.equalsIgnoreCase(BLACK_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.blackColorPrimaryDark), context.getResources().getColor(R.color.blackColorPrimary)};
        else gradientColors = new int[]{context.getResources().getColor(R.color.colorPrimaryDark), context.getResources().getColor(R.color.colorPrimary)};
        // Index 0 is dark and index 1 is primary, the reverse of how the two shades sit in the
        // light gradient.
        return gradientColors;
    }

    /**
     * Returns resolved colours for a primary-to-medium gradient: the palette's Primary at index 0
     * and PrimaryMedium at index 1. Plain and accent keys share a pair. For example, "black" gives
     * {blackColorPrimary, blackColorPrimaryMedium}, both resolved to ARGB ints.
     */
    public static int[] getSelectedColorForLightGradient(Context context) {
        // Reads the stored theme with DEFAULT as the default value.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // Each branch allocates its own array.
        int[] gradientColors;
        // Resolution through Resources.getColor happens here, so a theme switch affects the next
        // call but not arrays already returned.
        if (theme.equalsIgnoreCase(DEFAULT)) gradientColors = new int[]{context.getResources().getColor(R.color.colorPrimary), context.getResources().getColor(R.color.colorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.colorPrimary), context.getResources().getColor(R.color.colorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(BLUE)) gradientColors = new int[]{context.getResources().getColor(R.color.blueColorPrimary), context.getResources().getColor(R.color.blueColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.blueColorPrimary), context.getResources().getColor(R.color.blueColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(GREEN)) gradientColors = new int[]{context.getResources().getColor(R.color.greenColorPrimary), context.getResources().getColor(R.color.greenColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.greenColorPrimary), context.getResources().getColor(R.color.greenColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(RED)) gradientColors = new int[]{context.getResources().getColor(R.color.redColorPrimary), context.getResources().getColor(R.color.redColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(RED_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.redColorPrimary), context.getResources().getColor(R.color.redColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(PURPLE)) gradientColors = new int[]{context.getResources().getColor(R.color.purpleColorPrimary), context.getResources().getColor(R.color.purpleColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.purpleColorPrimary), context.getResources().getColor(R.color.purpleColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(PINK)) gradientColors = new int[]{context.getResources().getColor(R.color.pinkColorPrimary), context.getResources().getColor(R.color.pinkColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.pinkColorPrimary), context.getResources().getColor(R.color.pinkColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(ORANGE)) gradientColors = new int[]{context.getResources().getColor(R.color.orangeColorPrimary), context.getResources().getColor(R.color.orangeColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.orangeColorPrimary), context.getResources().getColor(R.color.orangeColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(TEAL)) gradientColors = new int[]{context.getResources().getColor(R.color.tealColorPrimary), context.getResources().getColor(R.color.tealColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.tealColorPrimary), context.getResources().getColor(R.color.tealColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(BROWN)) gradientColors = new int[]{context.getResources().getColor(R.color.brownColorPrimary), context.getResources().getColor(R.color.brownColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.brownColorPrimary), context.getResources().getColor(R.color.brownColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(YELLOW)) gradientColors = new int[]{context.getResources().getColor(R.color.yellowColorPrimary), context.getResources().getColor(R.color.yellowColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.yellowColorPrimary), context.getResources().getColor(R.color.yellowColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(BLACK)) gradientColors = new int[]{context.getResources().getColor(R.color.blackColorPrimary), context.getResources().getColor(R.color.blackColorPrimaryMedium)};
        else if (theme.equalsIgnoreCase(BLACK_ACCENT)) gradientColors = new int[]{context.getResources().getColor(R.color.blackColorPrimary), context.getResources().getColor(R.color.blackColorPrimaryMedium)};
        else gradientColors = new int[]{context.getResources().getColor(R.color.colorPrimary), context.getResources().getColor(R.color.colorPrimaryMedium)};
        // Index 0 is primary and index 1 is medium.
        return gradientColors;
    }

    /**
     * Returns the drawable resource id for the curved bottom background. Eight accent keys give
     * the white curve, BROWN_ACCENT and ORANGE_ACCENT give the brown curve, and BLACK_ACCENT gives
     * the gray curve. Every plain key, DEFAULT and any unknown value fall to the yellow curve. For
     * example, "green" and "default" both give background_curve_yellow.
     */
    public static int setBottomCurveBackground(Context context) {
        // Reads the stored theme with DEFAULT as the default value.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // The return shares a source line with the final else but is a separate statement after
        // the whole if-else chain, so it runs for every branch, not only for the fallback.
        int background;

        // Only accent keys are tested, so plain keys pass all eleven comparisons before reaching
        // the yellow fallback.
        if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) background = R.drawable.background_curve_white;
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) background = R.drawable.background_curve_white;
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) background = R.drawable.background_curve_white;
        else if (theme.equalsIgnoreCase(RED_ACCENT)) background = R.drawable.background_curve_white;
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) background = R.drawable.background_curve_white;
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) background = R.drawable.background_curve_white;
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) background = R.drawable.background_curve_white;
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) background = R.drawable.background_curve_white;
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) background = R.drawable.background_curve_brown;
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) background = R.drawable.background_curve_brown;
        else if (theme.equalsIgnoreCase(BLACK_ACCENT)) background = R.drawable.background_curve_gray;
        else
            background = R.drawable.background_curve_yellow;    return background;
    }

    /**
     * Returns the drawable resource id for the rounded-corner background, using the same split as
     * the bottom curve. Eight accent keys give white, brown and orange accents give brown,
     * BLACK_ACCENT gives gray, and everything else, including every plain key, gives the yellow
     * variant.
     */
    public static int setBackgroundRoundedCorners(Context context) {
        // Reads the stored theme with DEFAULT as the default value.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // As in the curve lookup, the return that follows the final else runs after whichever
        // branch assigned this.
        int background;

        // Example: "orange_accent" fails nine comparisons, matches the tenth and yields
        // background_rounded_corners_brown.
        if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) background = R.drawable.background_rounded_corners_white;
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) background = R.drawable.background_rounded_corners_white;
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) background = R.drawable.background_rounded_corners_white;
        else if (theme.equalsIgnoreCase(RED_ACCENT)) background = R.drawable.background_rounded_corners_white;
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) background = R.drawable.background_rounded_corners_white;
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) background = R.drawable.background_rounded_corners_white;
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) background = R.drawable.background_rounded_corners_white;
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) background = R.drawable.background_rounded_corners_white;
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) background = R.drawable.background_rounded_corners_brown;
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) background = R.drawable.background_rounded_corners_brown;
        else if (theme.equalsIgnoreCase(BLACK_ACCENT)) background = R.drawable.background_rounded_corners_gray;
        else
            background = R.drawable.background_rounded_corners_yellow;    return background;
    }


    /**
     * Returns the drawable resource id for the statement background. Eight accent keys give the
     * white ripple, brown and orange accents give the brown ripple, and BLACK_ACCENT gives the
     * gray ripple. Every plain key, DEFAULT and unknown values fall to background_ripple_accent,
     * which has no colour suffix.
     */
    public static int setStatementsBackground(Context context) {
        // Reads the stored theme with DEFAULT as the default value.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // The final else and the return placed after it on the same line together give every path
        // a value.
        int background;

        // Example: "purple" matches none of the eleven accent checks and yields
        // background_ripple_accent, while "purple_accent" yields background_ripple_accent_white.
        if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) background = R.drawable.background_ripple_accent_white;
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) background = R.drawable.background_ripple_accent_white;
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) background = R.drawable.background_ripple_accent_white;
        else if (theme.equalsIgnoreCase(RED_ACCENT)) background = R.drawable.background_ripple_accent_white;
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) background = R.drawable.background_ripple_accent_white;
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) background = R.drawable.background_ripple_accent_white;
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) background = R.drawable.background_ripple_accent_white;
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) background = R.drawable.background_ripple_accent_white;
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) background = R.drawable.background_ripple_accent_brown;
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) background = R.drawable.background_ripple_accent_brown;
        else if (theme.equalsIgnoreCase(BLACK_ACCENT)) background = R.drawable.background_ripple_accent_gray;
        else
            background = R.drawable.background_ripple_accent;    return background;
    }


    /**
     * Returns the drawable resource id for the add button. Unlike the background lookups,
     * BLACK_ACCENT is grouped with the white variant here, so nine accent keys give
     * btn_add_ripple_white. BROWN_ACCENT and ORANGE_ACCENT give the brown variant, and plain keys
     * and unknown values give btn_add_ripple.
     */
    public static int setAddButton(Context context) {
        // Reads the stored theme with DEFAULT as the default value.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // The return after the final else runs for every branch.
        int background;

        // Example: "black_accent" matches on the ninth comparison and yields btn_add_ripple_white,
        // whereas in setBottomCurveBackground the same key yields the gray curve.
        if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) background = R.drawable.btn_add_ripple_white;
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) background = R.drawable.btn_add_ripple_white;
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) background = R.drawable.btn_add_ripple_white;
        else if (theme.equalsIgnoreCase(RED_ACCENT)) background = R.drawable.btn_add_ripple_white;
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) background = R.drawable.btn_add_ripple_white;
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) background = R.drawable.btn_add_ripple_white;
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) background = R.drawable.btn_add_ripple_white;
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) background = R.drawable.btn_add_ripple_white;
        else if (theme.equalsIgnoreCase(BLACK_ACCENT)) background = R.drawable.btn_add_ripple_white;
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) background = R.drawable.btn_add_ripple_brown;
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) background = R.drawable.btn_add_ripple_brown;
        else
            background = R.drawable.btn_add_ripple;    return background;
    }

    /**
     * Returns the drawable resource id for the edit button, with the same grouping as the add
     * button. Nine accent keys, including BLACK_ACCENT, give white; brown and orange accents give
     * brown; everything else gives btn_edit_ripple.
     */
    public static int setEditButton(Context context) {
        // Reads the stored theme with DEFAULT as the default value.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // Assigned by exactly one branch; the return sharing the else line runs after the chain.
        int background;

        // If the add, edit, arrow-up and today lookups are meant to keep matching groupings, a
        // change to one needs the same change in the other three.
        if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) background = R.drawable.btn_edit_ripple_white;
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) background = R.drawable.btn_edit_ripple_white;
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) background = R.drawable.btn_edit_ripple_white;
        else if (theme.equalsIgnoreCase(RED_ACCENT)) background = R.drawable.btn_edit_ripple_white;
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) background = R.drawable.btn_edit_ripple_white;
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) background = R.drawable.btn_edit_ripple_white;
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) background = R.drawable.btn_edit_ripple_white;
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) background = R.drawable.btn_edit_ripple_white;
        else if (theme.equalsIgnoreCase(BLACK_ACCENT)) background = R.drawable.btn_edit_ripple_white;
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) background = R.drawable.btn_edit_ripple_brown;
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) background = R.drawable.btn_edit_ripple_brown;
        else
            background = R.drawable.btn_edit_ripple;    return background;
    }


    /**
     * Returns the drawable resource id for the up-arrow button: white for nine accent keys
     * including BLACK_ACCENT, brown for BROWN_ACCENT and ORANGE_ACCENT, and btn_up_arrow_ripple
     * for plain keys, DEFAULT and unknown values.
     */
    public static int setArrowUpButton(Context context) {
        // Reads the stored theme with DEFAULT as the default value.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // The final else guarantees a value before the shared return.
        int background;

        // Example: "yellow_accent" matches on the eighth comparison and yields
        // btn_up_arrow_ripple_white; "yellow" yields btn_up_arrow_ripple.
        if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) background = R.drawable.btn_up_arrow_ripple_white;
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) background = R.drawable.btn_up_arrow_ripple_white;
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) background = R.drawable.btn_up_arrow_ripple_white;
        else if (theme.equalsIgnoreCase(RED_ACCENT)) background = R.drawable.btn_up_arrow_ripple_white;
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) background = R.drawable.btn_up_arrow_ripple_white;
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) background = R.drawable.btn_up_arrow_ripple_white;
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) background = R.drawable.btn_up_arrow_ripple_white;
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) background = R.drawable.btn_up_arrow_ripple_white;
        else if (theme.equalsIgnoreCase(BLACK_ACCENT)) background = R.drawable.btn_up_arrow_ripple_white;
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) background = R.drawable.btn_up_arrow_ripple_brown;
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) background = R.drawable.btn_up_arrow_ripple_brown;
        else
            background = R.drawable.btn_up_arrow_ripple;    return background;
    }

    /**
     * Returns the drawable resource id for the today button, grouped like the other button
     * lookups: white for nine accent keys including BLACK_ACCENT, brown for brown and orange
     * accents, and btn_today_ripple otherwise.
     */
    public static int setTodayButton(Context context) {
        // Reads the stored theme with DEFAULT as the default value.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // The return after the final else runs for whichever branch assigned this.
        int background;

        // Example: "brown_accent" passes the nine white checks, matches the tenth and yields
        // btn_today_ripple_brown.
        if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) background = R.drawable.btn_today_ripple_white;
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) background = R.drawable.btn_today_ripple_white;
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) background = R.drawable.btn_today_ripple_white;
        else if (theme.equalsIgnoreCase(RED_ACCENT)) background = R.drawable.btn_today_ripple_white;
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) background = R.drawable.btn_today_ripple_white;
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) background = R.drawable.btn_today_ripple_white;
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) background = R.drawable.btn_today_ripple_white;
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) background = R.drawable.btn_today_ripple_white;
        else if (theme.equalsIgnoreCase(BLACK_ACCENT)) background = R.drawable.btn_today_ripple_white;
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) background = R.drawable.btn_today_ripple_brown;
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) background = R.drawable.btn_today_ripple_brown;
        else
            background = R.drawable.btn_today_ripple;    return background;
    }



    /**
     * Returns an inflated RippleDrawable for rounded buttons. Each branch accepts a plain key or
     * its accent key, so both families share one drawable per palette. Blue keys, DEFAULT keys and
     * unknown values have no branch and all receive the default ripple; for example, "blue_accent"
     * ends with btn_round_corners_ripple_default.
     */
    public static RippleDrawable getRippleDrawable(Context context) {
        // Reads the stored theme with DEFAULT as the default value.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // Holds the drawable, not an id, so the caller can use it directly as a view background.
        RippleDrawable d;
        // Each referenced drawable must inflate to a RippleDrawable, or the cast throws
        // ClassCastException at run time. Each call fetches the drawable again through
        // getDrawable.
        if (theme.equalsIgnoreCase(RED) || theme.equalsIgnoreCase(RED_ACCENT))
            d = (RippleDrawable) context.getResources().getDrawable(R.drawable.btn_round_corners_ripple_red);
        else if (theme.equalsIgnoreCase(GREEN) || theme.equalsIgnoreCase(GREEN_ACCENT))
            d = (RippleDrawable) context.getResources().getDrawable(R.drawable.btn_round_corners_ripple_green);
        else if (theme.equalsIgnoreCase(PURPLE) || theme.equalsIgnoreCase(PURPLE_ACCENT))
            d = (RippleDrawable) context.getResources().getDrawable(R.drawable.btn_round_corners_ripple_purple);
        else if (theme.equalsIgnoreCase(PINK) || theme.equalsIgnoreCase(PINK_ACCENT))
            d = (RippleDrawable) context.getResources().getDrawable(R.drawable.btn_round_corners_ripple_pink);
        else if (theme.equalsIgnoreCase(ORANGE) || theme.equalsIgnoreCase(ORANGE_ACCENT))
            d = (RippleDrawable) context.getResources().getDrawable(R.drawable.btn_round_corners_ripple_orange);
        else if (theme.equalsIgnoreCase(TEAL) || theme.equalsIgnoreCase(TEAL_ACCENT))
            d = (RippleDrawable) context.getResources().getDrawable(R.drawable.btn_round_corners_ripple_teal);
        else if (theme.equalsIgnoreCase(BROWN) || theme.equalsIgnoreCase(BROWN_ACCENT))
            d = (RippleDrawable) context.getResources().getDrawable(R.drawable.btn_round_corners_ripple_brown);
        else if (theme.equalsIgnoreCase(YELLOW) || theme.equalsIgnoreCase(YELLOW_ACCENT))
            d = (RippleDrawable) context.getResources().getDrawable(R.drawable.btn_round_corners_ripple_yellow);
        else if (theme.equalsIgnoreCase(BLACK) || theme.equalsIgnoreCase(BLACK_ACCENT))
            d = (RippleDrawable) context.getResources().getDrawable(R.drawable.btn_round_corners_ripple_black);
        else d = (RippleDrawable) context.getResources().getDrawable(R.drawable.btn_round_corners_ripple_default);

        // The result is a Drawable object rather than a resource id, unlike the other drawable
        // lookups in this class.
        return d;
    }

    /**
     * Returns the drawable resource id for the circular background, grouped like the bottom curve:
     * white for eight accent keys, brown for BROWN_ACCENT and ORANGE_ACCENT, gray for
     * BLACK_ACCENT, and yellow for every plain key, DEFAULT and unknown values.
     */
    public static int setBackgroundCircle(Context context) {
        // Reads the stored theme with DEFAULT as the default value.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // The return after the final else runs for every branch.
        int background;
        // Example: "black_accent" reaches the eleventh comparison and yields
        // background_circle_gray; "black" matches nothing and yields background_circle_yellow.
        if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) background = R.drawable.background_circle_white;
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) background = R.drawable.background_circle_white;
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) background = R.drawable.background_circle_white;
        else if (theme.equalsIgnoreCase(RED_ACCENT)) background = R.drawable.background_circle_white;
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) background = R.drawable.background_circle_white;
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) background = R.drawable.background_circle_white;
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) background = R.drawable.background_circle_white;
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) background = R.drawable.background_circle_white;
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) background = R.drawable.background_circle_brown;
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) background = R.drawable.background_circle_brown;
        else if (theme.equalsIgnoreCase(BLACK_ACCENT)) background = R.drawable.background_circle_gray;
        else
            background = R.drawable.background_circle_yellow;    return background;
    }

    /**
     * Returns the accent colour resource id. Eight accent keys give very_light_gray, and brown and
     * orange accents give very_light_brown. BLACK and BLACK_ACCENT share one combined branch that
     * gives gray, making this one of only two lookups after the dialog styles where a plain key
     * other than DEFAULT has its own branch. Every other plain key, DEFAULT and unknown values
     * give colorPrimaryAccent.
     */
    public static int setAccentColor(Context context) {
        // Reads the stored theme with DEFAULT as the default value.
        String theme = PrefUtil.getStringPrefsDefault("color_theme", DEFAULT, context);
        // This holds a colour resource id, not a resolved colour; the return after the final else
        // runs on every path.
        int color;

        // Example: "teal" fails all eleven checks, including the combined black check, and yields
        // colorPrimaryAccent; "teal_accent" yields very_light_gray.
        if (theme.equalsIgnoreCase(DEFAULT_ACCENT)) color = R.color.very_light_gray;
        else if (theme.equalsIgnoreCase(BLUE_ACCENT)) color = R.color.very_light_gray;
        else if (theme.equalsIgnoreCase(GREEN_ACCENT)) color = R.color.very_light_gray;
        else if (theme.equalsIgnoreCase(RED_ACCENT)) color = R.color.very_light_gray;
        else if (theme.equalsIgnoreCase(PURPLE_ACCENT)) color = R.color.very_light_gray;
        else if (theme.equalsIgnoreCase(PINK_ACCENT)) color = R.color.very_light_gray;
        else if (theme.equalsIgnoreCase(TEAL_ACCENT)) color = R.color.very_light_gray;
        else if (theme.equalsIgnoreCase(YELLOW_ACCENT)) color = R.color.very_light_gray;
        else if (theme.equalsIgnoreCase(BROWN_ACCENT)) color = R.color.very_light_brown;
        else if (theme.equalsIgnoreCase(ORANGE_ACCENT)) color = R.color.very_light_brown;
        else if (theme.equalsIgnoreCase(BLACK_ACCENT) || theme.equalsIgnoreCase(BLACK)) color = R.color.gray;
        else
            color = R.color.colorPrimaryAccent;    return color;
    }

}
