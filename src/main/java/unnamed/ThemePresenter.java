/*
 * Drives a settings screen. attach stores the view, shows the installed colors, registers on the
 * event bus, then loads icon packs, the color list, settings options and banned apps into the
 * view. While attached, posted color events are forwarded to the view. detach unregisters and
 * clears the view, after which events and unban refreshes skip it. The constructor injects its own
 * fields through the application component, so they are ready once it returns.
 */
package unnamed;

import android.content.ComponentName;

import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.entity.HitInfo;
import com.brilaro.supadupa.entity.SettingsOption;
import com.brilaro.supadupa.model.PredictionsDB;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.eldalix.dragworkspace.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public final class ThemePresenter {

  @Inject public ColorsModel model;
  @Inject public SettingsPrefs prefs;
  @Inject public IconPackManager iconPackManager;
  @Inject public SupadupaLauncher launcher;
  @Inject public PredictionsDB predictionsDB;
  private SettingsView view;

  /**
   * Filled from the same provider type as model; setInstalledColors writes through this field
   * while attach reads from model.
   */
  @Inject public ColorsModel colorsModel;

  public ThemePresenter() {
    SupadupaApplication.getComponent().inject(this);
  }

  public void attach(final SettingsView view) {
    this.view = view;
    view.applyColors(model.getInstalled());
    BusRegistrar.register(this);
    // Runs a fresh package-manager discovery on every attach rather than using a cache.
    List<IconPack> iconPacks = iconPackManager.iconPackLoader.findIconPacks();
    view.onItemsLoaded(iconPacks);
    view.onColorsListLoaded(model.getAll());
    view.onSettingsLoaded(prefs.getSettingsOptions());
    view.onAppsLoaded(findBannedApps(predictionsDB.getBanned()));
  }

  /**
   * Walks every app for each banned hit, so the cost is banned count times app count. The result
   * follows the banned order, and a banned entry whose app is not installed contributes nothing.
   */
  public ArrayList<AppInfo> findBannedApps(ArrayList<HitInfo> banned) {
    ArrayList<AppInfo> list = new ArrayList<>();
    for (HitInfo hitInfo : banned) {
      for (AppInfo info : launcher.getAppInfos()) {
        ComponentName componentName = info.componentName;
        if (componentName.getClassName().equals(hitInfo.getComponentClass())
            && componentName.getPackageName().equals(hitInfo.getComponentPackage())) {
          list.add(info);
        }
      }
    }
    return list;
  }

  public void detach(SettingsView view) {
    BusRegistrar.unregister(this);
    this.view = null;
  }

  @Subscribe public final void onEvent(final StickyColorsEvent event) {
    if (view != null) {
      view.applyColors(event.colors);
    }
  }

  /**
   * Stores the colors first, so the posted event reaches attached presenters, including this one
   * through onEvent, after the model already holds them.
   */
  public void setInstalledColors(final SupadupaColors colors) {
    colorsModel.setInstalled(colors);
    StickyColorsEvent.postColors(colors);
  }

  /**
   * Reloads the banned list after unbanning; the database still changes when no view is attached.
   */
  public void unbanApp(AppInfo info) {
    predictionsDB.unban(info);
    ArrayList<HitInfo> banned = predictionsDB.getBanned();
    if (view != null) {
      view.onAppsLoaded(findBannedApps(banned));
    }
  }

  /**
   * Saves the option and asks the launcher to reset on its next start.
   */
  public void applySetting(SettingsOption option) {
    prefs.saveOption(option);
    launcher.requestResetOnNextStart();
  }
}
