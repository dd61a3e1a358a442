package com.eldalix.dragworkspace.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes in px for the current display.
 */
public class DeviceProfile {

    public final InvariantDeviceProfile inv;

    public final int widthPx;
    public final int heightPx;
    public final int availableWidthPx;
    public final int availableHeightPx;

    public final int iconSizePx;
    public final int allAppsIconSizePx;

    public DeviceProfile(Context context, InvariantDeviceProfile inv) {
        this.inv = inv;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        widthPx = dm.widthPixels;
        heightPx = dm.heightPixels;
        availableWidthPx = dm.widthPixels;
        availableHeightPx = dm.heightPixels;
        iconSizePx = Utilities.pxFromDp(inv.iconSize, dm);
        allAppsIconSizePx = iconSizePx;
    }
}
