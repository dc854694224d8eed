package unnamed;

/**
 * Root of the string helper classes; it declares nothing itself.
 */
public abstract class TaskBase {
}
