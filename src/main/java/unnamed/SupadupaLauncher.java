/*
 * Connects the launcher activity to the app's search overlay, all-apps drawer, welcome view,
 * settings and info buttons, icon pack and wallpaper background through the launcher callback
 * interfaces. The calls run in a fixed order. preOnCreate stores the launcher and fills the
 * injected fields, then onCreate looks up the inflated views and wires them together. Later
 * callbacks for resume, back, app binding and the search overlay use the stored views. State
 * shared across calls includes the drawer flag, the last bound app list, the lazily built
 * background and a reset flag that onResume turns into recreate().
 */
package unnamed;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.brilaro.supadupa.R;
import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.model.PredictionsDB;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.ui.activity.InfoActivity;
import com.brilaro.supadupa.ui.activity.SettingsActivity;
import com.brilaro.supadupa.ui.widget.AllAppsContainer;
import com.brilaro.supadupa.ui.widget.DummySearchView;
import com.brilaro.supadupa.ui.widget.OverviewPanelContainer;
import com.brilaro.supadupa.ui.widget.SearchContainer;
import com.brilaro.supadupa.ui.widget.WidgetsView;
import com.eldalix.dragworkspace.Launcher;
import com.eldalix.dragworkspace.LauncherCallbacks;
import com.eldalix.dragworkspace.entity.AppInfo;
import com.eldalix.dragworkspace.entity.LauncherActivityInfoCompat;
import com.eldalix.dragworkspace.model.LauncherAppState;
import com.eldalix.dragworkspace.util.DeviceProfile;
import com.eldalix.dragworkspace.util.Utilities;
import com.eldalix.dragworkspace.widget.Hotseat;
import com.eldalix.dragworkspace.widget.interfaces.LauncherSearchCallbacks;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The app side of the launcher activity. It is built once in the Application, with no launcher yet;
 * each launcher activity hands itself over in preOnCreate and the parts of its layout are joined in
 * onCreate.
 */
public class SupadupaLauncher implements LauncherCallbacks, LauncherSearchCallbacks {

    /**
     * Filled by the component's inject call in preOnCreate; they are null until then.
     */
    @Inject public PredictionsDB predictionsDB;
    @Inject public ColorsModel colorsModel;
    @Inject public SettingsPrefs prefs;
    @Inject public IconPackManager iconPackManager;

    /**
     * Replaced for each new launcher activity in preOnCreate. The view fields below come from that
     * activity's layout and are set in onCreate.
     */
    private Launcher launcher;
    private SearchContainer searchContainer;
    private DummySearchView dummySearchView;
    private AllAppsContainer allAppsContainer;
    private Drawable backgroundDrawable;
    /**
     * Starts empty, so getAppInfos returns a list even before the first bind.
     */
    private ArrayList<AppInfo> appInfos = new ArrayList<>();
    private boolean allAppsVisible;
    /**
     * Set by requestResetOnNextStart and consumed by the next onResume.
     */
    private boolean resetOnNextStart;

