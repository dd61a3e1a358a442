/*
 * Builds an Observable that turns ContentResolver notifications into Changes. Each subscription
 * registers ContentObservers, descendants included, on the given Uris with callbacks on the given
 * Handler. It also adds unsubscribe actions that unregister them, so the observers live exactly as
 * long as the subscription. sdkInt chooses between one shared observer, which is told the changed
 * Uri, and one observer per Uri. The stream never completes by itself.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;

import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

final class ObservableFactory {
    private ObservableFactory() {
        // Throwing here makes the class impossible to instantiate, even by reflection.
        throw new IllegalStateException("No instances please.");
    }

    @NonNull
    static Observable<Changes> createChangeObservable(@NonNull final ContentResolver contentResolver, @NonNull final Set<Uri> uris, @NonNull final Handler handler, final int sdkInt) {
        return Observable.create(new Observable.OnSubscribe<Changes>() {
            @Override
            public void call(final Subscriber<? super Changes> subscriber) {
                if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN) {
                    // One observer for all uris: onChange receives the changed uri here
                    final ContentObserver contentObserver = new ContentObserver(handler) {
                        @Override
                        public boolean deliverSelfNotifications() {
                            // Returning false declares that this observer does not want
                            // notifications for changes it made itself.
                            return false;
                        }

                        @Override
                        public void onChange(boolean selfChange, Uri uri) {
                            // The Uri here is the one that changed, which can be a descendant of a
                            // registered Uri rather than a member of the set.
                            subscriber.onNext(Changes.of(uri));
                        }
                    };

                    for (Uri uri : uris) {
                        // notifyForDescendants=true also reports changes to any Uri below each
                        // registered one.
                        contentResolver.registerContentObserver(uri, true, contentObserver);
                    }

                    subscriber.add(Subscriptions.create(new Action0() {
                        @Override
                        public void call() {
                            // One unregister call removes the shared observer from every Uri it
                            // was registered on.
                            contentResolver.unregisterContentObserver(contentObserver);
                        }
                    }));
                } else {
                    // Older platforms do not pass the uri to onChange, so each uri gets its own observer
                    for (final Uri uri : uris) {
                        final ContentObserver contentObserver = new ContentObserver(handler) {
                            @Override
                            public boolean deliverSelfNotifications() {
                                return false;
                            }

                            @Override
                            public void onChange(boolean selfChange) {
                                // This observer captures its own Uri, so the emitted Changes names
                                // the registered Uri even when a descendant changed.
                                subscriber.onNext(Changes.of(uri));
                            }
                        };

                        contentResolver.registerContentObserver(uri, true, contentObserver);

                        subscriber.add(Subscriptions.create(new Action0() {
                            @Override
                            public void call() {
                                contentResolver.unregisterContentObserver(contentObserver);
                            }
                        }));
                    }
                }
            }
        });
    }
}
