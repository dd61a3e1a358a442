/*
 * The home screen's bottom bar, which finds its all-apps button after inflation so callers can
 * have it redrawn.
 */
package com.eldalix.dragworkspace.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.eldalix.dragworkspace.R;

/**
 * The bar at the bottom of the home screen, holding the all-apps button.
 */
public class Hotseat extends FrameLayout {

    private View mAllAppsButton;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Stays null until inflation finishes, or if the layout has no view with this id;
        // invalidateAllAppsButton needs it set.
        mAllAppsButton = findViewById(R.id.all_apps_button);
    }

    /**
     * Redraws the all-apps button, e.g. after the theme colours changed.
     */
    public void invalidateAllAppsButton() {
        mAllAppsButton.invalidate();
    }
}
