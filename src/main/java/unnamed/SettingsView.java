/*
 * Callback contract that a settings screen implements so that loaded data can be pushed to it.
 * Each kind of list arrives through its own method, and applyColors hands over the single colour
 * set to show.
 */
package unnamed;

import com.brilaro.supadupa.entity.SettingsOption;
import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.eldalix.dragworkspace.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives loaded color sets, icon packs, apps and settings, plus the colors to apply.
 */
public interface SettingsView {
    void onColorsListLoaded(ArrayList<SupadupaColors> colors);

    void onItemsLoaded(List<? extends IconPack> items);

    void onAppsLoaded(ArrayList<AppInfo> appInfoEntities);

    void applyColors(SupadupaColors supadupaColors);

    void onSettingsLoaded(ArrayList<SettingsOption> settings);
}
