/*
 * A widgets-list cell built in code: a vertical layout with a preview image filling the space
 * above a one-line label. Binding happens in two steps. applyFromCellItem sets the label, tag and
 * loader, and ensurePreview later loads the image only if none is shown. clear empties the cell
 * for reuse.
 */
package com.eldalix.dragworkspace.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalix.dragworkspace.entity.WidgetItem;
import com.eldalix.dragworkspace.util.Utilities;
import com.eldalix.dragworkspace.util.WidgetPreviewLoader;

/**
 * One widget in the widgets list: its preview above its label. The cell builds both itself.
 */
public class WidgetCell extends LinearLayout {

    private static final float CELL_SIZE_DP = 120;

    /** The width and height of the cell in px. */
    public int cellSize;

    private final ImageView mWidgetImage;
    private final TextView mWidgetName;

    private WidgetItem mItem;
    private WidgetPreviewLoader mWidgetPreviewLoader;

    public WidgetCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Computed once from the display density at construction.
        cellSize = Utilities.pxFromDp(CELL_SIZE_DP, getResources().getDisplayMetrics());
        setOrientation(VERTICAL);

        mWidgetImage = new ImageView(context);
        mWidgetImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Height 0 with weight 1 lets the image take whatever height the label leaves.
        addView(mWidgetImage, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mWidgetName = new TextView(context);
        mWidgetName.setGravity(Gravity.CENTER_HORIZONTAL);
        // A single line keeps every label the same height.
        mWidgetName.setSingleLine(true);
        addView(mWidgetName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the widget's label; the preview follows in {@link #ensurePreview()}.
     */
    public void applyFromCellItem(WidgetItem item, WidgetPreviewLoader loader) {
        // A cell rebound to another widget drops the old preview.
        if (mItem != item) {
            mWidgetImage.setImageDrawable(null);
        }
        mItem = item;
        mWidgetPreviewLoader = loader;
        mWidgetName.setText(item.label);
        setContentDescription(item.label);
        setTag(item);
    }

    /**
     * Loads the preview of the applied widget if it is not shown yet.
     */
    public void ensurePreview() {
        // mItem is non-null only after applyFromCellItem, which also sets the loader. A cleared
        // cell, or one that already shows an image, loads nothing.
        if (mItem != null && mWidgetImage.getDrawable() == null) {
            mWidgetImage.setImageDrawable(mWidgetPreviewLoader.getPreview(mItem));
        }
    }

    /**
     * Empties the cell before it is reused.
     */
    public void clear() {
        mWidgetImage.setImageDrawable(null);
        mWidgetName.setText(null);
        // The loader is kept; the next applyFromCellItem replaces it.
        mItem = null;
        setTag(null);
    }
}
