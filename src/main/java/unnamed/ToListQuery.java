/*
 * Query that turns a whole cursor into a list by running the mapper over each row. ToListBuilder
 * collects the database, the query spec and the mapper through the base builder, and prepare
 * creates the query. executeAsBlocking then asks the mapper for a cursor, reads it on the calling
 * thread and always closes it.
 */
package unnamed;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.List;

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
            // getCount sizes the list up front. For a 3-row cursor, moveToNext is true three times
            // and the list ends with 3 items.
            List<T> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(mapper.mapRow(cursor));
            }
            return list;
        } finally {
            // Runs even when mapRow throws, so a failed mapping still releases the cursor.
            cursor.close();
        }
    }

    /**
     * resultClass only fixes T.
     */
    public static final class ToListBuilder<T> extends Query.Builder<T, ToListQuery<T>> {
        ToListBuilder(@NonNull ObservableDatabase database, @NonNull Class<T> resultClass) {
            super(database);
        }

        @NonNull
        @Override
        public ToListQuery<T> prepare() {
            // database, query and mapper are the fields the base builder has collected.
            return new ToListQuery<>(database, query, mapper);
        }
    }
}
