/*
 * Adapts the platform LauncherActivityInfo to the common type. Every call passes straight through,
 * so the label and icon come from the platform object.
 */
package com.eldalix.dragworkspace.entity;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;

/**
 * A launchable activity found through the platform LauncherApps service (API 21+).
 */
@TargetApi(21)
public class LauncherActivityInfoCompatVL extends LauncherActivityInfoCompat {

    private final LauncherActivityInfo mLauncherActivityInfo;

    public LauncherActivityInfoCompatVL(LauncherActivityInfo launcherActivityInfo) {
        mLauncherActivityInfo = launcherActivityInfo;
    }

    @Override
    public ComponentName getComponentName() {
        return mLauncherActivityInfo.getComponentName();
    }

    @Override
    public CharSequence getLabel() {
        return mLauncherActivityInfo.getLabel();
    }

    @Override
    public Drawable getIcon(int density) {
        // A density of 0 lets the platform use the device's own density.
        return mLauncherActivityInfo.getIcon(density);
    }
}
