/*
 * Holds string constants used as intent extra keys; the private constructor prevents instances.
 */
package unnamed;

/**
 * Intent extra keys shared between screens.
 */
public final class IntentUtil {

    /**
     * ComponentName.toString() of the app whose icon is picked.
     */
    public static final String COMPONENT_NAME = "extras.component_name";

    private IntentUtil() {
    }
}
