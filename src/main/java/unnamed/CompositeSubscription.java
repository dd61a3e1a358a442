package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.exceptions.Exceptions;

public final class CompositeSubscription implements Subscription {
    /**
     * Guarded by this. It is null until the first add and again after unsubscribe.
     */
    private Set<Subscription> subscriptions;
    private volatile boolean unsubscribed;

    public CompositeSubscription() {
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    /**
     * Adds a new {@link Subscription} to this {@code CompositeSubscription} if the
     * {@code CompositeSubscription} is not yet unsubscribed. If the {@code CompositeSubscription} <em>is</em> unsubscribed, {@code add} will
     * indicate this by explicitly unsubscribing the new {@code Subscription} as
     * well.
     *
     * @param s
     *            the {@link Subscription} to add
     */
    public void add(final Subscription s) {

    	// A subscription that is already unsubscribed is neither stored nor unsubscribed again.
    	if (s.isUnsubscribed()) {
    		return;
    	}
        // The volatile read skips the lock once terminated. The recheck under the lock catches an
        // unsubscribe that raced in between.
        if (!unsubscribed) {
        	synchronized (this) {
        		if (!unsubscribed) {
        			if (subscriptions == null) {
        				// A HashSet stores a subscription added twice only once, so one remove
        				// drops it.
        				subscriptions = new HashSet<Subscription>(4);        				
        			}
        			subscriptions.add(s);
        			return;
        		}
        	}
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.unsubscribe();
    }

    /**
     * Removes a {@link Subscription} from this {@code CompositeSubscription}, and unsubscribes the {@link Subscription}.
     *
     * @param s
     *            the {@link Subscription} to remove
     */
    public void remove(final Subscription s) {
        // After unsubscribe the set is gone, so remove is a no-op. s is unsubscribed only if it
        // was actually held.
        if (unsubscribed) {
            return;
        }
        boolean unsubscribe;
        synchronized (this) {
            if (unsubscribed || subscriptions == null) {
                return;
            }
            unsubscribe = subscriptions.remove(s);
        }
        // if we removed successfully we then need to call unsubscribe on it (outside of the lock)
        if (unsubscribe) {
            s.unsubscribe();
        }
    }

    /**
     * Unsubscribes any subscriptions that are currently part of this {@code CompositeSubscription} and remove them from the {@code CompositeSubscription} so that the {@code CompositeSubscription} is
     * empty and in an unoperative state.
     */
    @Override
    public void unsubscribe() {
        if (!unsubscribed) {
        	Set<Subscription> subs;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                // The flag is set and the set detached under one lock. Any later add then sees the
                // flag and unsubscribes its own argument.
                unsubscribed = true;
                subs = subscriptions;
                subscriptions = null;
            }
            // we will only get here once
            unsubscribeFromAll(subs);
        }
    }

    private static void unsubscribeFromAll(Collection<Subscription> subs) {
        if (subs == null) {
            return;
        }
		List<Throwable> es = null;
        // Every member is attempted even if one throws. Failures are gathered and rethrown
        // together afterwards.
        for (Subscription s : subs) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                	es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        Exceptions.throwIfAny(es);
    }
}
