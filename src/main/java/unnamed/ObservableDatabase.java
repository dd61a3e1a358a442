/*
 * Abstract entry point for reactive content queries. createQuery gives this database to a
 * QueryBuilder, the Driver runs Cursor queries on a worker thread, and observeChanges emits
 * Changes when watched Uris change. When getTransaction returns null, queries run without a
 * subscribeOn scheduler.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import java.util.Collections;
import java.util.Set;

import rx.Observable;
import rx.Scheduler;

public abstract class ObservableDatabase {
    @Nullable
    public abstract Scheduler getTransaction();

    @Deprecated
    @NonNull
    public abstract ObservableDatabase.LegacyDriver getLegacyDriver();

    @NonNull
    public abstract ObservableDatabase.Driver getDriver();

    @NonNull
    public Query.QueryBuilder createQuery() {
        return new Query.QueryBuilder(this);
    }

    @NonNull
    public abstract Observable<Changes> observeChanges(@NonNull Set<Uri> uri);

    @NonNull
    public Observable<Changes> observeChanges(@NonNull Uri uri) {
        return this.observeChanges(Collections.singleton(uri));
    }

    public abstract static class Driver {
        @NonNull
        public abstract ContentResolver getContentResolver();

        @NonNull
        @WorkerThread
        public abstract Cursor query(@NonNull QuerySpec query);

        @Nullable
        public abstract <T> MapperAdapter<T> createMappedQuery(@NonNull Class<T> resultClass);
    }

    @Deprecated
    public abstract static class LegacyDriver extends ObservableDatabase.Driver {
        public LegacyDriver() {
        }
    }
}
