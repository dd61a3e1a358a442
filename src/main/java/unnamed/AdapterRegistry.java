/*
 * Contract for looking up result adapters by class; getAdapter may return null and setAdapters
 * accepts a null map.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;

public interface AdapterRegistry {
    @Nullable
    <T> ResultAdapter<T> getAdapter(@NonNull Class<T> type);
    void setAdapters(@Nullable Map<Class<?>, ? extends ResultAdapter<?>> adapters);
}
