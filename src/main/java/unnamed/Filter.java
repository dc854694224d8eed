/*
 * Declares a yes-or-no test applied to one message object.
 */
package unnamed;

public interface Filter {
    boolean apply(Object message);
}
