package unnamed;

import android.support.annotation.NonNull;

/**
 * Executable query bound to one database and one spec. Both fields are final.
 */
public abstract class Query<Result> implements Executable<Result> {
    @NonNull
    protected final ObservableDatabase database;
    @NonNull
    protected final QuerySpec query;

    Query(@NonNull ObservableDatabase database, @NonNull QuerySpec query) {
        this.database = database;
        this.query = query;
    }

    /**
     * Entry point for choosing a single-row or list result for a given class.
     */
    public static final class QueryBuilder {
        @NonNull
        private final ObservableDatabase database;

        public QueryBuilder(@NonNull ObservableDatabase database) {
            this.database = database;
        }

        @NonNull
        public <T> ToOneQuery.ToOneBuilder<T> objectOf(@NonNull Class<T> resultClass) {
            // The builder is constructed as a raw type, so T is assigned by unchecked conversion.
            return new ToOneQuery.ToOneBuilder(this.database, resultClass);
        }

        @NonNull
        public <T> ToListQuery.ToListBuilder<T> listOf(@NonNull Class<T> resultClass) {
            return new ToListQuery.ToListBuilder(this.database, resultClass);
        }
    }
}
