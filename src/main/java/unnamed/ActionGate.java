/*
 * A gate node tied to a job that checks one condition each time it is evaluated. Kind 0 asks a
 * StateCondition whether it is ready, and any other kind asks the GateCondition whether it is
 * satisfied.
 */
package unnamed;

// 条件成立时返回 null,否则返回 AtomicHelper.NONE
public final class ActionGate extends AtomicLinkNode {
    public final int kind;
    public final GateCondition checker;

    public ActionGate(JobNode job, GateCondition checker, int kind) {
        super(job);
        this.kind = kind;
        this.checker = checker;
    }

    @Override
    public final MatrixHolder evaluate(Object object) {
        switch (this.kind) {
            case 0: {
                JobNode job = (JobNode) object;
                return ((StateCondition) this.checker).isReady() ? null : AtomicHelper.NONE;
            }
            default: {
                JobNode job2 = (JobNode) object;
                return this.checker.isSatisfied() ? null : AtomicHelper.NONE;
            }
        }
    }
}
