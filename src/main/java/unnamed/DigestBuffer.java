package unnamed;

import java.security.MessageDigest;

/**
 * Pairs a MessageDigest with its own ReleaseGuard, created once and always returned by
 * getPoolState.
 */
public final class DigestBuffer implements DigestProvider {
    public final ReleaseGuard buffer = new ReleaseGuard();
    public final MessageDigest digest;

    public DigestBuffer(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }

    @Override // unnamed.DigestProvider
    public final ReleaseGuard getPoolState() {
        return this.buffer;
    }
}
