/*
 * Declares a single no-argument initialize() callback with no result.
 */
package unnamed;

public interface Initializable {
    void initialize();
}
