/*
 * Maps a label to its fast-scroll section name. The locale is read once in the constructor, so a
 * later locale change needs a new instance.
 */
package com.eldalix.dragworkspace.entity;

import android.content.Context;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Names the fast-scroll section a label falls in.
 */
public class AlphabeticIndexCompat {

    private static final String NON_LETTER_SECTION = "#";

    private final Locale mLocale;

    public AlphabeticIndexCompat(Context context) {
        mLocale = context.getResources().getConfiguration().locale;
    }

    /**
     * The first letter of the label upper-cased, without its accents ("É" files under "E", as the
     * sort orders them), "#" when it starts with anything else, and "" for an empty label.
     */
    public String computeSectionName(CharSequence cs) {
        String s = cs.toString().trim();
        if (s.isEmpty()) {
            return "";
        }
        // codePointAt keeps a letter outside the BMP whole instead of taking half a surrogate
        // pair.
        int codePoint = s.codePointAt(0);
        if (!Character.isLetter(codePoint)) {
            return NON_LETTER_SECTION;
        }
        // NFD splits "É" into "E" plus a combining acute accent, removing the \p{Mn} marks leaves
        // "E", and NFC recomposes whatever is left.
        String letter = Normalizer.normalize(new String(Character.toChars(codePoint)), Normalizer.Form.NFD);
        // The upper-casing follows the locale, so in a Turkish locale "i" becomes "İ".
        return Normalizer.normalize(letter.replaceAll("\\p{Mn}", ""), Normalizer.Form.NFC).toUpperCase(mLocale);
    }
}
