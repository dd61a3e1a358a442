/*
 * A horizontal scroll view that logs its horizontal offset at debug level on every scroll change
 * and otherwise behaves like the platform class.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.HorizontalScrollView;

public class SupadupaHorizontalScrollView extends HorizontalScrollView {

    /**
     * The simple class name serves as the log tag.
     */
    private static final String tag = SupadupaHorizontalScrollView.class.getSimpleName();

    public SupadupaHorizontalScrollView(Context context) {
        this(context, null, 0);
    }

    public SupadupaHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupadupaHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base call runs first and the scroll is already applied, so getScrollX equals the new
        // l value.
        super.onScrollChanged(l, t, oldl, oldt);

        Log.d(tag, "onScrollChanged -> scrollX: " + getScrollX());
    }
}
