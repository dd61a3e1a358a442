/*
 * Callbacks through which a screen receives new colours and the loaded icon packs.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.eldalix.dragworkspace.entity.AppInfo;

import java.util.List;

/**
 * Delivers color updates, and icon packs with their settings and apps together.
 */
public interface IconPackListView {
    void onColorsChanged(SupadupaColors colors);

    /**
     * The wildcard lists accept lists of any IconPack or AppInfo subtype.
     */
    void onIconPacksLoaded(List<? extends IconPack> items, IconPackSettings settings, List<? extends AppInfo> apps);
}
