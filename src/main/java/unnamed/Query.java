/*
 * Base for queries that re-run whenever their Uri changes. asObservable runs executeAsBlocking
 * once at subscription, then again for each Changes the database emits for query.uri(). Builders
 * collect a QuerySpec and a mapper, and QueryBuilder chooses the single-object or list form.
 */
package unnamed;

import android.support.annotation.NonNull;

import rx.Observable;
import rx.Scheduler;

public abstract class Query<Result> implements Executable<Result> {
    @NonNull
    protected final ObservableDatabase database;
    @NonNull
    protected final QuerySpec query;

    Query(@NonNull ObservableDatabase database, @NonNull QuerySpec query) {
        this.database = database;
        this.query = query;
    }

    @NonNull
    @Override
    public Observable<Result> asObservable() {
        Observable<Result> observable = database.observeChanges(query.uri())
                .map(changes -> executeAsBlocking())
                .startWith(Observable.fromCallable(this::executeAsBlocking))
                .onBackpressureLatest();
        Scheduler scheduler = database.getTransaction();
        // With a scheduler, the initial query and the observer registration happen on it; without
        // one, they run on the subscribing thread.
        return scheduler == null ? observable : observable.subscribeOn(scheduler);
    }

    /**
     * Collects the spec and the mapper of a ToOneQuery or ToListQuery.
     */
    public abstract static class Builder<T, Q extends Query<?>> {
        @NonNull
        final ObservableDatabase database;
        QuerySpec query;
        QueryMapper<T> mapper;

        Builder(@NonNull ObservableDatabase database) {
            this.database = database;
        }

        @NonNull
        public Builder<T, Q> withQuery(@NonNull QuerySpec query) {
            this.query = query;
            return this;
        }

        /**
         * Takes the mapper raw-compatible: the repositories pass mappers declared without a type.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public Builder<T, Q> withMapper(@NonNull QueryMapper<?> mapper) {
            // The unchecked cast means a mapper of the wrong type only fails later, when its rows
            // are used as T.
            this.mapper = (QueryMapper<T>) mapper;
            return this;
        }

        @NonNull
        public abstract Q prepare();
    }

    public static final class QueryBuilder {
        @NonNull
        private final ObservableDatabase database;

        public QueryBuilder(@NonNull ObservableDatabase database) {
            this.database = database;
        }

        @NonNull
        public <T> ToOneQuery.ToOneBuilder<T> objectOf(@NonNull Class<T> resultClass) {
            // Built through the raw constructor, so the result type is not checked against
            // resultClass.
            return new ToOneQuery.ToOneBuilder(this.database, resultClass);
        }

        @NonNull
        public <T> ToListQuery.ToListBuilder<T> listOf(@NonNull Class<T> resultClass) {
            return new ToListQuery.ToListBuilder(this.database, resultClass);
        }
    }
}
