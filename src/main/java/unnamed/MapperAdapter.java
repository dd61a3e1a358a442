/*
 * ResultAdapter that only holds one QueryMapper for its type and returns it unchanged through
 * getMapper.
 */
package unnamed;

import android.support.annotation.NonNull;

public class MapperAdapter<T> implements ResultAdapter<T> {
    @NonNull
    private QueryMapper<T> mapper;

    public MapperAdapter(@NonNull QueryMapper<T> mapper) {
        this.mapper = mapper;
    }

    @NonNull
    public QueryMapper<T> getMapper() {
        return mapper;
    }
}
