/*
 * Builds two collator-based comparators from the locale current at construction, one for the app
 * list and one for its section names.
 */
package com.eldalix.dragworkspace.util;

import android.content.Context;

import com.eldalix.dragworkspace.entity.AppInfo;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders apps by title in the current locale, then by component; and section names likewise.
 */
public class AppNameComparator {

    private final Collator mCollator;
    private final Comparator<AppInfo> mAppInfoComparator;
    private final Comparator<String> mSectionNameComparator;

    public AppNameComparator(Context context) {
        // Ordering follows the locale's rules, so "apple" and "Apple" sort together instead of by
        // char code.
        mCollator = Collator.getInstance(context.getResources().getConfiguration().locale);
        mAppInfoComparator = new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                // Both titles must be set, because toString on a null title throws.
                int result = mCollator.compare(a.title.toString(), b.title.toString());
                // The component fallback makes the order total. For example, two apps both titled
                // "Camera" always sort by package and then class.
                if (result == 0) {
                    // Apps with the same title are ordered by component.
                    result = a.componentName.compareTo(b.componentName);
                }
                return result;
            }
        };
        mSectionNameComparator = new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Uses the same collator, so section headers sort in the same way as the titles
                // inside them.
                return mCollator.compare(a, b);
            }
        };
    }

    public Comparator<AppInfo> getAppInfoComparator() {
        return mAppInfoComparator;
    }

    public Comparator<String> getSectionNameComparator() {
        return mSectionNameComparator;
    }
}
