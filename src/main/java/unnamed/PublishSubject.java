package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Observer;
import rx.Producer;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.exceptions.MissingBackpressureException;
import rx.internal.operators.BackpressureUtils;

/**
 * Subject that, once an {@link Observer} has subscribed, emits all subsequently observed items to the
 * subscriber.
 * 
 * @param <T> the value type
 */
public final class PublishSubject<T> extends Subject<T, T> {

    /** The subscriber state. */
    final PublishState<T> state;

    /**
     * Creates and returns a new {@code PublishSubject}.
     * @param <T> the value type
     * @return the new PublishSubject
     */
    public static <T> PublishSubject<T> create() {
        // Each call creates a fresh state, so subjects never share subscribers.
        return new PublishSubject<T>(new PublishState<T>());
    }

    protected PublishSubject(PublishState<T> state) {
        super(state);
        this.state = state;
    }

    @Override
    public void onNext(T t) {
        state.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        state.onError(e);
    }

    @Override
    public void onCompleted() {
        state.onCompleted();
    }

    /** The state storage with subscriber tracking. */
    static final class PublishState<T> extends AtomicReference<PublishSubscriber<T>[]> implements Observable.OnSubscribe<T>, Observer<T> {


        private static final long serialVersionUID = -7568940796666027140L;

        /**
         * Both markers are zero-length, and the code tells them apart only by identity. TERMINATED
         * must never be swapped for EMPTY_SUBSCRIBERS, or add would accept subscribers after
         * termination.
         */
        static final PublishSubscriber[] EMPTY_SUBSCRIBERS = new PublishSubscriber[0];

        static final PublishSubscriber[] TERMINATED = new PublishSubscriber[0];

        /** The error. */
        Throwable error;

        /**
         * Constructor.
         */
        public PublishState() {
            // The state starts with no subscribers. The array is replaced, never mutated, so
            // emission loops can iterate a snapshot without locking.
            lazySet(EMPTY_SUBSCRIBERS);
        }
        @Override
        public void call(Subscriber<? super T> t) {
            PublishSubscriber<T> subscriber = new PublishSubscriber<T>(this, t);
            // The wrapper is linked to t before it is added, so unsubscribing t removes it from
            // this state.
            t.add(subscriber);
            t.setProducer(subscriber);
            // If t unsubscribed between setProducer and add, its remove call ran before the add.
            // Removing again here keeps it from lingering in the array.
            if (add(subscriber)) {
                if (subscriber.isUnsubscribed()) {
                    remove(subscriber);
                }
            } else {
                // add fails only after onError or onCompleted has swapped in TERMINATED. onError
                // writes error before that swap, so a null here means the subject completed.
                Throwable e = error;
                if (e != null) {
                    t.onError(e);
                } else {
                    t.onCompleted();
                }
            }
        }
        /**
         * Adds the given subscriber atomically to the subscribers
         * if the source has not terminated yet.
         * @param subscriber the subscriber to add
         * @return true if succeeded, false if the source has just terminated
         */
        @SuppressWarnings("unchecked")
        boolean add(PublishSubscriber<T> subscriber) {
            // Copy-on-write with a CAS retry. A concurrent add or remove that changes the array
            // makes the loop rebuild from the new array. For example, [a, b] becomes [a, b, s].
            for (;;) {
                PublishSubscriber[] current = get();
                if (current == TERMINATED) {
                    return false;
                }
                int n = current.length;
                PublishSubscriber[] next = new PublishSubscriber[n + 1];
                System.arraycopy(current, 0, next, 0, n);
                next[n] = subscriber;
                if (compareAndSet(current, next)) {
                    return true;
                }
            }
        }
        /**
         * Atomically removes the given subscriber if it is subscribed to the source.
         * @param subscriber the subscriber to remove
         */
        @SuppressWarnings("unchecked")
        void remove(PublishSubscriber<T> subscriber) {
            for (;;) {
                PublishSubscriber[] current = get();
                // Nothing can be removed from an empty or terminated array. A subscriber that is
                // not found is also a no-op.
                if (current == TERMINATED || current == EMPTY_SUBSCRIBERS) {
                    return;
                }
                int n = current.length;

                int j = -1;
                for (int i = 0; i < n; i++) {
                    if (current[i] == subscriber) {
                        j = i;
                        break;
                    }
                }

                if (j < 0) {
                    return;
                }
                PublishSubscriber[] next;
                // Removing the last element reuses the shared empty array instead of allocating a
                // zero-length one.
                if (n == 1) {
                    next = EMPTY_SUBSCRIBERS;
                } else {
                    next = new PublishSubscriber[n - 1];
                    System.arraycopy(current, 0, next, 0, j);
                    System.arraycopy(current, j + 1, next, j, n - j - 1);
                }
                if (compareAndSet(current, next)) {
                    return;
                }
            }
        }
        @SuppressWarnings("unchecked")
        @Override
        public void onNext(T t) {
            // Iterates the array snapshot current at call time. A subscriber added mid-loop misses
            // this item.
            for (PublishSubscriber<T> s : get()) {
                s.onNext(t);
            }
        }
        @SuppressWarnings("unchecked")
        @Override
        public void onError(Throwable e) {
            // error is stored before TERMINATED is published, so a late subscriber in call reads
            // it as an error, not a completion.
            error = e;
            List<Throwable> list = null;
            // Every subscriber gets the error even if an earlier one throws. The failures are
            // collected and thrown together once all have been notified.
            for (PublishSubscriber<T> s : getAndSet(TERMINATED)) {
                try {
                    s.onError(e);
                } catch (Throwable ex) {
                	if (list == null) {
                		list = new ArrayList<Throwable>(1);
                	}
                	list.add(ex);
                }
            }
            Exceptions.throwIfAny(list);
        }
        @SuppressWarnings("unchecked")
        @Override
        public void onCompleted() {
            for (PublishSubscriber<T> s : getAndSet(TERMINATED)) {
                s.onCompleted();
            }
        }
    }

