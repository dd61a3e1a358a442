/*
 * Static helpers: API-level flags read once when the class loads, dp-to-px conversion, and the
 * navigation bar height from platform resources.
 */
package com.eldalix.dragworkspace.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Small helpers shared by the launcher and the app.
 */
public final class Utilities {

    /**
     * Read once when the class loads; true on SDK 17 or later.
     */
    public static final boolean ATLEAST_JB_MR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;

    /**
     * True on SDK 21 or later.
     */
    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    private Utilities() {
    }

    /**
     * e.g. 4dp at density 2.625 gives 11px (10.5 rounded).
     */
    public static int pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }

    /**
     * @return the navigation bar height, or 0 when the platform has no such dimen.
     */
    public static int getNavBarHeight(Context context) {
        Resources resources = context.getResources();
        // The platform's dimen is looked up by name at runtime, because it isn't part of the
        // public API.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name isn't found, so 0 is the fallback.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
