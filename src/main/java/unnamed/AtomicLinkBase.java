package unnamed;

/**
 * An atomic operation on a list node: evaluate decides it, then complete applies the outcome.
 */
public abstract class AtomicLinkBase {
    /**
     * Decides the operation for affected: null to go ahead, otherwise the reason it fails.
     */
    public abstract MatrixHolder evaluate(Object affected);

    /**
     * Applies the decided outcome to affected; a null value means the operation succeeded.
     */
    public abstract void complete(Object affected, Object value);
}
