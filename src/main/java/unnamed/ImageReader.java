/*
 * Loads images from a content Uri and decodes base64 image data URLs; each shared instance also
 * serves as one of several small strategy objects, with the `type` field choosing the branch in
 * each switch. readImageFromUri reads the first bytes of the Uri and returns the raw bytes for GIF
 * or animated WebP. Any other image goes to compressUriToJpeg, which decodes it at reduced size,
 * scales it and re-encodes it as JPEG. The instance methods turn byte arrays into a ByteBuffer or
 * stream, write a ByteBuffer to a file, allocate and recycle bitmaps, create empty collections,
 * adapt SSL sockets and handle SDP callbacks during call setup. For type 17, onCreateSuccess sets
 * the local description and then sends the offer.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.net.ssl.SSLSocket;

import com.bumptech.glide.util.ByteBufferUtil;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class ImageReader implements Marker3, Combiner, TlsSocketProvider, dc2, luV, ByteCodec, FileEncoder, SdpObserver, ValueProvider {
    /**
     * These constants differ only in type, and none of their values (0, 1, 2, 4, 6, 7, 8, 9) is a
     * case tested below. Each of them therefore takes every default branch: InputStream for
     * getType, ByteArrayInputStream for decode and ConcurrentSkipListMap for get.
     */
    public static final ImageReader byteBufferType = new ImageReader(0);
    public static final ImageReader inputStreamType = new ImageReader(1);
    public static final ImageReader bitmapType = new ImageReader(2);
    public static final ImageReader rawDataType = new ImageReader(4);
    public static final ImageReader collectionType = new ImageReader(6);
    public static final ImageReader mapType = new ImageReader(7);
    public static final ImageReader streamType = new ImageReader(8);
    public static final ImageReader fileType = new ImageReader(9);
    public static ImageReader instance = null;
    // Selects which behaviour this shared instance provides in the switches below.
    public final int type;

    public ImageReader(int type) {
        this.type = type;
    }

    /**
     * Returns JPEG bytes whose longer side is at most toSize. It returns null when the Uri cannot
     * be opened, the bounds are not positive or decoding yields no bitmap, and also when any
     * Exception is thrown. The Uri is opened twice, once for the bounds and once for the pixels,
     * and quality goes straight to Bitmap.compress.
     */
    public static byte[] compressUriToJpeg(Context context, Uri uri, int toSize, int quality) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            // First pass only reads the image bounds.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream is = context.getContentResolver().openInputStream(uri);
            if (is == null) {
                return null;
            }
            try {
                // With inJustDecodeBounds set, this call only fills outWidth and outHeight. On
                // failure, closeFinally closes the stream and keeps t as the primary error before
                // it is rethrown.
                BitmapFactory.decodeStream(is, null, options);
            } catch (Throwable t) {
                CloseableKt.closeFinally(is, t);
                throw t;
            }
            is.close();
            int outWidth = options.outWidth;
            int outHeight;
            if (outWidth <= 0 || (outHeight = options.outHeight) <= 0) {
                return null;
            }
            int maxDim = Math.max(outWidth, outHeight);
            // Largest power of two that keeps the longer side at or above toSize.
            int sample = 1;
            while (true) {
                int next = sample * 2;
                // The sample size doubles while the sampled longer side stays at or above toSize.
                // For maxDim 4000 and toSize 512: next 2 gives 2000 and next 4 gives 1000, both
                // kept; next 8 gives 500 < 512, so sample stays 4. Images with maxDim below
                // 2*toSize keep sample 1.
                if (maxDim / next < toSize) {
                    break;
                }
                sample = next;
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // Sampling only gets near the target, giving about 1000 px in the example. The exact
            // size is set by the scaling step below.
            decodeOptions.inSampleSize = sample;
            InputStream is2 = context.getContentResolver().openInputStream(uri);
            if (is2 == null) {
                return null;
            }
            Bitmap bmp;
            try {
                bmp = BitmapFactory.decodeStream(is2, null, decodeOptions);
            } catch (Throwable t) {
                CloseableKt.closeFinally(is2, t);
                throw t;
            }
            is2.close();
            if (bmp != null) {
                Bitmap scaled = bmp;
                int bmpW = scaled.getWidth();
                int maxSide = Math.max(bmpW, scaled.getHeight());
                float scale = (float) toSize / maxSide;

                // The scale is below 1 only when the decoded image exceeds toSize, so smaller
                // images are never enlarged. In the example, 512/1000 = 0.512 turns 1000 px into
                // 512 px. Clamping to 1 stops a very thin image from scaling to zero width or
                // height.
                if (scale < 1.0f) {
                    int newW = (int) (scaled.getWidth() * scale);
                    int newW2 = newW < 1 ? 1 : newW;
                    int newH = (int) (scaled.getHeight() * scale);
                    int newH2 = newH < 1 ? 1 : newH;
                    Bitmap resized = Bitmap.createScaledBitmap(scaled, newW2, newH2, true);
                    // Bitmap.createScaledBitmap may return the same object it was given. Recycling
                    // only a different one avoids recycling the bitmap that is about to be
                    // compressed.
                    if (!Intrinsics.areEqual(resized, scaled)) {
                        scaled.recycle();
                    }
                    bmp = resized;
                }

                Bitmap src = bmp;

                Intrinsics.checkNotNull(src);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                src.compress(Bitmap.CompressFormat.JPEG, quality, baos);

                // The bitmap is recycled once compressed, so the caller receives only the byte
                // array.
                src.recycle();
                return baos.toByteArray();
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Returns the image bytes paired with a file-type tag ("gif", "webp" or "jpg"), or null on any
     * failure. The Uri is opened once to read the header, then again for the full bytes or for
     * compression.
     */
    public static ObjectPair readImageFromUri(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            InputStream header = context.getContentResolver().openInputStream(uri);
            if (header == null) {
                return null;
            }
            // Sniff the first bytes to tell GIF and animated WebP from other images.
            String head;
            try {
                byte[] hbuf = new byte[64];
                int got = 0;
                while (got < 64) {
                    // The loop reads until 64 bytes or the end of the stream, so a shorter file
                    // gives a shorter head. The bytes are turned into text only so the ASCII tags
                    // can be searched.
                    int r = header.read(hbuf, got, 64 - got);
                    if (r < 0) break;
                    got += r;
                }
                head = new String(hbuf, 0, got, StandardCharsets.UTF_8);
            } catch (Throwable t) {
                CloseableKt.closeFinally(header, t);
                throw t;
            }
            header.close();
            // GIF bytes are returned untouched, so every frame is kept.
            if (StringsKt.startsWith(head, "GIF8", false)) {
                InputStream stream = context.getContentResolver().openInputStream(uri);
                if (stream == null) {
                    return null;
                }
                byte[] byBytes;
                try {
                    byBytes = ByteStreamsKt.readBytes(stream);
                } catch (Throwable t) {
                    CloseableKt.closeFinally(stream, t);
                    throw t;
                }
                stream.close();
                if (byBytes != null) {
                    return new ObjectPair(byBytes, "gif");
                }
                return null;
            } else if (StringsKt.contains(head, "WEBP", false) && StringsKt.contains(head, "ANMF", false)) {
                InputStream inputStream = context.getContentResolver().openInputStream(uri);
                if (inputStream == null) {
                    return null;
                }
                byte[] byBytes2;
                try {
                    byBytes2 = ByteStreamsKt.readBytes(inputStream);
                } catch (Throwable t) {
                    CloseableKt.closeFinally(inputStream, t);
                    throw t;
                }
                inputStream.close();
                if (byBytes2 != null) {
                    return new ObjectPair(byBytes2, "webp");
                }
                return null;
            } else {
                // Every other format is downscaled to a 512 px longer side at JPEG quality 85.
                byte[] compressed = compressUriToJpeg(context, uri, 512, 85);
                if (compressed != null) {
                    return new ObjectPair(compressed, "jpg");
                }
                return null;
            }
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * For "data:image/png;base64,AAAA", meta is "data:image/png;base64" and "AAAA" is decoded.
     * Each malformed form throws IllegalArgumentException with its own message.
     */
    public static ByteArrayInputStream decodeBase64DataUrl(String input) {
        int commaIndex;
        if (!input.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // The first comma splits header from payload; a comma cannot occur in base64 data.
        int commaIndex2 = input.indexOf(44);
        if (commaIndex2 != -1) {
            commaIndex = commaIndex2;
        } else {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        String meta = input.substring(0, commaIndex);
        if (!meta.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        String data = input.substring(commaIndex + 1);
        // Flag 0 is the default base64 alphabet. Malformed base64 makes Base64.decode throw
        // IllegalArgumentException.
        byte[] decodedBytes = Base64.decode(data, 0);
        return new ByteArrayInputStream(decodedBytes);
    }

    private final void release() {
    }

    private final void logError(String str) {
    }

    private final void reset() {
    }

    private final void logMessage(String str) {
    }

    @Override
    public void Ieu(int level) {
    }

    @Override
    public Class getType() {
        // Type 13 pairs with the ByteBuffer branch of decode; every other type, including all
        // shared constants, reports InputStream.
        switch (this.type) {
            case 13:
                return ByteBuffer.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public Poolable combine(Poolable r, DecodeOptions decodeOptions) {
        // Returns r unchanged and ignores decodeOptions.
        return r;
    }

    @Override
    public void Wec(LifecycleCallbacks event) {
        // Forwards the event by calling onStart on it.
        event.onStart();
    }

    @Override
    public void b2i(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public Bitmap c2c(int width, int height, Bitmap.Config config) {
        // c2c and hxn both allocate a new bitmap on every call; nothing is pooled, and b2i frees a
        // bitmap by recycling it.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public Bitmap hxn(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public SslPlatform createAdapter(SSLSocket sslSocket) throws NoSuchMethodException {
        // Walks up the superclass chain, starting at the socket's own class, until a class has the
        // simple name OpenSSLSocketImpl. An AssertionError is thrown if the chain ends first.
        Class oriCls = sslSocket.getClass();
        Class cls = oriCls;
        while (!cls.getSimpleName().equals("OpenSSLSocketImpl")) {
            cls = cls.getSuperclass();
            if (cls == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + oriCls);
            }
        }
        return new Vxc(cls);
    }

    @Override
    public void onCreateFailure(String s3) {
        // Only type 17, the call-setup observer, reacts; it shows a fixed failure status through
        // CallSession. Other types ignore the failure.
        switch (this.type) {
            case 17: {
                CallSession manager = CallSession.INSTANCE;
                CallSession.showStatus("呼叫建立失败");
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        switch (this.type) {
            case 17: {
                // The type-17 path runs when an offer has been created. The description is applied
                // locally, but only if a peer connection exists, and is then sent as an "offer"
                // signal either way.
                Intrinsics.checkNotNullParameter(sessionDescription, "desc");
                PeerConnection connection = CallSession.peerConnection;
                if (connection != null) {
                    // A new type-18 instance observes setLocalDescription. Its failure callbacks
                    // take the default branches, so failures of this step show no status.
                    connection.setLocalDescription(new ImageReader(18), sessionDescription);
                }
                String str = sessionDescription.description;
                Intrinsics.checkNotNullExpressionValue(str, "description");
                CallSession.sendSignal("offer", str, null);
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(sessionDescription, "desc");
                return;
        }
    }

    @Override
    public void onSetFailure(String s3) {
        switch (this.type) {
            case 17: {
                CallSession manager = CallSession.INSTANCE;
                CallSession.showStatus("呼叫建立失败");
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onSetSuccess() {
        int type = this.type;
    }

    @Override
    public Object get() {
        // Each call returns a new empty container. Types 19 to 26 select one kind each; every
        // other type gets a ConcurrentSkipListMap.
        switch (this.type) {
            case 19:
                return new ConcurrentHashMap<>();
            case 20:
                return new TreeMap<>();
            case 21:
                return new LinkedHashMap<>();
            case 22:
                return new AvlTreeMap();
            case 23:
                return new TreeSet<>();
            case 24:
                return new LinkedHashSet<>();
            case 25:
                return new ArrayDeque<>();
            case 26:
                return new ArrayList<>();
            default:
                return new ConcurrentSkipListMap<>();
        }
    }

    @Override
    public Object decode(byte[] bArr) {
        switch (this.type) {
            case 13:
                // Both branches wrap bArr without copying, so later changes to the array show
                // through the result.
                return ByteBuffer.wrap(bArr);
            default:
                return new ByteArrayInputStream(bArr);
        }
    }

    @Override
    public void thp(LifecycleCallbacks event) {
    }

    @Override
    public boolean matches(SSLSocket javaSsl) {
        // True only when the socket's class name starts with the given package prefix.
        return StringsKt.startsWith(javaSsl.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public boolean encode(Object data, File file, DecodeOptions options) {
        // data must be a ByteBuffer or the cast throws ClassCastException. Success returns true
        // and an IOException while writing returns false.
        ByteBuffer data2 = (ByteBuffer) data;
        try {
            ByteBufferUtil.toFile(data2, file);
            return true;
        } catch (IOException exception) {
            Log.isLoggable("ByteBufferEncoder", 3);
            return false;
        }
    }
}
