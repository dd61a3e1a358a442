/*
 * Static entry point with no instances. open starts IconsActivity from the given context and adds
 * no intent flags.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.brilaro.supadupa.ui.activity.IconsActivity;

/**
 * Opens the icon pack screen, where the installed packs are browsed and applied.
 */
public final class StoreOpener {

    private StoreOpener() {
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, IconsActivity.class));
    }
}
