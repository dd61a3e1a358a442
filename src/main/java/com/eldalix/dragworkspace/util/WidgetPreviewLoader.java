/*
 * Picks the drawable shown for a widget: the widget info's preview image, or its icon when no
 * preview loads. Both loads go through the context given at construction.
 */
package com.eldalix.dragworkspace.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.eldalix.dragworkspace.entity.WidgetItem;

/**
 * Loads the preview image of a widget.
 */
public class WidgetPreviewLoader {

    private final Context mContext;

    public WidgetPreviewLoader(Context context) {
        mContext = context;
    }

    /**
     * @return the widget's preview image, or its icon when it has none.
     */
    public Drawable getPreview(WidgetItem item) {
        Drawable preview = item.widgetInfo.loadPreviewImage(mContext, 0);
        if (preview == null) {
            // Only a null preview reaches this fallback, and the result of the icon load is
            // returned unchecked.
            preview = item.widgetInfo.loadIcon(mContext, 0);
        }
        return preview;
    }
}
