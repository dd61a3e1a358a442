/*
 * A lazily built singleton that holds the launcher's shared objects, all made from sContext.
 * setApplicationContext must run before the first getInstance, because the constructor reads
 * sContext. When the context changes, the instance is discarded. The constructor builds the device
 * profile first, because the icon cache reads its sizes, and the icon cache before the model,
 * which loads apps through it.
 */
package com.eldalix.dragworkspace.model;

import android.content.Context;

import com.eldalix.dragworkspace.cache.IconCache;
import com.eldalix.dragworkspace.util.InvariantDeviceProfile;
import com.eldalix.dragworkspace.util.WidgetPreviewLoader;

/**
 * The launcher's process-wide state: grid profile, icon cache, widget previews and app model.
 * Built on first use from {@link #sContext}, which the launcher sets first thing in onCreate.
 */
public class LauncherAppState {

    /** The application context everything here is built from. */
    public static Context sContext;

    /**
     * Null until the first getInstance, and again after a context change.
     */
    private static LauncherAppState INSTANCE;

    private final InvariantDeviceProfile mInvariantDeviceProfile;
    private final IconCache mIconCache;
    private final WidgetPreviewLoader mWidgetPreviewLoader;
    private final LauncherModel mModel;

    public static LauncherAppState getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LauncherAppState();
        }
        return INSTANCE;
    }

    /**
     * @return the state if it was built already, else null.
     */
    public static LauncherAppState getInstanceNoCreate() {
        // Lets callers skip work when nothing is built yet, without triggering a build.
        return INSTANCE;
    }

    public static void setApplicationContext(Context context) {
        // State built from another application's context is dropped, to be built again.
        if (sContext != context) {
            INSTANCE = null;
        }
        sContext = context;
    }

    private LauncherAppState() {
        mInvariantDeviceProfile = new InvariantDeviceProfile(sContext);
        mIconCache = new IconCache(sContext, mInvariantDeviceProfile);
        mWidgetPreviewLoader = new WidgetPreviewLoader(sContext);
        mModel = new LauncherModel(sContext, mIconCache);
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return mInvariantDeviceProfile;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    public WidgetPreviewLoader getWidgetPreviewLoader() {
        return mWidgetPreviewLoader;
    }

    public LauncherModel getModel() {
        return mModel;
    }
}
