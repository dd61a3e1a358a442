// Stand-in for Fabric's kit start-up (io.fabric.sdk.android.Fabric.with(Context, Kit...)), which no registry here
// serves. It starts nothing.
package unnamed;

import android.content.Context;

public final class KitInitializer {

    private KitInitializer() {
    }

    public static void initialize(Context context, Object... kits) {
    }
}
