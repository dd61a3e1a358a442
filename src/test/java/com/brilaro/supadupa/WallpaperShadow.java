/*
 * Robolectric shadow for WallpaperManager.getDrawable(). It wraps the system-flag bitmap that a
 * test stored in a BitmapDrawable built on the application's resources, so code asking for the
 * wallpaper drawable gets that image.
 */
package com.brilaro.supadupa;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/** The device's wallpaper: Robolectric keeps the bitmap a test sets but leaves getDrawable() null. */
@Implements(WallpaperManager.class)
public class WallpaperShadow extends ShadowWallpaperManager {

    @Implementation
    protected Drawable getDrawable() {
        // A new drawable is made on each call, so two callers never share one instance or its
        // bounds and state.
        return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
