package unnamed;

/**
 * Thread factory setting; with enforceStrictMode, any network access on its threads crashes the
 * process.
 */
public final class ExecutorThreadFactory {
    public final boolean enforceStrictMode;

    public ExecutorThreadFactory(boolean enforceStrictMode) {
        this.enforceStrictMode = enforceStrictMode;
    }
}
