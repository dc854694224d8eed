/*
 * Abstract ListFactory subclass that adds no members of its own.
 */
package unnamed;

public abstract class BaseFactoryAdapter extends ListFactory {}
