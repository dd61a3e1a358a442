package unnamed;

import rx.Observable;
import rx.Observer;

/**
 * A Subject receives T values as an Observer and re-emits R values as an Observable.
 */
public abstract class Subject<T, R> extends Observable<R> implements Observer<T> {
    protected Subject(OnSubscribe<R> onSubscribe) {
        super(onSubscribe);
    }
}
