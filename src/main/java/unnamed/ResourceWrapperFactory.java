/*
 * Builds Glide DataRewinder objects, with the kind fixed at construction choosing the data type: 0
 * for ByteBuffer, and any value other than 0 or 1 for ParcelFileDescriptor.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;
import com.bumptech.glide.load.data.DataRewinder;

public final class ResourceWrapperFactory implements DataRewinder.Factory {
    /**
     * getDataClass and build switch on the same kind, so the class reported for a kind is the one
     * build casts its data to, for example ByteBuffer for kind 0.
     */
    public final int kind;

    public ResourceWrapperFactory(int k) {
        this.kind = k;
    }

    @Override
    public final Class getDataClass() {
        switch (kind) {
            case 0: // ByteBuffer
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default: // ParcelFileDescriptor
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final DataRewinder build(Object data) {
        switch (kind) {
            case 0: // ByteBuffer
                ByteBuffer bb = (ByteBuffer) data;
                return new ByteBufferReader(bb, 0);
            case 1:
                return new MatrixHolder(data, 5);
            default: // ParcelFileDescriptor
                ParcelFileDescriptor pfd = (ParcelFileDescriptor) data;
                return new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder(pfd);
        }
    }
}
