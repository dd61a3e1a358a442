/*
 * Callbacks for a change to the current colors or to the list of colors.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.SupadupaColors;

import java.util.List;

public interface ColorsListener {
    void onColorsChanged(SupadupaColors currentColor);
    void onColorsListChanged(List<SupadupaColors> colors);
}
