/*
 * Starts the colour set editor and reads its argument back through one private extra key, so the
 * writer and the reader cannot drift apart. openColors writes the id, and Extras.getColorsId is
 * the only reader.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.brilaro.supadupa.ui.activity.ColorsSetupActivity;

/**
 * Opens the colour set editor. The id of the set travels as a long extra; -1 stands for a new set.
 */
public final class ThemeNavigator {

    private static final String EXTRA_COLORS_ID = "extras.colors_id";

    public static final Extras extras = new Extras();

    private ThemeNavigator() {
    }

    public static void openColors(Context context, long colorsId) {
        Intent intent = new Intent(context, ColorsSetupActivity.class);
        // colorsId is a long parameter, so the extra is always stored as a long, which
        // getLongExtra reads back.
        intent.putExtra(EXTRA_COLORS_ID, colorsId);
        context.startActivity(intent);
    }

    /**
     * Reads back what openColors put into the intent.
     */
    public static final class Extras {

        public long getColorsId(Intent intent) {
            // Example: openColors(context, 7) leads to 7 here, while an intent without the extra
            // gives -1, the same value as a new set.
            return intent.getLongExtra(EXTRA_COLORS_ID, -1);
        }
    }
}
