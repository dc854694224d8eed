package unnamed;

import java.security.MessageDigest;

/**
 * A pooled holder of one message digest, so digests can be reused instead of created per key.
 */
public final class Hmac {
    public final MessageDigest messageDigest;

    public Hmac(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
