/*
 * An icon text view that takes its LauncherCallbacks from the app's injection component and
 * reports no deep shortcuts. init injects the field, and initLauncherCallbacks hands it back to
 * BubbleTextView.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brilaro.supadupa.SupadupaApplication;
import com.eldalix.dragworkspace.LauncherCallbacks;
import com.eldalix.dragworkspace.widget.BubbleTextView;

import javax.inject.Inject;

import unnamed.SupadupaLauncher;

public class SupadupaBubbleTextView extends BubbleTextView {

    @Inject public SupadupaLauncher launcherCallbacks;

    public SupadupaBubbleTextView(Context context) {
        this(context, null, 0);
    }

    public SupadupaBubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupadupaBubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // Fills launcherCallbacks, which initLauncherCallbacks returns; that method returns null
        // if it runs before this injection.
        SupadupaApplication.getComponent().inject(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes every event unchanged to the base class.
        return super.onTouchEvent(event);
    }

    @Override
    protected LauncherCallbacks initLauncherCallbacks() {
        return launcherCallbacks;
    }

    @Override
    public boolean hasDeepShortcuts() {
        // Always false, so this view reports that it has no deep shortcuts.
        return false;
    }
}
