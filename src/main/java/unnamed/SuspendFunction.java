package unnamed;

/**
 * A suspend function compiled to a state machine: create makes a fresh continuation that runs it
 * for receiver and resumes completion with its result.
 */
public interface SuspendFunction {
    ResumableContinuation create(Object receiver, ResumableContinuation completion);
}
