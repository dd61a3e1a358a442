// Stand-in for the Fabric Answers CustomEvent (com.crashlytics.sdk.android:answers), which no registry here serves.
// Only the constructor the app calls.
package com.crashlytics.android.answers;

public class CustomEvent {

    /**
     * The name is dropped, whereas the real event keeps it.
     */
    public CustomEvent(String eventName) {
    }
}
