/*
 * Derives the launcher's px sizes from the display metrics and the invariant profile.
 */
package com.eldalix.dragworkspace.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes in px for the current display.
 */
public class DeviceProfile {

    public final int availableHeightPx;

    public final int iconSizePx;
    public final int allAppsIconSizePx;

    public DeviceProfile(Context context, InvariantDeviceProfile inv) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The full display height in px, taken from the metrics.
        availableHeightPx = dm.heightPixels;
        iconSizePx = Utilities.pxFromDp(inv.iconSize, dm);
        // The drawer uses the same icon size as the workspace.
        allAppsIconSizePx = iconSizePx;
    }
}
