package unnamed;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;

/**
 * Query whose result is the first row of the cursor mapped by the mapper, or null when there is
 * no row.
 */
public final class ToOneQuery<T> extends Query<T> {
    @NonNull
    private final QueryMapper<T> mapper;

    ToOneQuery(@NonNull ObservableDatabase database, @NonNull QuerySpec query, @NonNull QueryMapper<T> mapper) {
        super(database, query);
        this.mapper = mapper;
    }

    /**
     * The cursor is closed before returning.
     */
    @Nullable
    @WorkerThread
    @Override
    public T executeAsBlocking() {
        Cursor cursor = mapper.query(database, query);
        try {
            if (cursor.moveToFirst()) {
                return mapper.mapRow(cursor);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Queries on subscribe and again on every change notified for the query's Uri; never
     * completes.
     */
    @NonNull
    @Override
    public Observable<T> asObservable() {
        Observable<T> observable = database.observeChanges(query.uri())
                .map(new Func1<Changes, T>() {
                    @Override
                    public T call(Changes changes) {
                        return executeAsBlocking();
                    }
                })
                .startWith(Observable.fromCallable(this::executeAsBlocking))
                .onBackpressureLatest();
        Scheduler scheduler = database.getTransaction();
        return scheduler == null ? observable : observable.subscribeOn(scheduler);
    }

    /**
     * Collects the spec and the mapper; resultClass only fixes T.
     */
    public static final class ToOneBuilder<T> {
        @NonNull
        private final ObservableDatabase database;
        private QuerySpec query;
        private QueryMapper<T> mapper;

        ToOneBuilder(@NonNull ObservableDatabase database, @NonNull Class<T> resultClass) {
            this.database = database;
        }

        @NonNull
        public ToOneBuilder<T> withQuery(@NonNull QuerySpec query) {
            this.query = query;
            return this;
        }

        /**
         * Takes the mapper raw-compatible: the repositories pass mappers declared without a type.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public ToOneBuilder<T> withMapper(@NonNull QueryMapper<?> mapper) {
            this.mapper = (QueryMapper<T>) mapper;
            return this;
        }

        @NonNull
        public ToOneQuery<T> prepare() {
            return new ToOneQuery<>(database, query, mapper);
        }
    }
}
