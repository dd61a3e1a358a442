// Stand-in for the Fabric Crashlytics kit (com.crashlytics.sdk.android:crashlytics), which no registry here serves.
// Only what the app calls: it is created and handed to Fabric.with. It reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
