/*
 * Abstract ContextElement subclass holding one constant, DEFAULT_KIND, set to zero.
 */
package unnamed;

public abstract class BaseConstants extends ContextElement {

    public static final int DEFAULT_KIND;

    static {
        DEFAULT_KIND = 0;
    }
}
