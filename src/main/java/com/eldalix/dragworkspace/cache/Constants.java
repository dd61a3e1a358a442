/*
 * Declares fixed numeric and string constants for the cache package, such as capacity 50.
 */
package com.eldalix.dragworkspace.cache;

public class Constants {

    public static final int LOW_RES_SCALE_FACTOR = 5;

    public static final String DEFAULT_THEME_NAME = "";
    public static final String EMPTY_CLASS_NAME = ".";

    public static final int ICON_CACHE_CAPACITY = 50;
}
