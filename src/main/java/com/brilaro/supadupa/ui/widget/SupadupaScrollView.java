/*
 * A ScrollView that can stop reacting to touch while still scrolling from code.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Vertical scroll view whose scrolling by touch can be turned off. scrollTo still works then, so
 * the code can move it while the user cannot.
 */
public class SupadupaScrollView extends ScrollView {

    private boolean scrollEnabled = true;

    public SupadupaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, this never intercepts, so children receive every touch; the &&
        // also skips super, leaving the scroll view's touch state untouched.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when scrolling is off leaves the event unconsumed.
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
