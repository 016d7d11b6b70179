package com.lanmenix.cbtdiary;

/**
 * Keeps the stored password and security answer out of plain sight. The encoding is reversible:
 * unobfuscate(obfuscate(text)) gives text back. A null text stays null.
 */
public class Translator {

    private static final int SHIFT = 7;

    public static String obfuscate(final String text) {
        return shift(text, SHIFT);
    }

    public static String unobfuscate(final String text) {
        return shift(text, -SHIFT);
    }

    private static String shift(final String text, final int by) {
        if (text == null) {
            return null;
        }
        StringBuilder shifted = new StringBuilder(text.length());
        for (int i = text.length() - 1; i >= 0; i--) {
            shifted.append((char) (text.charAt(i) + by));
        }
        return shifted.toString();
    }
}
