/*
 * A callable Kotlin function handle that also reports its external, infix, inline, operator and
 * suspend modifiers.
 */
package unnamed;

import kotlin.Function;

public interface KFunctionHandle extends ReflectiveCallable, Function {
    @Override
    Object call(Object... objects);

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
