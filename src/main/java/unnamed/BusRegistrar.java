package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers and unregisters objects on the default {@link EventBus}, skipping redundant calls
 */
public class BusRegistrar {

    /**
     * Registers only when isRegistered returns false. unregister mirrors this and unregisters only
     * when isRegistered returns true.
     */
    public static void register(Object object) {
        if (!EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().register(object);
        }
    }

    public static void unregister(Object object) {
        if (EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().unregister(object);
        }
    }
}
