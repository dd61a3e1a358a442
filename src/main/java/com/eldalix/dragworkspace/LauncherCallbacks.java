/*
 * Hooks through which the app extends the launcher activity, called in the activity's own order:
 * preOnCreate before the layout exists, onCreate once it is built, then resume, destroy, the
 * loaded app list, app-icon clicks, back presses, per-activity icon replacement and the device
 * profile.
 */
package com.eldalix.dragworkspace;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.eldalix.dragworkspace.entity.AppInfo;
import com.eldalix.dragworkspace.entity.LauncherActivityInfoCompat;
import com.eldalix.dragworkspace.util.DeviceProfile;

import java.util.ArrayList;

/**
 * What the app adds to the {@link Launcher}. The launcher calls these in its own lifecycle.
 */
public interface LauncherCallbacks {

    /**
     * Called before the layout is inflated; hands over the activity.
     */
    void preOnCreate(Launcher launcher);

    /**
     * Called once the layout is inflated and the launcher's own views are set up.
     */
    void onCreate(Bundle state);

    /**
     * Called each time the launcher activity resumes.
     */
    void onResume();

    void onDestroy();

    /**
     * Receives every launchable app once the model has loaded them.
     */
    void bindAllApplications(ArrayList<AppInfo> apps);

    /**
     * Called after an app icon has started its app.
     */
    void onClickAppShortcut(View v);

    /**
     * @return true if the back press was handled.
     */
    boolean handleBackPressed();

    /**
     * @return the icon to show for the activity instead of its own, or null.
     */
    Drawable getThemedIcon(LauncherActivityInfoCompat info);

    /**
     * The px sizes for the current display that the app supplies to the launcher.
     */
    DeviceProfile getDeviceProfile();
}
