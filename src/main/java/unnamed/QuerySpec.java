/*
 * Carries everything a content resolver query needs as one value, filled in through a fluent
 * Builder and read back through plain getters. Callers start with builder(), set any subset of the
 * five parts in any order, and call build(); a later call to the same setter replaces the earlier
 * value. Only the builder can reach the private constructor.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Immutable description of one content resolver query: uri, projection, selection, selection
 * arguments and sort order. Only the uri is required.
 */
public final class QuerySpec {
    @NonNull
    private final Uri uri;
    @Nullable
    private final String[] columns;
    @Nullable
    private final String where;
    @Nullable
    private final String[] whereArgs;
    @Nullable
    private final String sortOrder;

    /**
     * Stores the references as given, so the column and argument arrays are the same objects the
     * builder held, not copies.
     */
    private QuerySpec(@NonNull Uri uri, @Nullable String[] columns, @Nullable String where,
                      @Nullable String[] whereArgs, @Nullable String sortOrder) {
        this.uri = uri;
        this.columns = columns;
        this.where = where;
        this.whereArgs = whereArgs;
        this.sortOrder = sortOrder;
    }

    @NonNull
    public static QuerySpec.Builder builder() {
        return new QuerySpec.Builder();
    }

    @NonNull
    public Uri uri() {
        return uri;
    }

    /**
     * Null means every column.
     */
    @Nullable
    public String[] columns() {
        return columns;
    }

    @Nullable
    public String where() {
        return where;
    }

    @Nullable
    public String[] whereArgs() {
        return whereArgs;
    }

    @Nullable
    public String sortOrder() {
        return sortOrder;
    }

    /**
     * The package-private constructor means code outside the package gets a builder only through
     * QuerySpec.builder().
     */
    public static final class Builder {
        private Uri uri;
        private String[] columns;
        private String where;
        private String[] whereArgs;
        private String sortOrder;

        Builder() {
        }

        @NonNull
        public Builder uri(@NonNull Uri uri) {
            this.uri = uri;
            return this;
        }

        @NonNull
        public Builder uri(@NonNull String uri) {
            // Parses the text with Uri.parse and then takes the same path as the Uri overload.
            return uri(Uri.parse(uri));
        }

        /**
         * A call with no arguments stores an empty array, not null; pass null explicitly to keep
         * the every-column meaning.
         */
        @NonNull
        public Builder columns(@Nullable String... columns) {
            this.columns = columns;
            return this;
        }

        @NonNull
        public Builder where(@Nullable String where) {
            this.where = where;
            return this;
        }

        /**
         * Each argument is bound as its String.valueOf text.
         */
        @NonNull
        public Builder whereArgs(@NonNull Object... whereArgs) {
            // The array itself must not be null, since its length is read. Example: whereArgs(5,
            // true, null) stores {"5", "true", "null"}, because String.valueOf turns a null
            // element into the text "null".
            this.whereArgs = new String[whereArgs.length];
            for (int i = 0; i < whereArgs.length; i++) {
                this.whereArgs[i] = String.valueOf(whereArgs[i]);
            }
            return this;
        }

        @NonNull
        public Builder sortOrder(@Nullable String sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        @NonNull
        public QuerySpec build() {
            // Builds from the fields as they stand; the builder can be changed and built again
            // without affecting a QuerySpec it already returned, except through the shared arrays.
            return new QuerySpec(uri, columns, where, whereArgs, sortOrder);
        }
    }
}
