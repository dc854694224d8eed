/*
 * A Guava Supplier whose get() returns the result of one of two static
 * AsynchronousMediaCodecAdapter.Factory methods, called with the stored callbackMode.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter;

public final class MediaCodecAdapterSupplier implements com.google.common.base.Supplier {
    public final int kind;

    public final int callbackMode;

    /**
     * Argument order differs from field order: callbackMode comes first and kind second.
     */
    public MediaCodecAdapterSupplier(int callbackMode, int kind) {
        this.kind = kind;
        this.callbackMode = callbackMode;
    }

    @Override
    public final Object get() {
        // kind 0 calls tim, and any other value calls Ipw.
        switch (kind) {
            case 0 -> {
                return AsynchronousMediaCodecAdapter.Factory.tim(callbackMode);
            }
            default -> {
                return AsynchronousMediaCodecAdapter.Factory.Ipw(callbackMode);
            }
        }
    }
}
