/*
 * Wraps a ResolveInfo from a package manager query as a launchable activity. The component is
 * built once, from the activity's package and class name. The label and icon are loaded through
 * the PackageManager on every call.
 */
package com.eldalix.dragworkspace.entity;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * A launchable activity found through the package manager's intent query.
 */
public class LauncherActivityInfoCompatV16 extends LauncherActivityInfoCompat {

    private final ResolveInfo mResolveInfo;
    private final ActivityInfo mActivityInfo;
    private final ComponentName mComponentName;
    private final PackageManager mPm;

    public LauncherActivityInfoCompatV16(Context context, ResolveInfo info) {
        mResolveInfo = info;
        mActivityInfo = info.activityInfo;
        mComponentName = new ComponentName(mActivityInfo.packageName, mActivityInfo.name);
        mPm = context.getPackageManager();
    }

    @Override
    public ComponentName getComponentName() {
        return mComponentName;
    }

    @Override
    public CharSequence getLabel() {
        return mResolveInfo.loadLabel(mPm);
    }

    @Override
    public Drawable getIcon(int density) {
        // 0 means the resolve info names no icon resource, so the density lookup is skipped.
        int iconRes = mResolveInfo.getIconResource();
        Drawable icon = null;
        // Get the preferred density icon from the app's resources
        if (density != 0 && iconRes != 0) {
            try {
                // Loads the other app's resources so that the drawable can be picked at the
                // requested density, not the device's own.
                Resources resources = mPm.getResourcesForApplication(mActivityInfo.applicationInfo);
                icon = resources.getDrawableForDensity(iconRes, density);
            } catch (PackageManager.NameNotFoundException | Resources.NotFoundException exc) {
                // A missing package or resource falls through to the default icon below instead of
                // failing.
                icon = null;
            }
        }
        // Get the default density icon
        if (icon == null) {
            // loadIcon falls back to the application's icon or the platform default, so a drawable
            // is returned.
            icon = mResolveInfo.loadIcon(mPm);
        }
        return icon;
    }

    @Override
    public String toString() {
        return "LauncherActivityInfoCompatV16(" + mComponentName + ")";
    }
}
