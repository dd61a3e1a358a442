/*
 * Builds an ObservableDatabase whose reads go through a ContentResolver. ContentResolverDatabase
 * exposes one ResolverDriver as both its driver and its legacy driver, returns Schedulers.io()
 * from getTransaction, and passes a lazily started handler thread to the change observables.
 * ResolverDriver forwards each QuerySpec to ContentResolver.query. contentResolver(...) must be
 * called before build(), because build passes the field on as it is.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import java.util.Set;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Builds the ObservableDatabase that runs every query through one ContentResolver.
 */
public final class ObservableDatabaseBuilder {
    /**
     * Null until contentResolver(...) is called; build() does not check it.
     */
    private ContentResolver contentResolver;

    private ObservableDatabaseBuilder() {
    }

    @NonNull
    public static ObservableDatabaseBuilder builder() {
        return new ObservableDatabaseBuilder();
    }

    @NonNull
    public ObservableDatabaseBuilder contentResolver(@NonNull ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
        return this;
    }

    @NonNull
    public ObservableDatabase build() {
        return new ContentResolverDatabase(contentResolver);
    }

    /**
     * Queries run on Schedulers.io(); change notifications arrive on a thread of their own.
     */
    static final class ContentResolverDatabase extends ObservableDatabase {
        @NonNull
        private final ResolverDriver driver;
        /**
         * Created on the first observeChanges call and then reused for all later ones.
         */
        private Handler contentObserverHandler;

        ContentResolverDatabase(@NonNull ContentResolver contentResolver) {
            this.driver = new ResolverDriver(contentResolver);
        }

        @Nullable
        @Override
        public Scheduler getTransaction() {
            return Schedulers.io();
        }

        @NonNull
        @Override
        public LegacyDriver getLegacyDriver() {
            // Both getters return the same ResolverDriver, so both share one ContentResolver.
            return driver;
        }

        @NonNull
        @Override
        public Driver getDriver() {
            return driver;
        }

        @NonNull
        @Override
        public Observable<Changes> observeChanges(@NonNull Set<Uri> uris) {
            // Each call builds a new observable for the given Uris, and all of them share the one
            // notification handler.
            return ObservableFactory.createChangeObservable(driver.getContentResolver(), uris,
                    getContentObserverHandler(), Build.VERSION.SDK_INT);
        }

        /**
         * synchronized so that two first calls at once cannot start two threads. The thread is
         * started before its Looper is read, because getLooper() needs a started thread.
         */
        private synchronized Handler getContentObserverHandler() {
            if (contentObserverHandler == null) {
                HandlerThread thread = new HandlerThread("ContentResolverDatabaseNotifications");
                thread.start();
                contentObserverHandler = new Handler(thread.getLooper());
            }
            return contentObserverHandler;
        }
    }

    static final class ResolverDriver extends ObservableDatabase.LegacyDriver {
        @NonNull
        private final ContentResolver contentResolver;

        ResolverDriver(@NonNull ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @NonNull
        @Override
        public ContentResolver getContentResolver() {
            return contentResolver;
        }

        /**
         * A Uri no provider answers (the resolver returns null) gives an empty cursor, so that
         * source finds nothing instead of failing the whole search.
         */
        @NonNull
        @WorkerThread
        @Override
        public Cursor query(@NonNull QuerySpec query) {
            Cursor cursor = contentResolver.query(query.uri(), query.columns(), query.where(),
                    query.whereArgs(), query.sortOrder());
            if (cursor == null) {
                // The empty cursor has the requested columns, or none when columns() is null, so
                // name lookups of requested columns still work.
                return new MatrixCursor(query.columns() != null ? query.columns() : new String[0]);
            }
            return cursor;
        }

        /**
         * No type is mapped here: every query names its mapper.
         */
        @Nullable
        @Override
        public <T> MapperAdapter<T> createMappedQuery(@NonNull Class<T> resultClass) {
            return null;
        }
    }
}
