/*
 * A view for one shortcut in the shortcuts menu, holding a ShortcutInfo created along with it.
 */
package com.eldalix.dragworkspace.shortcuts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.eldalix.dragworkspace.entity.ShortcutInfo;

/**
 * One deep shortcut of an app, in the shortcuts menu.
 */
public class DeepShortcutView extends FrameLayout {

    /**
     * Never replaced, so getFinalInfo always returns the same object, and its placement fields
     * start at -1.
     */
    private final ShortcutInfo mInfo = new ShortcutInfo();

    public DeepShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return the shortcut as it is placed on the workspace.
     */
    public ShortcutInfo getFinalInfo() {
        return mInfo;
    }
}
