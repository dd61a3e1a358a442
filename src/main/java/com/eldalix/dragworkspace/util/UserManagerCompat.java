package com.eldalix.dragworkspace.util;

import android.content.Context;
import android.os.UserManager;

/**
 * Access to the platform's user manager.
 */
public class UserManagerCompat {

    private static UserManagerCompat sInstance;

    private final UserManager mUserManager;

    private UserManagerCompat(Context context) {
        mUserManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }

    public static synchronized UserManagerCompat getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserManagerCompat(context.getApplicationContext());
        }
        return sInstance;
    }
}
