package unnamed;

import rx.Subscription;
import rx.internal.util.SubscriptionList;

/**
 * Exposes only add and unsubscribe over a SubscriptionList. A null argument fails here with
 * IllegalArgumentException.
 */
public final class SubscriptionHolder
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
	 * Passes the given {@link Subscription} to the list's {@code add}.
	 *
	 * @param s
	 *            the {@link Subscription} to add
	 * @throws IllegalArgumentException if s is null.
	 */
	public void add(final Subscription s) {
		if (s == null) {
		    throw new IllegalArgumentException("Subscription can not be null");
		}
		this.list.add(s);
	}
}
