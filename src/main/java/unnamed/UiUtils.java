/*
 * Static view helpers in a class that cannot be instantiated: they read the action bar height from
 * the theme, build a ripple drawable with one color, and switch the status bar to dark icons.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;

public class UiUtils {

    private UiUtils() {
    }

    public static int getActionBarSize(@NonNull Context context) {
        int actionBarSize = 0;
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        // If the attribute does not resolve, data stays 0 and the height is 0; otherwise the theme
        // dimension is converted to pixels.
        actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        return actionBarSize;
    }

    public static RippleDrawable createRippleDrawable(@ColorInt int color, @FloatRange(from = 0.0, to = 1.0) float alpha, boolean withBackground) {
        // alpha is a fraction from 0 to 1 applied to color, and the same color is used for every
        // state.
        ColorStateList colorStateList = ColorStateList.valueOf(ColorHelper.withAlphaFraction(color, alpha));
        Drawable backgroundDrawable = null;
        if (withBackground) {
            backgroundDrawable = new ColorDrawable(Color.WHITE);
        }
        // With no mask, the ripple is clipped to the white background when there is one and is
        // unbounded when there is not.
        return new RippleDrawable(colorStateList, null, backgroundDrawable);
    }

    public static void setLightStatusBar(@NonNull View view) {
        // The light status bar flag exists only from API 23, so on older versions this does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            // OR-ing keeps the flags already set on the view.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
        }
    }
}
