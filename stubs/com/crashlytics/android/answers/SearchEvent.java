// Stand-in for the Fabric Answers SearchEvent (com.crashlytics.sdk.android:answers), which no registry here serves.
// Only the members the app calls.
package com.crashlytics.android.answers;

public class SearchEvent {

    /**
     * Drops the query and returns this, whereas the real event records it.
     */
    public SearchEvent putQuery(String query) {
        return this;
    }
}
