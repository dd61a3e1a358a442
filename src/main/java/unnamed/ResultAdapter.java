package unnamed;

/**
 * Marker for the objects that tell how rows of a query become T.
 */
public interface ResultAdapter<T> {
}
