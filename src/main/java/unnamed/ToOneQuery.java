/*
 * Runs one query through a mapper and reduces the resulting cursor to at most one mapped object.
 * ToOneBuilder gathers the database, query spec and mapper, and prepare() passes them into a new
 * ToOneQuery. Nothing is queried until executeAsBlocking, which runs on the calling thread.
 */
package unnamed;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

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
        // The mapper both issues the query and maps rows, so it decides how the spec becomes a
        // cursor.
        Cursor cursor = mapper.query(database, query);
        try {
            // Only the first row is read and any later rows are ignored; an empty cursor gives
            // null rather than an exception.
            if (cursor.moveToFirst()) {
                return mapper.mapRow(cursor);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * resultClass only fixes T.
     */
    public static final class ToOneBuilder<T> extends Query.Builder<T, ToOneQuery<T>> {
        ToOneBuilder(@NonNull ObservableDatabase database, @NonNull Class<T> resultClass) {
            super(database);
        }

        @NonNull
        @Override
        public ToOneQuery<T> prepare() {
            return new ToOneQuery<>(database, query, mapper);
        }
    }
}
