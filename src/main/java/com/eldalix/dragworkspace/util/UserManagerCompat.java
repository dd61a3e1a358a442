/*
 * A process-wide instance created on first request; the context isn't used and the object holds no
 * state.
 */
package com.eldalix.dragworkspace.util;

import android.content.Context;

/**
 * The user manager the icon loader keeps. The loader asks it nothing, so it holds nothing.
 */
public class UserManagerCompat {

    private static UserManagerCompat sInstance;

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized UserManagerCompat getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserManagerCompat();
        }
        return sInstance;
    }
}
