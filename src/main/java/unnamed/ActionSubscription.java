package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Action0;

public final class ActionSubscription implements Subscription {
    /** The only instance of an empty Action. */
    static final Action0 EMPTY_ACTION = new Action0() {
        @Override
        public void call() {
        }
    };

    /** The field holding the action or the empty action marker. */
    final AtomicReference<Action0> action;

    /** 
     * Constructor with no initial action.
     */
    public ActionSubscription() {
        // With no action, isUnsubscribed stays false until unsubscribe, which then only sets the
        // marker.
        this.action = new AtomicReference<Action0>();
    }
    /**
     * Constructor with the specified initial action.
     * @param action the initial action
     */
    private ActionSubscription(Action0 action) {
        this.action = new AtomicReference<Action0>(action);
    }
    /**
     * Creates an ActionSubscription by wrapping the given action in it.
     * @param action the action to wrap
     * @return the created ActionSubscription
     */
    public static ActionSubscription create(Action0 action) {
        return new ActionSubscription(action);
    }
    /**
     * Returns true if the action has been run or this ActionSubscription has been
     * unsubscribed.
     */
    @Override
    public boolean isUnsubscribed() {
        return action.get() == EMPTY_ACTION;
    }
    @Override
    public void unsubscribe() {
        // The plain read skips the write when already done. getAndSet lets only one caller obtain
        // the real action, so it runs at most once.
        if (action.get() != EMPTY_ACTION) {
            Action0 current = action.getAndSet(EMPTY_ACTION);
            if (current != null && current != EMPTY_ACTION) {
                current.call();
            }
        }
    }
}
