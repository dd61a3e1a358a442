/*
 * Immutable holder for one license record: its name, whether it is a file or a library, and the
 * license text.
 */
package unnamed;

/**
 * One entry of res/xml/licenses.xml. Type 0 is a file, 1 a library.
 */
public class LicenseEntry {

    public static final int TYPE_FILE = 0;
    public static final int TYPE_LIBRARY = 1;

    private final String name;
    /**
     * TYPE_FILE or TYPE_LIBRARY as LicenseParser sets it; the constructor does not check the
     * value.
     */
    private final int type;
    private final String license;

    public LicenseEntry(String name, int type, String license) {
        this.name = name;
        this.type = type;
        this.license = license;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getLicense() {
        return license;
    }
}
