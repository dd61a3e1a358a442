/*
 * Callback invoked with the chosen SupadupaColors value.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.SupadupaColors;

public interface ColorSelectionListener {
    void onColorSelected(SupadupaColors colors);
}
