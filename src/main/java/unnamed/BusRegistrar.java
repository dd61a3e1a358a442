package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers and unregisters objects on the default {@link EventBus}, skipping redundant calls
 */
public class BusRegistrar {

    /**
     * Calls a only when b returns false. unregister mirrors this and calls c only when b returns
     * true.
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
