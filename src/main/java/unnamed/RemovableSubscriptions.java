package unnamed;

import rx.Subscription;
import rx.internal.util.SubscriptionList;

/**
 * Exposes only remove and unsubscribe over a SubscriptionList. Null is rejected here with
 * IllegalArgumentException before reaching the list.
 */
public final class RemovableSubscriptions
        implements
            Subscription {
    final SubscriptionList list  = new SubscriptionList();

    @Override
    public boolean isUnsubscribed() {
        return list.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        list.unsubscribe();
    }

    /**
     * Passes the given {@code Subscription} to the list's {@code remove}.
     * @param s the subscription
     * @throws IllegalArgumentException if s is null.
     */
    public void remove(Subscription s) {
        if (s == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        list.remove(s);
    }
}
