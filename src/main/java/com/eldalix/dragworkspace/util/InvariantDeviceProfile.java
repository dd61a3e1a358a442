/*
 * Fixed grid and icon sizes, derived once from the display metrics; a DeviceProfile is built from
 * it for each context.
 */
package com.eldalix.dragworkspace.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The grid and icon size, the same on every screen of a device.
 */
public class InvariantDeviceProfile {

    private static final int DEFAULT_NUM_COLUMNS = 5;
    private static final float DEFAULT_ICON_SIZE_DP = 48;

    public int numColumns;

    /** The icon size in dp. */
    public float iconSize;

    /** The size in px of the icon bitmaps. */
    public int iconBitmapSize;

    /** The density the icon resources are loaded at. */
    public int fillResIconDpi;

    public InvariantDeviceProfile(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        numColumns = DEFAULT_NUM_COLUMNS;
        iconSize = DEFAULT_ICON_SIZE_DP;
        // For example, 48dp at density 3.0 gives a 144px bitmap.
        iconBitmapSize = Utilities.pxFromDp(iconSize, dm);
        // The device's own dpi, so icons are loaded from the density bucket that matches the
        // screen.
        fillResIconDpi = dm.densityDpi;
    }

    public DeviceProfile getDeviceProfile(Context context) {
        // Builds a new DeviceProfile on each call; nothing is cached.
        return new DeviceProfile(context, this);
    }
}
