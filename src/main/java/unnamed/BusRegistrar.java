package unnamed;

/**
 * Registers and unregisters objects on the default {@link EventBus}, skipping redundant calls
 */
public class BusRegistrar {

    /**
     * Calls a only when b returns false. unregister mirrors this and calls c only when b returns
     * true.
     */
    public static void register(Object object) {
        if (!EventBus.getDefault().b(object)) {
            EventBus.getDefault().a(object);
        }
    }

    public static void unregister(Object object) {
        if (EventBus.getDefault().b(object)) {
            EventBus.getDefault().c(object);
        }
    }
}
