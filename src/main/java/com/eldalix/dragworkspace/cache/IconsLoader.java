/*
 * Resolves a Drawable icon for a launcher activity entry. getIcon first asks the attached Launcher
 * for a themed icon through getThemedIcon, and only when that yields null does it fall back to the
 * entry's own icon, choosing the lookup by the entry's concrete class. The Launcher is optional
 * state set through setLauncher after construction. Until it is set, no themed icon is returned.
 */
package com.eldalix.dragworkspace.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.eldalix.dragworkspace.Launcher;
import com.eldalix.dragworkspace.entity.LauncherActivityInfoCompat;
import com.eldalix.dragworkspace.entity.LauncherActivityInfoCompatV16;
import com.eldalix.dragworkspace.entity.LauncherActivityInfoCompatVL;
import com.eldalix.dragworkspace.util.UserManagerCompat;

public class IconsLoader {

    private static final String TAG = IconsLoader.class.getSimpleName();

    private final Context context;
    private final PackageManager packageManager;
    @SuppressWarnings("FieldCanBeLocal")
    private final UserManagerCompat userManager;

    /**
     * Null until setLauncher is called; while null, getThemedIcon returns null and every lookup
     * uses the activity's own icon.
     */
    private Launcher launcher;

    public IconsLoader(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
        userManager = UserManagerCompat.getInstance(context);
    }

    /**
     * Return the themed icon if there is one, otherwise the activity's own icon
     * at the given density.
     */
    @SuppressLint("NewApi")
    public Drawable getIcon(LauncherActivityInfoCompat activityInfo, int iconDpi) {
        Log.d(TAG, "getIcon >> " + activityInfo);
        Drawable icon = getThemedIcon(activityInfo);
        if (icon == null) {
            // An entry of neither subclass leaves icon null, so the method returns null.
            if (activityInfo instanceof LauncherActivityInfoCompatV16) {
                icon = getIconV16((LauncherActivityInfoCompatV16) activityInfo, iconDpi);
            } else if (activityInfo instanceof LauncherActivityInfoCompatVL) {
                icon = ((LauncherActivityInfoCompatVL) activityInfo).getIcon(iconDpi);
            }
        }
        return icon;
    }

    private Drawable getIconV16(LauncherActivityInfoCompatV16 activityInfo, int density) {
        Log.d(TAG, "getIconV16 >> " + activityInfo);
        // Get the icon for the requested density
        Drawable icon = activityInfo.getIcon(density);
        // The V16 path falls back to the system default app icon at the same density; the VL
        // branch above adds no such fallback here.
        if (icon == null) {
            // Get the system default app icon if app icon is not available
            icon = Resources.getSystem().getDrawableForDensity(
                    android.R.mipmap.sym_def_app_icon, density);
        }
        return icon;
    }

    public Drawable getThemedIcon(LauncherActivityInfoCompat activityInfo) {
        if (launcher != null) {
            return launcher.getThemedIcon(activityInfo);
        }
        return null;
    }

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    public Launcher getLauncher() {
        return launcher;
    }

}
