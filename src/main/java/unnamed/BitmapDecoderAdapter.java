/*
 * Adapts one Downsampler into a resource decoder for two source kinds chosen by mode: 0 takes
 * ByteBuffer input and any other value takes ParcelFileDescriptor input. handles() decides which
 * inputs are accepted. decode() wraps the input in a BitmapSourceHolder with the downsampler's
 * parsers and array pool, then delegates to decodeFromSource with the default callback.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class BitmapDecoderAdapter implements ResourceDecoder {

    public final Downsampler decoder;
    public final int mode;

    public BitmapDecoderAdapter(Downsampler downsampler, int i) {
        this.mode = i;
        this.decoder = downsampler;
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) {
        switch (this.mode) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                // getClass() only throws NullPointerException when no decoder was given; otherwise
                // every ByteBuffer is accepted.
                this.decoder.getClass();
                return true;
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                // For the two named manufacturers a descriptor passes only at or below the size
                // limit, and getStatSize() returns -1 for an unknown size, which also passes. A
                // 600 MiB descriptor on such a device gives false. On any device the fingerprint
                // check gives false when it matches.
                String manufacturer = Build.MANUFACTURER;
                // Huawei and Honor devices only decode descriptors of up to 512 MiB.
                return (!"HUAWEI".equalsIgnoreCase(manufacturer) && !"HONOR".equalsIgnoreCase(manufacturer)
                        || parcelFileDescriptor.getStatSize() <= 536870912L) && !"robolectric".equals(Build.FINGERPRINT);
        }
    }

    @Override
    public final CacheResource decode(Object obj, int width, int height, DecodeOptions options) throws IOException {
        switch (this.mode) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                Downsampler downsampler = this.decoder;
                ArrayList list = downsampler.parsers;
                ByteArrayPool arrayPool = downsampler.arrayPool;
                return downsampler.decodeFromSource(new BitmapSourceHolder(5, byteBuffer, list, arrayPool), width, height, options, Downsampler.DEFAULT_CALLBACK);
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                Downsampler downsampler2 = this.decoder;
                ArrayList list2 = downsampler2.parsers;
                ByteArrayPool arrayPool2 = downsampler2.arrayPool;
                return downsampler2.decodeFromSource(new BitmapSourceHolder(parcelFileDescriptor, list2, arrayPool2), width, height, options, Downsampler.DEFAULT_CALLBACK);
        }
    }
}
