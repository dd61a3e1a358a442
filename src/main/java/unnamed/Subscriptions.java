package unnamed;

import rx.Subscription;
import rx.functions.Action0;

public final class Subscriptions {
    /**
     * A single shared instance is enough because EmptySubscription holds no state.
     */
    private static final EmptySubscription EMPTY = new EmptySubscription();

    private Subscriptions() {
        // The constructor throws, so even reflective instantiation of this static-only holder
        // fails.
        throw new IllegalStateException("No instances!");
    }
    /**
     * Returns a Subscription to which {@code unsubscribe} has no effect.
     * 
     * @return the {@code Subscription} to which {@code unsubscribe} has no effect
     */
    public static Subscription empty() {
        return EMPTY;
    }

    /**
     * Creates and returns a {@link Subscription}, given an {@link Action0} for
     * {@link Subscription#unsubscribe}.
     * 
     * @param action the {@link Action0} to be called by {@code unsubscribe}
     * @return the {@link Subscription}
     */
    public static Subscription create(final Action0 action) {
        return ActionSubscription.create(action);
    }

    static final class EmptySubscription implements Subscription {

        @Override
        public void unsubscribe() {
            // leaving empty
        }

        @Override
        public boolean isUnsubscribed() {
            // It always reports unsubscribed, so code that skips finished subscriptions ignores
            // it.
            return true;
        }

    }
}
