/*
 * Immutable value naming the content Uris that one notification touched; it is only built through
 * of(), which rejects a null Uri and wraps it in a one-element set. Equality and hash code depend
 * only on that set, so two Changes for the same Uri are equal.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import dagger.internal.Preconditions;

public final class Changes {
    @NonNull private final Set<Uri> affectedUris;

    private Changes(@NonNull Set<Uri> affectedUris) {
        // Wrapped unmodifiable so the set cannot be altered through this object.
        this.affectedUris = Collections.unmodifiableSet(affectedUris);
    }

    @NonNull
    public static Changes of(@NonNull Uri affectedUri) {
        Preconditions.checkNotNull(affectedUri, "Please specify affected Uri");
        return new Changes(Collections.singleton(affectedUri));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Changes changes = (Changes) o;

        return affectedUris.equals(changes.affectedUris);
    }

    @Override
    public int hashCode() {
        return affectedUris.hashCode();
    }

    @Override
    public String toString() {
        return "Changes{" +
                "affectedUris=" + affectedUris +
                '}';
    }
}
