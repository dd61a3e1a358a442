/*
 * The panel view shown on a long press of the workspace; it has only a three-argument constructor
 * and an empty open hook.
 */
package com.eldalix.dragworkspace.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The overview panel the launcher shows on a long press of the workspace.
 */
public class OverviewView extends LinearLayout {

    /**
     * The style attribute is passed through to LinearLayout.
     */
    public OverviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called each time the launcher shows the panel.
     */
    public void onOpened() {
    }
}
