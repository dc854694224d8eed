package unnamed;

/**
 * Shared marker values of the lock-free list and channel code, compared by identity.
 */
public abstract class AtomicHelper {
    /**
     * The shared result a closed channel gives for every hand-over.
     */
    public static final MatrixHolder EMPTY_RESULT = new MatrixHolder("EMPTY_RESULT", 17);

    /**
     * Decision of a conditional insert whose condition does not hold.
     */
    public static final MatrixHolder NONE = new MatrixHolder("NONE", 17);
}
