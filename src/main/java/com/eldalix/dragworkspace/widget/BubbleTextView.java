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
import com.eldalix.dragworkspace.util.DeviceProfile;
import com.eldalix.dragworkspace.util.Utilities;

/**
 * An icon with its title below it. The launcher starts the app of an icon from the AppInfo in its
 * tag.
 */
public class BubbleTextView extends TextView {

    private static final float DEFAULT_ICON_SIZE_DP = 48;

    /**
     * Told each time app info is applied, so it can restyle the title that was just set.
     */
    public interface OnAppInfoAppliedListener {
        void onAppInfoReapplied(AppInfo info);
    }

    protected LauncherCallbacks mCallbacks;
    private final int mIconSize;
    /** How long a press lasts before it counts as a long press. */
    private int mLongPressTimeout;
    private OnAppInfoAppliedListener mListener;

    public BubbleTextView(Context context) {
        this(context, null, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Subclasses may inject in init, and initLauncherCallbacks may return what was injected,
        // so init runs first.
        init();
        mCallbacks = initLauncherCallbacks();

        DeviceProfile grid = mCallbacks != null ? mCallbacks.getDeviceProfile() : null;
        mIconSize = grid != null ? grid.iconSizePx
                : Utilities.pxFromDp(DEFAULT_ICON_SIZE_DP, getResources().getDisplayMetrics());
    }

    /**
     * Runs in the constructor, before the callbacks are looked up.
     */
    protected void init() {
    }

    /**
     * @return the callbacks of the launcher this view is in, if any.
     */
    protected LauncherCallbacks initLauncherCallbacks() {
        Context context = getContext();
        return context instanceof Launcher ? ((Launcher) context).getLauncherCallbacks() : null;
    }

    public boolean hasDeepShortcuts() {
        return false;
    }

    /**
     * Shows the app's icon and title, and keeps the app in the tag for the click that launches it.
     */
    public void applyFromApplicationInfo(AppInfo info) {
        setIcon(new BitmapDrawable(getResources(), info.iconBitmap));
        setText(info.title);
        setContentDescription(info.title);
        setTag(info);
        if (mListener != null) {
            mListener.onAppInfoReapplied(info);
        }
    }

    /**
     * Shows the title of a package, as a section header.
     */
    public void applyFromPackageItemInfo(ItemInfo info) {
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
            icon.setBounds(0, 0, iconSize, iconSize);
        }
        setCompoundDrawables(null, icon, null, null);
    }

    public void setLongPressTimeout(int longPressTimeout) {
        mLongPressTimeout = longPressTimeout;
    }

    public void setListener(OnAppInfoAppliedListener listener) {
        mListener = listener;
    }
}
