/*
 * Contract for presenting one AppInfo entry with an icon set list, its index and theme colors,
 * plus a label.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.eldalix.dragworkspace.entity.AppInfo;

import java.util.List;

public interface AppItemBinder {
    String getLabel();

    void bindAppItem(AppInfo appInfo, List<? extends IconPack> itemSet, int index, SupadupaColors supadupaColors);
}
