/*
 * Posts theme colors as a sticky EventBus event, so subscribers that register later still receive
 * the latest colors.
 */
package unnamed;

import com.brilaro.supadupa.model.theme.SupadupaColors;

import org.greenrobot.eventbus.EventBus;

public class StickyColorsEvent {

    public SupadupaColors colors;

    public static void postColors(SupadupaColors colors) {
        StickyColorsEvent stickyEvent = EventBus.getDefault().getStickyEvent(StickyColorsEvent.class);
        if (stickyEvent == null) stickyEvent = new StickyColorsEvent();
        // An existing sticky event is changed in place, so anyone holding it also sees the new
        // colors.
        stickyEvent.colors = colors;

        EventBus.getDefault().postSticky(stickyEvent);
    }
}
