/*
 * Data for one launchable activity: its component, a launch intent built from that component and,
 * through the icon cache, its title and bitmap.
 */
package com.eldalix.dragworkspace.entity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.eldalix.dragworkspace.cache.IconCache;

/**
 * A launchable activity, as shown in the app drawer.
 */
public class AppInfo extends ItemInfo {

    /** The intent that starts the activity. */
    public Intent intent;

    /** The activity this entry launches. */
    public ComponentName componentName;

    /** The icon, as loaded by the icon cache. */
    public Bitmap iconBitmap;

    /**
     * The title and icon come from the icon cache.
     */
    public AppInfo(Context context, LauncherActivityInfoCompat info, IconCache iconCache) {
        this.componentName = info.getComponentName();
        // componentName must be set before this line, because the intent is built from it.
        this.intent = makeLaunchIntent(componentName);
        // Sets title and iconBitmap; the bitmap is the cached object, so it is shared with other
        // AppInfos for the same component.
        iconCache.getTitleAndIcon(this, info);
    }

    public static Intent makeLaunchIntent(ComponentName cn) {
        // NEW_TASK starts the app in its own task, and RESET_TASK_IF_NEEDED brings an existing
        // task forward, reset as a launch from the home screen would do.
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(cn)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Override
    public String toString() {
        return "AppInfo(title=" + title + ", componentName=" + componentName + ")";
    }
}
