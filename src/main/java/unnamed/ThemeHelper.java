/*
 * Static helpers that apply theme colors to the status bar, buttons, the action bar, drawables and
 * highlighted text, plus small color utilities. animateStatusBarColor builds a ValueAnimator whose
 * WindowStatusBarListener calls updateStatusBarColor on every frame. The drawable helpers pick a
 * tinting method by API level.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatButton;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.widget.TextView;

import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.eldalix.dragworkspace.util.Utilities;

import java.util.Random;

public class ThemeHelper {
    /**
     * Animate the status bar from the current color, to the specified color
     *
     * @param activity The activity for the window whose status bar color needs to be updated
     * @param color The color to change to
     */
    public static void animateStatusBarColor(Activity activity, int color) {
        // Below API 21 nothing happens, since window status bar colors exist only from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            int toColor = window.getStatusBarColor();
            boolean isDark = ColorHelper.isDark(color);
            // Dark targets are darkened by 7.5 percent lightness. Light targets are lightened only
            // on API 23 and up, where dark status bar icons are also switched on. On API 21 and 22
            // a light target leaves toColor at the current color, so no animation runs. Example: a
            // lightness of 0.40 becomes 0.37, and 0.80 becomes 0.86.
            if (isDark || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                toColor = ColorHelper.adjustLightness(color, isDark, 0.075f);
                if (!isDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    UiUtils.setLightStatusBar(activity.findViewById(android.R.id.content));
                }
            }

            if (toColor != window.getStatusBarColor()) {
                // ofArgb interpolates each ARGB channel from the current color to toColor over one
                // second.
                ValueAnimator animator = ValueAnimator.ofArgb(window.getStatusBarColor(),
                        toColor);
                animator.addUpdateListener(WindowStatusBarListener.create(window));
                animator.setDuration(1000L);
                animator.start();
            }
        }
    }

    /**
     * Called when the value of the status bar color animator updates
     */
    static void updateStatusBarColor(Window window, ValueAnimator animator) {
        // The animated value is an Integer because the animator was built with ofArgb.
        window.setStatusBarColor((Integer) animator.getAnimatedValue());
    }

    /**
     * Highlight all matches of {@code query} in {@code textView} with the accent color
     *
     * @param query The text to find matches in {@code textToHighlight}
     * @param textView The {@link TextView} to highlight {@code query} in
     * @param textToHighlight The full text to search for matches of {@code query}
     */
    public static void highlightMatches(String query, TextView textView, String textToHighlight,
                                        ColorsModel colorsModel) {
        // Highlight query in text
        SpannableString highlighted = new SpannableString(textToHighlight);
        // Each range gives a start and end index into textToHighlight. Entries whose start is -1
        // are skipped.
        int[][] matchRanges = CommonUtils.findMatchRanges(textToHighlight, query);
        @ColorInt int foregroundHighlight = colorsModel.getInstalled()
                .getColor(SupadupaColors.ID.ACCENT);
        for (int j = 0; j < matchRanges.length; j++) {
            int[] range = matchRanges[j];
            if (range[0] != -1) {
                // A new span is made per range, because setting the same span object again would
                // move it instead of adding a second highlight.
                highlighted.setSpan(new ForegroundColorSpan(foregroundHighlight), range[0], range[1],
                        0);
            }

            textView.setText(highlighted, TextView.BufferType.SPANNABLE);
        }
    }

    public static void tintButton(AppCompatButton button, SupadupaColors supadupaColors) {
        @ColorInt int accentColor = supadupaColors.getColor(SupadupaColors.ID.ACCENT);
        // From Lollipop the background tint list is set directly. Before that, the background is
        // wrapped with DrawableCompat, tinted and set back, since wrapping can return a different
        // drawable.
        if (Utilities.ATLEAST_LOLLIPOP) {
            button.setBackgroundTintList(ColorStateList.valueOf(accentColor));
        } else {
            Drawable wrap = DrawableCompat.wrap(button.getBackground());
            DrawableCompat.setTint(wrap, accentColor);
            button.setBackgroundDrawable(wrap);
        }

        button.setTextColor(supadupaColors.getColor(SupadupaColors.ID.BUTTON_TEXT));
    }

    public static void styleActionBar(ActionBar actionBar, SupadupaColors supadupaColors) {
        ColorDrawable primaryColorDrawable = new ColorDrawable(supadupaColors
                .getColor(SupadupaColors.ID.PRIMARY));
        actionBar.setBackgroundDrawable(primaryColorDrawable);
        // Title display is turned off and then on again, which leaves it enabled.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    public static int makeOpaque(int color) {
        // Keeps the RGB channels and forces alpha to 0xFF, so 0x80112233 becomes 0xFF112233.
        return Color.argb(0xFF, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static Drawable loadDrawable(Context context, int drawableId) {
        return AppCompatResources.getDrawable(context, drawableId);
    }

    public static Drawable loadTintedDrawable(Context context, int drawableId, SupadupaColors
            supadupaColors) {
        Drawable loadedDrawable = AppCompatResources.getDrawable(context, drawableId);
        final Drawable tintedDrawable;
        // On API 21 and up, the loaded drawable is tinted in place with ICON_NORMAL and returned
        // as is. Below that, tintDrawableWithIconColor wraps it and returns the wrapper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            loadedDrawable.setTint(supadupaColors.getColor(SupadupaColors.ID.ICON_NORMAL));
            tintedDrawable = loadedDrawable;
        } else {
            tintedDrawable = tintDrawableWithIconColor(loadedDrawable, supadupaColors);
        }
        return tintedDrawable;
    }

    public static Drawable tintDrawable(Drawable d, int tintColor) {
        if (d == null) {
            return null;
        }

        // Callers must use the return value, because the older-API branches may return a wrapper
        // instead of d. Vector drawables there get a MULTIPLY filter, which multiplies pixels by
        // the tint rather than replacing them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            d.setTint(tintColor);
        } else if (d instanceof VectorDrawableCompat) {
            VectorDrawableCompat vec = (VectorDrawableCompat) d;
            vec.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.MULTIPLY));
            d = vec;
        } else {
            d = DrawableCompat.wrap(d);
            DrawableCompat.setTint(d, tintColor);
        }

        return d;
    }

    public static Drawable tintDrawableWithIconColor(Drawable d, SupadupaColors supadupaColors) {
        int tintColor = supadupaColors.getColor(SupadupaColors.ID.ICON_NORMAL);
        // The wrapper, not d, carries the ICON_NORMAL tint and is what gets returned.
        d = DrawableCompat.wrap(d);
        DrawableCompat.setTint(d, tintColor);

        return d;
    }

    public static int randomColor() {
        Random rand = new Random();
        int r = rand.nextInt(256);
        int g = rand.nextInt(256);
        int b = rand.nextInt(256);

        // Averaging with 256 under integer division maps each channel from 0..255 into 128..255: 0
        // becomes 128 and 255 stays 255.
        r = (r + 256) / 2;
        g = (g + 256) / 2;
        b = (b + 256) / 2;

        return Color.rgb(r, g, b);
    }
}
