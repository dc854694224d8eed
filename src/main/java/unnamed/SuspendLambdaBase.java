/*
 * Base for suspend lambdas that report a fixed arity of 2. While no completion continuation is
 * attached, they render through Kotlin's lambda-to-string reflection instead of the continuation's
 * toString.
 */
package unnamed;

public abstract class SuspendLambdaBase extends InterceptingContinuation implements kotlin.jvm.internal.FunctionBase {
    private final int arity;

    public SuspendLambdaBase(ResumableContinuation resumableContinuation) {
        super(resumableContinuation);
        this.arity = 2;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        if (getCompletion() == null) {
            String rendered = kotlin.jvm.internal.Reflection.renderLambdaToString(this);
            SharedUtils.checkNotNullExpressionValue(rendered, "renderLambdaToString(...)");
            return rendered;
        }
        return super.toString();
    }
}
