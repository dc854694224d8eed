package unnamed;

/**
 * Adds modifier queries such as isInline and isSuspend to a varargs call.
 */
public interface KFunctionHandle extends ReflectiveCallable, FunctionMarker {
    @Override
    Object call(Object... objects);

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
