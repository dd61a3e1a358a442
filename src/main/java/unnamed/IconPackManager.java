/*
 * Keeps per-component icon overrides in IconPackSettings, persisted as JSON under one key in the
 * default SharedPreferences, and resolves drawables for them through IconPackLoader. Each method
 * that changes overrides then drops the icon DB, empties LauncherAppState's icon cache and calls
 * launcher.requestResetOnNextStart, so icons are rebuilt from the new mapping. Those methods use
 * launcher without a null check, so the public launcher field must be set before any of them runs.
 * Lookups return null rather than throw when a pack or drawable cannot be loaded.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.brilaro.supadupa.entity.SupadupaIcon;
import com.eldalix.dragworkspace.cache.IconCache;
import com.eldalix.dragworkspace.entity.AppInfo;
import com.eldalix.dragworkspace.entity.LauncherActivityInfoCompat;
import com.eldalix.dragworkspace.model.LauncherAppState;
import com.eldalix.dragworkspace.util.InvariantDeviceProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IconPackManager {

    private static final String IPM_SETTINGS_KEY = "pref.iconpack";
    public final IconPackLoader iconPackLoader;
    private final Context context;
    private final IconCache.IconDB iconDB;
    public SupadupaLauncher launcher;
    private IconPackSettings settings;
    private static final String TAG = IconPackManager.class.getSimpleName();

    public IconPackManager(Context context) {
        this.context = context;
        this.iconPackLoader = new IconPackLoader(context);
        InvariantDeviceProfile inv = new InvariantDeviceProfile(context);
        // The icon DB is sized by the device profile's icon bitmap size.
        this.iconDB = new IconCache.IconDB(context, inv.iconBitmapSize);

        loadPreferences();
    }

    /**
     * An absent or empty stored string yields fresh empty settings, so settings is non-null after
     * the constructor unless fromJson returns null.
     */
    private void loadPreferences() {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        String iconPackSettings = shared.getString(IPM_SETTINGS_KEY, null);

        if (!TextUtils.isEmpty(iconPackSettings)) {
            settings = CommonUtils.fromJson(iconPackSettings, IconPackSettings.class);
        } else {
            settings = new IconPackSettings();
        }
    }

    public IconPackSettings getSettings() {
        return settings;
    }

    /**
     * Clears overrides in memory and removes the stored key, so the next load also starts with no
     * overrides.
     */
    public void reset() {
        settings.getOverrides()
                .clear();
        iconDB.drop();
        launcher.requestResetOnNextStart();
        LauncherAppState.getInstance()
                .getIconCache()
                .empty();
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(IPM_SETTINGS_KEY).apply();

    }

    public void removeIconOverride(AppInfo appInfo) {
        // Keys are ComponentName.toString() strings, the same form that getComponentIcon and
        // applyIconPack use.
        this.settings.getOverrides()
                .remove(appInfo.componentName.toString());
        iconDB.drop();
        LauncherAppState.getInstance()
                .getIconCache()
                .empty();
        launcher.requestResetOnNextStart();
        // The whole settings object is rewritten each time; apply() saves asynchronously.
        final String json = CommonUtils.toJson(this.settings);
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(IPM_SETTINGS_KEY, json)
                .apply();
    }

    public void setIconOverride(String componentName, IconPack selectedPack, String selectedDrawable) {
        putIconOverride(componentName, new SupadupaIcon(selectedPack.getPackageName(), selectedDrawable));
    }

    public void putIconOverride(String componentName, SupadupaIcon icon) {
        this.settings.getOverrides()
                .put(componentName, icon);
        iconDB.drop();
        LauncherAppState.getInstance()
                .getIconCache()
                .empty();
        launcher.requestResetOnNextStart();
        final String json = CommonUtils.toJson(this.settings);
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(IPM_SETTINGS_KEY, json)
                .apply();
    }

    /**
     * Maps every installed app that the pack's appfilter covers to that pack's drawable and
     * discards all earlier overrides. Example: if the pack maps "ComponentInfo{a/a.Main}" to
     * "ic_a" and that app is installed, it gets an override, and apps without an entry get none.
     * Keys match only when the appfilter string equals ComponentName.toString() exactly.
     */
    public void applyIconPack(IconPack iconPack) {
        iconPackLoader.populateDrawables(iconPack);
        /**
         * Replace all overrides with the pack's icons for the installed apps.
         */
        this.settings.clearOverrides();
        launcher.requestResetOnNextStart();

        final  LauncherAppState instance = LauncherAppState.getInstance();

        for (AppInfo info : instance.getModel().getApps().data) {
            String componentName = info.componentName.toString();

            final String drawableName = iconPack.getDrawableNames()
                    .get(componentName);

            if (drawableName != null) {
                this.settings.getOverrides()
                        .put(componentName, new SupadupaIcon(iconPack.getPackageName(), drawableName));
            }

        }

        iconDB.drop();
        instance.getIconCache()
                .empty();
        final String json = CommonUtils.toJson(this.settings);
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(IPM_SETTINGS_KEY, json)
                .apply();
    }

    /**
     * Looks up the drawable name under the given key in the pack's map. The result is null when
     * the key is unmapped or loading fails.
     */
    public Drawable getDrawableFromPack(IconPack selectedPack, String pkgName) {
        String drawableName = selectedPack.getDrawableName(pkgName);
        Drawable drawable = null;
        try {
            drawable = loadDrawable(selectedPack, drawableName);
        } catch (Exception e) {
        }
        return drawable;
    }

    public Drawable getActivityIcon(LauncherActivityInfoCompat info) {
        return getComponentIcon(info.getComponentName());

    }

    /**
     * Splits the query on single spaces and skips words shorter than three characters. Each call
     * rediscovers and reparses every installed pack. A drawable whose name contains two query
     * words is added twice. Example: "camera app" matches "camera_alt" by "camera" and
     * "app_drawer" by "app".
     */
    public List<SupadupaIcon> searchIcons(String query) {
        String[] parts = query.split(" ");
        List<SupadupaIcon> icons = new ArrayList<>();
        for (IconPack pack : iconPackLoader.findIconPacks()) {
            iconPackLoader.populateDrawables(pack);

            for (String word : parts) {
                if (word.length() < 3) continue;
                for (String drawableName : pack.getDrawableNames()
                        .values()) {
                    if (!drawableName.contains(word) && !TextUtils.equals(word, drawableName)) continue;
                    icons.add(new SupadupaIcon(pack.getPackageName(), drawableName));
                }
            }
        }

        return icons;
    }

    /**
     * Returns null when the component has no override. If the override's pack is no longer
     * installed, getIconPackFor gives null, and loadDrawable catches the resulting exception and
     * returns null.
     */
    public Drawable getComponentIcon(ComponentName component) {

        if (settings != null) {
            final Map<String, SupadupaIcon> overrides = settings.getOverrides();

            String compName = component.toString();

            SupadupaIcon supadupaIcon = overrides.get(compName);
            if (supadupaIcon != null) {
                IconPack ip = iconPackLoader.getIconPackFor(supadupaIcon);
                try {
                    Drawable drawable = loadDrawable(ip, supadupaIcon.getDrawableName());
                    Log.d(TAG, "getIcon: " + drawable + " drawableName: " + supadupaIcon + " compName: " + compName);
                    return drawable;
                } catch (Exception e) {
                    Log.e(TAG, "failed drawableName: " + supadupaIcon + " compName: " + compName);
                }
            }
        }
        return null;
    }

    public Drawable getSupadupaIcon(SupadupaIcon supadupaIcon) {
        if (supadupaIcon != null) {
            IconPack iconPack = iconPackLoader.getIconPackFor(supadupaIcon);
            try {
                final Drawable drawable = loadDrawable(iconPack, supadupaIcon.getDrawableName());
                return drawable;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Resolves the name as a drawable in the pack's package. Any exception, including one from a
     * null pack or null resources, is logged and gives null, as does an unknown name (id 0).
     */
    public Drawable loadDrawable(IconPack iconPack, String drawableName) {
        try {
            int id = iconPack.resources.getIdentifier(drawableName, "drawable", iconPack.packageName);
            if (id > 0) {
                return iconPack.resources.getDrawable(id);
            }
        } catch (Exception e) {
            Log.e(TAG, "error", e);
        }
        return null;
    }
}
