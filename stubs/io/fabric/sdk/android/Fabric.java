// Stand-in for Fabric's kit start-up (io.fabric.sdk.android:fabric), which no registry here serves. Only the one
// call the app makes, Fabric.with(Context, Kit...); it starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
    }
}
