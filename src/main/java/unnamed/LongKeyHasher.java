/*
 * Feeds a Long option value into a Glide cache key digest. The key bytes go in first, then the
 * value's eight big-endian bytes from one shared buffer.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import com.bumptech.glide.load.Option;

public final class LongKeyHasher implements Option.CacheKeyUpdater {
    public final ByteBuffer buffer = ByteBuffer.allocate(8);

    @Override
    public void update(@NonNull byte[] bArr, @NonNull Object obj, @NonNull MessageDigest messageDigest) {
        update(bArr, (Long) obj, messageDigest);
    }

    public void update(@NonNull byte[] bArr, @NonNull Long l, @NonNull MessageDigest messageDigest) {
        messageDigest.update(bArr);
        // Locking the shared buffer keeps concurrent calls from mixing bytes. Rewinding before
        // putLong makes each call overwrite the same eight bytes; for example, 1L writes seven
        // zero bytes, then 1.
        synchronized (this.buffer) {
            ((Buffer) this.buffer).position(0);
            messageDigest.update(this.buffer.putLong(l.longValue()).array());
        }
    }
}
