package com.eldalix.dragworkspace.cache;

import android.graphics.Bitmap;

/**
 * Cache entry.
 */
public class CacheEntry {

    /** The icon. */
    public Bitmap icon;

    /** The title. */
    public CharSequence title = "";

    /** The description of the icon. */
    public CharSequence contentDescription = "";

    /**
     * Whether the {@link #icon} is a low res icon.
     */
    public boolean isLowResIcon;

    /**
     * Starts at the shared default theme name until a theme is assigned.
     */
    public String themeName = Constants.DEFAULT_THEME_NAME;
}
