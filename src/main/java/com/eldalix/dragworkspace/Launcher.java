/*
 * The Launcher activity holds the home screen views and the app model, and defers app-specific
 * work to LauncherCallbacks. onCreate runs in a fixed order: app state, device profile, icon
 * loader owner, preOnCreate, layout, view lookup, callbacks' onCreate, model load, and package
 * receiver registration. The model reports back through bindAllApplications, which passes the apps
 * to the callbacks. Package broadcasts clear the icon cache and load again. onDestroy undoes the
 * receiver registration and the icon loader ownership, and back presses reach the callbacks before
 * the workspace is shown.
 */
package com.eldalix.dragworkspace;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.eldalix.dragworkspace.cache.IconsLoader;
import com.eldalix.dragworkspace.entity.AppInfo;
import com.eldalix.dragworkspace.entity.ItemInfo;
import com.eldalix.dragworkspace.entity.LauncherActivityInfoCompat;
import com.eldalix.dragworkspace.model.LauncherAppState;
import com.eldalix.dragworkspace.util.DeviceProfile;
import com.eldalix.dragworkspace.util.OverviewView;
import com.eldalix.dragworkspace.widget.Hotseat;
import com.eldalix.dragworkspace.widget.Workspace;

import java.util.ArrayList;

/**
 * The home screen activity: a workspace with a hotseat, an overview panel and a widgets list. The
 * app adds its own parts through {@link LauncherCallbacks}, set before onCreate.
 */
