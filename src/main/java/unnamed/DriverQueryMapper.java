/*
 * QueryMapper whose query step hands the spec to the store's Driver, leaving subclasses only
 * mapRow.
 */
package unnamed;

import android.database.Cursor;
import android.support.annotation.NonNull;

public abstract class DriverQueryMapper<T> extends QueryMapper<T> {
    @Override
    @NonNull
    public Cursor query(@NonNull ObservableDatabase store, @NonNull QuerySpec query) {
        return store.getDriver().query(query);
    }
}
