/*
 * Holds the override map from component-name strings to chosen icons; getOverrides returns the
 * live map, so callers' puts and removes change these settings directly.
 */
package unnamed;

import com.brilaro.supadupa.entity.SupadupaIcon;

import java.util.HashMap;
import java.util.Map;

public class IconPackSettings {
    final Map<String, SupadupaIcon> overrides;

    public IconPackSettings() {
        this.overrides = new HashMap<>();
    }

    public Map<String, SupadupaIcon> getOverrides() {
        return overrides;
    }

    public void clearOverrides() {
        this.overrides.clear();
    }
}
