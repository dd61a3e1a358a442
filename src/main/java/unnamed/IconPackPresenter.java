/*
 * Binds one app item view to the icon pack choices. On attach it finds the app whose component
 * name matches the view's label and loads the icon pack list and the installed colour set. It
 * passes them, with the device profile's column count, to the view.
 */
package unnamed;

import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.eldalix.dragworkspace.entity.AppInfo;
import com.eldalix.dragworkspace.model.LauncherAppState;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class IconPackPresenter {
    @Inject
    public IconPackManager iconPackManager;
    @Inject
    public ColorsModel colorsModel;
    private AppItemBinder view;

    public IconPackPresenter() {
        SupadupaApplication.getComponent().inject(this);
    }

    public void attachView(AppItemBinder listener) {
        view = listener;
        int columnCount = LauncherAppState.getInstanceNoCreate().getInvariantDeviceProfile().numColumns;
        String tag = view != null ? view.getLabel() : null;
        ArrayList<AppInfo> apps = LauncherAppState.getInstance().getModel().getApps().data;
        AppInfo appInfo = null;
        // Every app is checked and the last match wins. With no match, appInfo stays null and null
        // is what the view receives.
        for (AppInfo app : apps) {
            if (Intrinsics.areEqual(app.componentName.toString(), tag)) {
                appInfo = app;
            }
        }
        IconPackManager iconPackManager = this.iconPackManager;
        if (iconPackManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconPackManager");
        }
        // Loaded directly on the calling thread with a false flag; no observable is involved.
        List<IconPack> iconPacks = iconPackManager.iconPackLoader.getIconPacks(false);
        if (view != null) {
            Intrinsics.checkExpressionValueIsNotNull(iconPacks, "iconPacks");
            ColorsModel colorsModel = this.colorsModel;
            if (colorsModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("colorsModel");
            }
            SupadupaColors installed = colorsModel.getInstalled();
            Intrinsics.checkExpressionValueIsNotNull(installed, "colorsModel.installed");
            view.bindAppItem(appInfo, iconPacks, columnCount, installed);
        }
    }

    public void detachView(AppItemBinder listener) {
        view = null;
    }
}
