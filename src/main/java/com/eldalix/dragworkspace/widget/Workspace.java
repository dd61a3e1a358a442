/*
 * A single-page home screen container that exposes a wallpaper offset holder, whose offset is
 * fixed at the centre.
 */
package com.eldalix.dragworkspace.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The home screen page. The launcher opens the overview panel on a long press of it.
 */
public class Workspace extends FrameLayout {

    /** Where the wallpaper sits behind the workspace. */
    public final WallpaperOffsetInterpolator mWallpaperOffset = new WallpaperOffsetInterpolator();

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The horizontal wallpaper offset, as a fraction of the wallpaper's scrollable width.
     */
    public static class WallpaperOffsetInterpolator {

        /**
         * The workspace has a single page and sets no wallpaper offsets, so the wallpaper stays
         * where the system puts it: centred.
         */
        private float mCurrX = 0.5f;

        /**
         * Returns 0.5 on every call, because nothing here changes mCurrX.
         */
        public float getCurrX() {
            return mCurrX;
        }
    }
}
