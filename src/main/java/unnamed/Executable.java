package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import rx.Observable;

/**
 * A prepared query that can be run now on the calling thread, or as a stream.
 */
public interface Executable<Result> {
    /**
     * Runs the query on the calling thread.
     */
    @Nullable
    @WorkerThread
    Result executeAsBlocking();

    /**
     * Emits the current result on subscribe and again after every change of the query's Uri.
     * Never completes by itself.
     */
    @NonNull
    Observable<Result> asObservable();
}
