/*
 * Implements ImageTypeParser so that only the EXIF orientation is read. Both getType overloads
 * report UNKNOWN without reading their input. parseStream reads the orientation tag through
 * ExifInterface, and parseBuffer turns the buffer into a stream and delegates to it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifOrientationParser implements ImageTypeParser {
	@NonNull
	@Override
	public ImageHeaderParser.ImageType getType(@NonNull InputStream is) {
		return ImageHeaderParser.ImageType.UNKNOWN;
	}

	@NonNull
	@Override
	public ImageHeaderParser.ImageType getType(@NonNull ByteBuffer byteBuffer) {
		return ImageHeaderParser.ImageType.UNKNOWN;
	}

	@Override
	public int parseStream(InputStream is, ArrayPool byteArrayPool) {
		try {
			ExifInterface exif = new ExifInterface(is);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// A missing tag yields the default 1. A stored 0, which is ExifInterface's undefined
			// orientation, is returned as -1.
			return orientation != 0 ? orientation : -1;
		} catch (Throwable thrown) {
			// The throw here is never reached, because sneakyThrow itself throws the original
			// failure.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public int parseBuffer(ByteBuffer byteBuffer, ArrayPool byteArrayPool) {
		// ByteBufferUtil.toStream exposes the buffer as a stream, so both entry points share the
		// same parsing and error behaviour.
		return parseStream(com.bumptech.glide.util.ByteBufferUtil.toStream(byteBuffer), byteArrayPool);
	}

	// Rethrows any exception (including a checked IOException) unchanged.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
