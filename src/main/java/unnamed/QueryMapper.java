/*
 * Query step gets a Cursor from the store; mapRow turns its current row into T.
 */
package unnamed;

import android.database.Cursor;
import android.support.annotation.NonNull;

public abstract class QueryMapper<T> {
    @NonNull
    public abstract T mapRow(@NonNull Cursor cursor);

    @NonNull
    public abstract Cursor query(@NonNull ObservableDatabase store, @NonNull QuerySpec query);
}