public abstract class Launcher extends Activity implements View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = "Launcher";

    /**
     * This is used without a null check from onCreate on, so setLauncherCallbacks must be called
     * before the activity is created.
     */
    private LauncherCallbacks mLauncherCallbacks;

    private LauncherAppState mApp;
    private DeviceProfile mDeviceProfile;

    private ViewGroup mDragLayer;
    private Workspace mWorkspace;
    private Hotseat mHotseat;
    private OverviewView mOverviewPanel;
    private View mWidgetsView;

    /**
     * An app installed, removed or updated while the launcher lives: the apps are loaded again, with
     * the changed app's label and icon read anew.
     */
    private final BroadcastReceiver mPackageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The whole cache is emptied, not just the changed app's entries, so the reload reads
            // every label and icon again.
            mApp.getIconCache().empty();
            // The reloaded apps come back through bindAllApplications.
            mApp.getModel().startLoader(Launcher.this);
        }
    };

    /**
     * @return the layout holding the drag layer, workspace, hotseat, overview panel and widgets
     * view.
     */
    public abstract int getLayoutId();

    /**
     * Only stores the callbacks; they are first called in onCreate.
     */
    public void setLauncherCallbacks(LauncherCallbacks callbacks) {
        mLauncherCallbacks = callbacks;
    }

    public LauncherCallbacks getLauncherCallbacks() {
        return mLauncherCallbacks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app state is built from the application context, so it must be set before anything
        // reads LauncherAppState.
        LauncherAppState.setApplicationContext(getApplicationContext());
        mApp = LauncherAppState.getInstance();
        // The device profile is computed once per activity instance.
        mDeviceProfile = mApp.getInvariantDeviceProfile().getDeviceProfile(this);
        // Icons are themed through this launcher's callbacks.
        mApp.getIconCache().getIconsLoader().setLauncher(this);

        // The callbacks must be ready before the views they serve are inflated.
        mLauncherCallbacks.preOnCreate(this);

        setContentView(getLayoutId());

        // The views can only be looked up after setContentView has inflated the layout.
        setupViews();

        // The callbacks' onCreate runs after the views are found and before loading starts, so the
        // first bind finds them ready.
        mLauncherCallbacks.onCreate(savedInstanceState);

        mApp.getModel().startLoader(this);

        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        packageFilter.addDataScheme("package");
        // The receiver registered here is unregistered in onDestroy.
        registerReceiver(mPackageReceiver, packageFilter);
    }

    /**
     * Finds the launcher's views and wires their clicks.
     */
    private void setupViews() {
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = findViewById(R.id.workspace);
        mHotseat = findViewById(R.id.hotseat);
        mOverviewPanel = findViewById(R.id.overview_panel);
        mWidgetsView = findViewById(R.id.widgets_view);

        // A long press on the empty workspace opens the overview panel.
        mWorkspace.setOnLongClickListener(this);

        View wallpaperButton = findViewById(R.id.wallpaper_button);
        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pickWallpaper = new Intent(Intent.ACTION_SET_WALLPAPER);
                // A chooser lets the user pick which app sets the wallpaper.
                startActivity(Intent.createChooser(pickWallpaper, getString(R.string.wallpapers)));
            }
        });

        View widgetButton = findViewById(R.id.widget_button);
        widgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWidgetsView();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLauncherCallbacks.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mPackageReceiver);

        // A newer launcher may already have taken the loader over.
        IconsLoader iconsLoader = mApp.getIconCache().getIconsLoader();
        // The loader is cleared only if this activity still owns it.
        if (iconsLoader.getLauncher() == this) {
            iconsLoader.setLauncher(null);
        }

        mLauncherCallbacks.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The callbacks get the first say; a true result means they handled the press.
        if (mLauncherCallbacks.handleBackPressed()) {
            return;
        }
        // The home screen is never left with back.
        showWorkspace(true, null);
    }

    /**
     * Launches the app of an app icon; the icon's tag holds its {@link AppInfo}.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views whose tag is not an AppInfo are ignored.
        if (tag instanceof AppInfo) {
            onClickAppShortcut(v, (AppInfo) tag);
        }
    }

    private void onClickAppShortcut(View v, AppInfo info) {
        try {
            startActivity(info.intent);
        } catch (ActivityNotFoundException e) {
            // The app was removed since the apps were loaded: nothing started, no launch to count.
            Log.e(TAG, "Unable to launch " + info.componentName, e);
            return;
        }
        // The callbacks are told about the click only after a launch succeeded.
        mLauncherCallbacks.onClickAppShortcut(v);
    }

    @Override
    public boolean onLongClick(View v) {
        // Only long presses on the workspace are consumed; false lets other views keep their
        // default handling.
        if (v == mWorkspace) {
            showOverviewMode();
            return true;
        }
        return false;
    }

    /**
     * Shows the overview panel and tells it that it opened.
     */
    public void showOverviewMode() {
        mOverviewPanel.setVisibility(View.VISIBLE);
        // The panel is made visible before it is told it opened.
        mOverviewPanel.onOpened();
    }

    /**
     * Hides the overview panel and the widgets list.
     *
     * @return whether onCompleteRunnable was scheduled; it never is, as nothing is animated, so
     * the caller runs it.
     */
    public boolean showWorkspace(boolean animated, Runnable onCompleteRunnable) {
        // animated is not used, and onCompleteRunnable is never run here.
        mOverviewPanel.setVisibility(View.GONE);
        mWidgetsView.setVisibility(View.GONE);
        return false;
    }

    /**
     * Shows the widgets list in place of the overview panel.
     */
    public void showWidgetsView() {
        mOverviewPanel.setVisibility(View.GONE);
        mWidgetsView.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the model with every launchable app.
     */
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        // The list is handed to the callbacks as received.
        mLauncherCallbacks.bindAllApplications(apps);
    }

    /**
     * Binds items placed on the workspace. The workspace shows no placed items, so there is
     * nothing to bind.
     */
    public void bindItems(ArrayList<ItemInfo> items, int start, int end, boolean forceAnimateIcons) {
    }

    /**
     * There is no deep-shortcuts container to close.
     */
    public void closeShortcutsContainer() {
    }

    /**
     * @return the app's icon for the activity, or null to use the activity's own.
     */
    public Drawable getThemedIcon(LauncherActivityInfoCompat info) {
        return mLauncherCallbacks.getThemedIcon(info);
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    public ViewGroup getDragLayer() {
        return mDragLayer;
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    public Hotseat getHotseat() {
        return mHotseat;
    }

    public OverviewView getOverviewPanel() {
        return mOverviewPanel;
    }
}
