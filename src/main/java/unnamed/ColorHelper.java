package unnamed;

import android.support.annotation.CheckResult;
import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.v4.graphics.ColorUtils;

public class ColorHelper {

    private ColorHelper() {
    }

    @CheckResult @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // Keeps the RGB bits and replaces the top byte, so 0xFF336699 with alpha 0x80 gives
        // 0x80336699.
        return (alpha << 24) | (color & 0x00ffffff);
    }

    @CheckResult
    @ColorInt
    public static int withAlphaFraction(@ColorInt int color,
                                        @FloatRange(from = 0f, to = 1f) float alpha) {
        // The cast truncates, so a fraction of 0.5 gives 127, not 128.
        return withAlpha(color, (int) (255f * alpha));
    }

    public static boolean isDarkHsl(float[] hsl) {
        // hsl[2] is lightness. A value of exactly 0.5 counts as light.
        return hsl[2] < 0.5f;
    }

    public static boolean isDark(@ColorInt int color) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        return isDarkHsl(hsl);
    }

    /**
     * Adjust the lightness of a color
     *
     * @param color The color
     * @param darker Whether to lighten or darken the color
     * @param fraction The amount to darken or lighten the color by
     */
    @ColorInt
    public static int adjustLightness(@ColorInt int color, boolean darker,
                                      @FloatRange(from = 0f, to = 1f) float fraction) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        // Scales lightness by a factor and clamps the result to 0–1. For example, 0.6 darkened by
        // 0.075 gives 0.555. Black stays black when lightened.
        hsl[2] = MathUtils.clamp(0f, 1f, (darker ? 1 - fraction : 1 + fraction) * hsl[2]);
        return ColorUtils.HSLToColor(hsl);
    }
}
