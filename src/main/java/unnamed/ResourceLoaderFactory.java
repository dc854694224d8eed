/*
 * Produces LoadData for a model, keyed by the model itself and backed by a ByteBufferLoader. Kind
 * 0 accepts any model and kind 1 accepts File models, while other kinds accept nothing and decode
 * to null.
 */
package unnamed;

import java.io.File;

public final class ResourceLoaderFactory implements ResourceDecoder2 {
    public final int kind;

    public static final ResourceLoaderFactory DEFAULT = new ResourceLoaderFactory(0);

    public ResourceLoaderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean handles(Object object) {
        switch (this.kind) {
            case 0:
                return true;
            case 1: {
                // The cast makes a non-File model throw ClassCastException instead of returning
                // false.
                File file = (File) object;
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final LoadData decode(Object object, int i, int i2, DecodeOptions options) {
        switch (this.kind) {
            case 0:
                return new LoadData(new ObjectKey(object), new ByteBufferLoader(object, 1));
            case 1: {
                File file = (File) object;
                return new LoadData(new ObjectKey(file), new ByteBufferLoader(file, 0));
            }
            default:
                return null;
        }
    }
}
