/*
 * Clamps a float into [min, max]; when min is above max, it returns min.
 */
package unnamed;

public class MathUtils {

    private MathUtils() {}

    public static float clamp(float min, float max, float value) {
        return Math.max(min, Math.min(max, value));
    }
}
