package unnamed;

/**
 * A pooled object that carries the guard recording whether it is back in its pool.
 */
public interface DigestProvider {
    ReleaseGuard getPoolState();
}