    /** The subscriber wrapper with state. */
    static final class PublishSubscriber<T>
    extends AtomicLong
    implements Observer<T>, Producer, Subscription {


        /**
         * The AtomicLong value is the total requested. Long.MIN_VALUE marks the wrapper
         * unsubscribed and is never overwritten back.
         */
        private static final long serialVersionUID = 6451806817170721536L;
        /** The enclosing subscriber-aware state. */
        final PublishState<T> state;

        /** The actual subscriber to emit to. */
        final Subscriber<? super T> subscriber;

        /**
        * the number of items emitted so far
        */
        long emitted;

        /**
         * Constructor.
         * @param state the state holding onto other subscribers
         * @param subscriber the delegate actual subscriber
         */
        public PublishSubscriber(PublishState<T> state,
                Subscriber<? super T> subscriber) {
            this.state = state;
            this.subscriber = subscriber;
        }
        @Override
        public void request(long n) {
            if (BackpressureUtils.validate(n)) {
                for (;;) {
                    // Once unsubscribed, further requests are ignored so the marker survives.
                    long r = get();
                    if(r == Long.MIN_VALUE) { // unsubscribed
                        return;
                    }
                    // Requests accumulate into a running total that is never decremented. Delivery
                    // is checked against emitted instead.
                    if (compareAndSet(r, BackpressureUtils.addCap(r, n))) {
                        break;
                    }
                }
            }
        }
        @Override
        public boolean isUnsubscribed() {
            return get() == Long.MIN_VALUE;
        }
        @Override
        public void unsubscribe() {
            // getAndSet ensures only the first unsubscribe call removes this wrapper from the
            // state.
            if (getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
                state.remove(this);
            }
        }
        @Override
        public void onNext(T t) {
            // r equal to emitted means every requested item was delivered. For example, after
            // request(3), the 4th onNext sees r == e == 3 and fails.
            long r = get();
            if (r != Long.MIN_VALUE) {
            	long e = emitted;
                if (r != e) {
                    emitted = e + 1;
                    subscriber.onNext(t);
                } else {
                    // The wrapper unsubscribes before signalling, so it leaves the state and later
                    // events from the subject are dropped.
                    unsubscribe();
                    subscriber.onError(new MissingBackpressureException("PublishSubject: could not emit value due to lack of requests"));
                }
            }
        }
        @Override
        public void onError(Throwable e) {
            // Terminal events are not delivered to a wrapper that already unsubscribed, including
            // one cancelled by the backpressure error.
            if (get() != Long.MIN_VALUE) {
                subscriber.onError(e);
            }
        }
        @Override
        public void onCompleted() {
            if (get() != Long.MIN_VALUE) {
                subscriber.onCompleted();
            }
        }
    }
}
