package unnamed;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;

/**
 * Query whose result is every row of the cursor, each mapped by the mapper, in cursor order.
 */
public final class ToListQuery<T> extends Query<List<T>> {
    @NonNull
    private final QueryMapper<T> mapper;

    ToListQuery(@NonNull ObservableDatabase database, @NonNull QuerySpec query, @NonNull QueryMapper<T> mapper) {
        super(database, query);
        this.mapper = mapper;
    }

    /**
     * The cursor is closed before returning. An empty cursor gives an empty list.
     */
    @NonNull
    @WorkerThread
    @Override
    public List<T> executeAsBlocking() {
        Cursor cursor = mapper.query(database, query);
        try {
            List<T> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(mapper.mapRow(cursor));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /**
     * Queries on subscribe and again on every change notified for the query's Uri; never
     * completes, so callers that want one result take(1).
     */
    @NonNull
    @Override
    public Observable<List<T>> asObservable() {
        Observable<List<T>> observable = database.observeChanges(query.uri())
                .map(new Func1<Changes, List<T>>() {
                    @Override
                    public List<T> call(Changes changes) {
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
    public static final class ToListBuilder<T> {
        @NonNull
        private final ObservableDatabase database;
        private QuerySpec query;
        private QueryMapper<T> mapper;

        ToListBuilder(@NonNull ObservableDatabase database, @NonNull Class<T> resultClass) {
            this.database = database;
        }

        @NonNull
        public ToListBuilder<T> withQuery(@NonNull QuerySpec query) {
            this.query = query;
            return this;
        }

        /**
         * Takes the mapper raw-compatible: the repositories pass mappers declared without a type.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public ToListBuilder<T> withMapper(@NonNull QueryMapper<?> mapper) {
            this.mapper = (QueryMapper<T>) mapper;
            return this;
        }

        @NonNull
        public ToListQuery<T> prepare() {
            return new ToListQuery<>(database, query, mapper);
        }
    }
}