    /**
     * Runs before the launcher inflates its layout: the views read the launcher, the background and
     * the colours while they are created. Injection waits until here, because SettingsPrefs needs
     * the LauncherAppState context that the launcher sets first.
     */
    @Override
    public void preOnCreate(Launcher launcher) {
        this.launcher = launcher;
        // A recreated launcher is a new activity, so the background is built again for it.
        backgroundDrawable = null;
        // A new activity starts with its drawer closed, so the flag is cleared to match.
        allAppsVisible = false;
        SupadupaApplication.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle state) {
        // findViewById only finds these once the layout exists, so this must run after the
        // launcher has set its content view.
        searchContainer = (SearchContainer) launcher.findViewById(R.id.search_container);
        searchContainer.initialize();
        searchContainer.setLauncherSearchCallback(this);
        // The window lays out under the status and navigation bars.
        searchContainer.setInsets(new Rect(0, CommonUtils.getStatusBarHeight(launcher), 0, Utilities.getNavBarHeight(launcher)));

        dummySearchView = searchContainer.getSearchDummyContainer();
        allAppsContainer = (AllAppsContainer) launcher.findViewById(R.id.apps_view);
        // Registers the drawer container as the dummy search view's listener, so this must come
        // after the apps_view lookup above.
        dummySearchView.setListener(allAppsContainer);

        // The welcome screens show until their "finish" stores show_all_apps.
        launcher.findViewById(R.id.welcome_view).setVisibility(prefs.isShowAllApps() ? View.GONE : View.VISIBLE);

        // The anonymous listeners read the launcher field when clicked, so they start the new
        // activity from whichever launcher the field holds at that moment.
        launcher.findViewById(R.id.theme_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launcher.startActivity(new Intent(launcher, SettingsActivity.class));
            }
        });
        launcher.findViewById(R.id.info_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launcher.startActivity(new Intent(launcher, InfoActivity.class));
            }
        });

        // Read only while the activity is created, so a later change to the option does not affect
        // this activity instance.
        if (prefs.isOptionChecked(SettingsPrefs.PrefKeys.getLightStatusBarKey())) {
            UiUtils.setLightStatusBar(launcher.getWindow().getDecorView());
        }
    }

    /**
     * A requested reset (new icons, changed settings) rebuilds the activity, which reloads the apps.
     */
    @Override
    public void onResume() {
        // The flag is cleared before recreate because this one object outlives the activity;
        // otherwise the rebuilt activity's first resume would recreate again.
        if (resetOnNextStart) {
            resetOnNextStart = false;
            launcher.recreate();
            // Skips the wallpaper load for the activity that is being torn down. The cast below
            // holds because getBackgroundDrawable only ever builds a WallpaperDrawable.
            return;
        }
        ((WallpaperDrawable) getBackgroundDrawable()).loadWallpaper(launcher);
    }

    @Override
    public void onDestroy() {
        // Acts on the views of the activity being destroyed; the fields keep pointing at them
        // until the next onCreate replaces them.
        searchContainer.onDetach();
        dummySearchView.onDetach();
        ((OverviewPanelContainer) launcher.getOverviewPanel()).unregisterEvents();
    }

    /**
     * Called with every load of the apps: at the start and whenever an app comes, goes or changes.
     */
    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        // Keeps the caller's list itself for getAppInfos and gives the same list to the drawer.
        // The widgets view is then looked up anew and reloaded.
        appInfos = apps;
        allAppsContainer.setApps(apps);
        ((WidgetsView) launcher.findViewById(R.id.widgets_view)).reload();
    }

    /**
     * Called after the app was started. Each launch counts for the predictions.
     */
    @Override
    public void onClickAppShortcut(View v) {
        // The view's tag must be the AppInfo of the tapped shortcut; any other tag makes this cast
        // throw ClassCastException.
        AppInfo info = (AppInfo) v.getTag();
        // Keyed by component name only.
        predictionsDB.hit(info.componentName);
    }

    @Override
    public boolean handleBackPressed() {
        // Back closes the innermost layer first. Example: with search open over the drawer, the
        // first press dismisses the search, the second hides the drawer, and the third returns
        // false so the launcher handles back itself.
        if (searchContainer.dismissSearch()) {
            return true;
        }
        if (allAppsVisible) {
            hideAllApps();
            return true;
        }
        return false;
    }

    @Override
    public Drawable getThemedIcon(LauncherActivityInfoCompat info) {
        // Every activity icon the launcher asks for passes through the icon pack manager.
        return iconPackManager.getActivityIcon(info);
    }

    @Override
    public DeviceProfile getDeviceProfile() {
        // While no launcher has been handed over yet, the profile is built from the shared
        // LauncherAppState context instead.
        if (launcher != null) {
            return launcher.getDeviceProfile();
        }
        return LauncherAppState.getInstance().getInvariantDeviceProfile().getDeviceProfile(LauncherAppState.sContext);
    }

    @Override
    public void onSearchOverlayOpened() {
        // INVISIBLE rather than GONE keeps the workspace and hotseat in the layout, so they
        // reappear in place when the overlay closes.
        launcher.getWorkspace().setVisibility(View.INVISIBLE);
        launcher.getHotseat().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSearchOverlayClosed() {
        launcher.getWorkspace().setVisibility(View.VISIBLE);
        launcher.getHotseat().setVisibility(View.VISIBLE);
    }

    /**
     * The flag is set first so that handleBackPressed and isAllAppsVisible treat the drawer as
     * open; the scrollbar is then reset on the now visible list.
     */
    public void showAllApps() {
        allAppsVisible = true;
        allAppsContainer.setVisibility(View.VISIBLE);
        dummySearchView.setInAllApps(true);
        allAppsContainer.getAllAppsView().resetScrollbar();
    }

    public void hideAllApps() {
        allAppsVisible = false;
        // GONE takes the drawer out of the layout entirely, unlike the INVISIBLE used for the
        // workspace and hotseat.
        allAppsContainer.setVisibility(View.GONE);
        // Also clears the filter text, which gives the drawer back all apps.
        dummySearchView.onAllAppsClosed();
    }

    /**
     * Only records the request; the rebuild happens in onResume, so several requests before one
     * resume still give a single recreate.
     */
    public void requestResetOnNextStart() {
        resetOnNextStart = true;
    }

    /**
     * Returns the live list last passed to bindAllApplications, or the empty starting list before
     * the first bind.
     */
    public List<AppInfo> getAppInfos() {
        return appInfos;
    }

    public boolean isAllAppsVisible() {
        return allAppsVisible;
    }

    public SearchContainer getSearchContainer() {
        return searchContainer;
    }

    /**
     * The search container reports its overlay here; the workspace and hotseat are already hidden
     * and shown by onSearchOverlayOpened/Closed, and nothing else depends on it.
     */
    public void setDrawerOpen(boolean drawerOpen) {
    }

    public Launcher getLauncher() {
        return launcher;
    }

    /**
     * Built on first use, which is while the launcher inflates the welcome view.
     */
    public Drawable getBackgroundDrawable() {
        // preOnCreate resets the field to null, so each launcher activity gets its own drawable
        // built with its own context.
        if (backgroundDrawable == null) {
            backgroundDrawable = new WallpaperDrawable(launcher);
        }
        return backgroundDrawable;
    }

    public View getDragLayer() {
        return launcher.getDragLayer();
    }

    public DummySearchView getDummySearchView() {
        return dummySearchView;
    }

    public Hotseat getHotseat() {
        return launcher.getHotseat();
    }
}
