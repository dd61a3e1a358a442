/*
 * A common view of a launchable activity, so the icon cache and models don't depend on which
 * platform API found it; the V16 and VL subclasses supply it.
 */
package com.eldalix.dragworkspace.entity;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

/**
 * A launchable activity, whatever the platform API it was found with.
 */
public abstract class LauncherActivityInfoCompat {

    /**
     * The key of the icon cache.
     */
    public abstract ComponentName getComponentName();

    public abstract CharSequence getLabel();

    /**
     * The activity's icon at the given density, or its default icon.
     */
    public abstract Drawable getIcon(int density);
}
