/*
 * Folds a Glide option value into a cache-key digest: first the salt bytes, then the int as four
 * big-endian bytes written through one reusable buffer.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import com.bumptech.glide.load.Option;

/** Adds the key bytes and then the Integer value (4 bytes, via a shared buffer) to the digest. */
public final class IntegerDigestUpdater implements Option.CacheKeyUpdater {
    public final ByteBuffer buffer = ByteBuffer.allocate(4);

    @Override
    public void update(@NonNull byte[] salt, @NonNull Object key, @NonNull MessageDigest digest) {
        update(salt, (Integer) key, digest);
    }

    public void update(@NonNull byte[] salt, @NonNull Integer key, @NonNull MessageDigest digest) {
        // A null value adds nothing to the digest, not even the salt.
        if (key == null) {
            return;
        }
        digest.update(salt);
        // All calls on this instance share the buffer, so the write and the read are guarded
        // together. Resetting position to 0 makes putInt overwrite the same four bytes; for
        // example, 258 becomes 00 00 01 02. Without the reset, a second put into the full buffer
        // would overflow.
        synchronized (this.buffer) {
            ByteBuffer b = this.buffer;
            ByteBuffer b2 = b;
            ((Buffer) b2).position(0);
            byte[] data = b2.putInt(key.intValue()).array();
            digest.update(data);
        }
    }
}
