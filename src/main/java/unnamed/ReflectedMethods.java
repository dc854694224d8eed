/*
 * Holds three reflected Method objects together and invokes none of them. Any of them may be null,
 * since the constructor checks nothing.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectedMethods {
    public final Method getMethod;
    public final Method setMethod;
    public final Method extraMethod;

    public ReflectedMethods(Method getMethod, Method setMethod, Method extraMethod) {
        this.getMethod = getMethod;
        this.setMethod = setMethod;
        this.extraMethod = extraMethod;
    }
}
