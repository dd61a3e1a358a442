package unnamed;

/**
 * Stateless singleton. The private constructor keeps INSTANCE the only one.
 */
final class NoOpSubscriber extends AbstractSubscriber {

    private static final NoOpSubscriber INSTANCE = new NoOpSubscriber();

    private NoOpSubscriber() {
    }

    /**
     * Returns the same shared instance on every call.
     */
    public static AbstractSubscriber getInstance() {
        return INSTANCE;
    }
}
