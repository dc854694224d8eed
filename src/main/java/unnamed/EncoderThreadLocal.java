/*
 * Gives each thread its own value from Utf8Old.Ipw(), created lazily on that thread's first get().
 */
package unnamed;

import androidx.emoji2.text.flatbuffer.Utf8Old;

public final class EncoderThreadLocal extends ThreadLocal {
    public final ServiceSupplier owner;

    public EncoderThreadLocal(ServiceSupplier serviceSupplier) {
        this.owner = serviceSupplier;
    }

    @Override
    public final Object initialValue() {
        // Throws NullPointerException if owner is null.
        this.owner.getClass();
        return Utf8Old.Ipw();
    }
}
