/*
 * Decodes images with android.graphics.ImageDecoder from either a ByteBuffer (kind 0) or an
 * InputStream (any other kind). handles accepts the input. decode builds an ImageDecoder.Source
 * for it and hands that, with the two int arguments and the options, to
 * ImageDecoderHelper.decodeSource.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BytesOrStreamImageDecoder implements SourceDecoder {
    public final int kind;
    public final ImageDecoderHelper decoder;

    public BytesOrStreamImageDecoder(int i) {
        this.kind = i;
        // Both branches create a fresh ImageDecoderHelper, so the kind changes only how inputs are
        // cast and read.
        switch (i) {
            case 1:
                this.decoder = new ImageDecoderHelper();
                break;
            default:
                this.decoder = new ImageDecoderHelper();
                break;
        }
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions decodeOptions) {
        // Returns true for any input. The cast throws ClassCastException if obj is not the type
        // this kind expects.
        switch (this.kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                return true;
            default:
                InputStream inputStream = (InputStream) obj;
                return true;
        }
    }

    @Override
    public final Poolable decode(Object obj, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        switch (this.kind) {
            case 0:
                ImageDecoder.Source createSource = ImageDecoder.createSource((ByteBuffer) obj);
                return this.decoder.decodeSource(createSource, i, i2, decodeOptions);
            default:
                // The stream goes through ByteBufferUtil.readToBuffer first, and the result is then
                // decoded the same way as in kind 0.
                ImageDecoder.Source createSource2 = ImageDecoder.createSource(ByteBufferUtil.readToBuffer((InputStream) obj));
                return this.decoder.decodeSource(createSource2, i, i2, decodeOptions);
        }
    }
}
