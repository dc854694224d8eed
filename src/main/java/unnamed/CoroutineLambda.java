/*
 * Base class for suspend lambdas that take two parameters. It reports that arity through
 * FunctionBase and renders itself as a lambda signature until it is bound to a completion
 * continuation.
 */
package unnamed;

public abstract class CoroutineLambda extends RestrictedSuspendImpl implements kotlin.jvm.internal.FunctionBase {
    private final int arity;

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // Once a completion is set, the superclass rendering applies; otherwise the result comes
        // from Kotlin reflection.
        if (getCompletion() != null) {
            return super.toString();
        }
        String rendered = kotlin.jvm.internal.Reflection.renderLambdaToString(this);
        KotlinSupport.checkNotNullValue(rendered, "renderLambdaToString(...)");
        return rendered;
    }

    public CoroutineLambda(ResumableContinuation resumableContinuation) {
        super(resumableContinuation);
        // Every subclass reports an arity of 2.
        this.arity = 2;
    }
}
