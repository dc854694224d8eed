package unnamed;

/**
 * Marker of task and policy types; it declares nothing itself.
 */
public interface Result {
}
