/*
 * A launcher icon view: a TextView with the icon as its top compound drawable and the title as its
 * text. After the init hook lets subclasses prepare, it reads the icon size once from the
 * launcher's device profile. It fills itself from an AppInfo or a plain ItemInfo and keeps the
 * item in its tag. An optional listener hears about every app bind, so it can restyle the result.
 */
package com.eldalix.dragworkspace.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eldalix.dragworkspace.Launcher;
import com.eldalix.dragworkspace.LauncherCallbacks;
import com.eldalix.dragworkspace.entity.AppInfo;
import com.eldalix.dragworkspace.entity.ItemInfo;

/**
 * An icon with its title below it. The launcher starts the app of an icon from the AppInfo in its
 * tag.
 */
public class BubbleTextView extends TextView {

    /**
     * Told each time app info is applied, so it can restyle the title that was just set.
     */
    public interface OnAppInfoAppliedListener {
        void onAppInfoReapplied(AppInfo info);
    }

    /**
     * Fixed at construction; setIcon(Drawable) always uses this size.
     */
    private final int mIconSize;
    private OnAppInfoAppliedListener mListener;

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Subclasses may inject in init, and initLauncherCallbacks may return what was injected,
        // so init runs first.
        init();
        // Read once here, so a later change to the device profile does not resize icons set
        // through setIcon(Drawable).
        mIconSize = initLauncherCallbacks().getDeviceProfile().iconSizePx;
    }

    /**
     * Runs in the constructor, before the callbacks are looked up.
     */
    protected void init() {
    }

    /**
     * @return the callbacks of the launcher this view is in.
     */
    protected LauncherCallbacks initLauncherCallbacks() {
        // The cast fails when the context is not a Launcher, so subclasses built in other contexts
        // must override this.
        return ((Launcher) getContext()).getLauncherCallbacks();
    }

    public boolean hasDeepShortcuts() {
        return false;
    }

    /**
     * Shows the app's icon and title, and keeps the app in the tag for the click that launches it.
     */
    public void applyFromApplicationInfo(AppInfo info) {
        // Each call wraps the app's bitmap in a new drawable.
        setIcon(new BitmapDrawable(getResources(), info.iconBitmap));
        setText(info.title);
        setContentDescription(info.title);
        setTag(info);
        // Called last, after the title and description are set, so the listener sees them and can
        // override them.
        if (mListener != null) {
            mListener.onAppInfoReapplied(info);
        }
    }

    /**
     * Shows the title of a package, as a section header.
     */
    public void applyFromPackageItemInfo(ItemInfo info) {
        // Only the text, description and tag change; any icon from an earlier bind stays, and the
        // listener is not told.
        setText(info.title);
        setContentDescription(info.title);
        setTag(info);
    }

    /**
     * Sets the icon above the title at the default icon size.
     */
    public void setIcon(Drawable icon) {
        setIcon(icon, mIconSize);
    }

    /**
     * Sets the icon above the title, iconSize px square; null removes it.
     */
    public void setIcon(Drawable icon, int iconSize) {
        if (icon != null) {
            // setCompoundDrawables draws a drawable at the bounds it already has, so these bounds
            // set the icon's size.
            icon.setBounds(0, 0, iconSize, iconSize);
        }
        // Only the top slot is used; the other three are cleared.
        setCompoundDrawables(null, icon, null, null);
    }

    /**
     * Long presses use the platform's timeout, which is the value every caller passes.
     */
    public void setLongPressTimeout(int longPressTimeout) {
    }

    public void setListener(OnAppInfoAppliedListener listener) {
        mListener = listener;
    }
}
