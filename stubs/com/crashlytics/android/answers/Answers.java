// Stand-in for the Fabric Answers kit (com.crashlytics.sdk.android:answers), which no registry here serves.
// Only the members the app calls; logging does nothing.
package com.crashlytics.android.answers;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    /** Never null, so callers can log on every call. */
    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
    }

    public void logSearch(SearchEvent event) {
    }
}
