/*
 * Static string helpers: three pass straight through to String methods, while endsWith and
 * startsWith compare characters by hand after a cheap early check on one or two characters.
 */
package com.elletor.motion.browser.internal;

public class StringHelper {
    /**
     * Delegates to String.repeat, which throws IllegalArgumentException for a negative count and
     * returns an empty string for 0.
     */
    public static String repeat(String text, int count) {
        return text.repeat(count);
    }

    public static int indexOf(String text, char character) {
        return text.indexOf(character, 0);
    }

    public static String concat(String first, String second) {
        return first.concat(second);
    }

    public static boolean endsWith(String text, String suffix) {
        int length = suffix.length();
        int textLength = text.length();
        // offset is where the suffix would start in text, and a suffix longer than text makes it
        // negative; e.g. ".png" against "a.jpg" gives offset 1, where '.' matches but 'j' differs
        // from 'p', so the quick check returns false.
        int offset = textLength - length;
        if (offset < 0) {
            return false;
        } else if (length > 2 && (text.charAt(offset) != suffix.charAt(0) || text.charAt(offset + 1) != suffix.charAt(1))) {
            // Quick reject on the first two characters before the full comparison
            return false;
        } else {
            while (--length >= 0) {
                if (text.charAt(offset + length) != suffix.charAt(length)) {
                    return false;
                }
            }

            return true;
        }
    }

    public static boolean startsWith(String text, String prefix) {
        int length = prefix.length();
        if (text.length() - length < 0) {
            return false;
        } else {
            // Quick reject on a single character before the full comparison
            if (length > 13) {
                if (text.charAt(12) != prefix.charAt(12)) {
                    return false;
                }
            } else if (length > 2) {
                // For prefix lengths 3 to 13 the last character is tested here and length drops by
                // one, so the loop covers only the rest; for "abc", index 2 is checked here and
                // indices 0 and 1 below.
                --length;
                if (text.charAt(length) != prefix.charAt(length)) {
                    return false;
                }
            }

            int index = 0;

            while(--length >= 0) {
                if (text.charAt(index) != prefix.charAt(index)) {
                    return false;
                }

                ++index;
            }

            return true;
        }
    }
}
