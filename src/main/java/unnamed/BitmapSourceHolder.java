/*
 * Holds three untyped slots (source, target and aux) whose meaning depends on the mode fixed at
 * construction. Modes 5, 6 and 7 wrap an image source (a ByteBuffer, a buffered stream or a file
 * descriptor) so that decodeBitmap and getImageType can each read it again from the start. Mode 0
 * picks an object allocator once, and get then uses it to build instances. Mode 8 prints a chain
 * of MixedEventHandler nodes in toString, and mode 9 forwards ad listener callbacks to a wrapped
 * listener. Each method casts the slots to the types its mode stores, so callers must only use the
 * methods that match the mode.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;
import com.yufeng.listener.AdError;
import com.yufeng.listener.YFNativeAdListener;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BitmapSourceHolder implements ValueProvider, YFNativeAdListener {
    /**
     * Selects the branch taken in decodeBitmap, getImageType and toString; the listener callbacks
     * and get do not check it.
     */
    public final int mode;
    /**
     * Holds the ByteBuffer in mode 5, the MatrixHolder in mode 6, the ArrayPool in mode 7, the
     * allocator in mode 0, the label in mode 8 and the listener in mode 9.
     */
    public Object source;
    /**
     * Holds the header parser list in modes 5 and 7, the ArrayPool in mode 6, the class to build
     * in mode 0, the head node in mode 8 and the listener that receives forwarded callbacks in
     * mode 9.
     */
    public Object target;
    /**
     * Holds the parser list in mode 6, the descriptor rewinder in mode 7, the Type named in get's
     * error message in mode 0, the head node in mode 8 and the ad container in mode 9.
     */
    public Object aux;

    /**
     * Mode 2 matches no case label, so each switch takes its default branch.
     */
    public BitmapSourceHolder() {
        this.mode = 2;
    }

    private final void releaseTarget() {
    }

    private final void releaseSource() {
    }

    /**
     * Always decodes from the start of the source. Mode 5 rewinds the ByteBuffer, mode 6 resets
     * the buffered stream held in the MatrixHolder, and every other mode rewinds the file
     * descriptor. This lets getImageType read the header first without changing the decode.
     */
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        switch (this.mode) {
            case 5:
                ByteBuffer buffer = ByteBufferUtil.rewind((ByteBuffer) this.source);
                return BitmapFactory.decodeStream(ByteBufferUtil.toStream(buffer), null, options);
            case 6:
                MatrixHolder rewinder = (MatrixHolder) this.source;
                RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) rewinder.payload;
                // Without the reset, decoding would begin after any bytes an earlier header read
                // already consumed.
                stream.reset();
                return BitmapFactory.decodeStream(stream, null, options);
            default:
                return BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptorRewinder) this.aux).rewindAndGet().getFileDescriptor(), null, options);
        }
    }

    /**
     * Each callback passes straight through to the listener in target; only onError adds a step.
     */
    @Override // com.yufeng.listener.YFNativeAdListener
    public void onClick() {
        ((YFNativeAdListener) this.target).onClick();
    }

    @Override // com.yufeng.listener.YFNativeAdListener
    public void onClose() {
        ((YFNativeAdListener) this.target).onClose();
    }

    @Override // com.yufeng.listener.YFNativeAdListener
    public void onError(AdError error) {
        // The error is reported against the ad container in aux before the wrapped listener hears
        // of it.
        PermissionUtils.onAdError(error, (ViewGroup) this.aux);
        ((YFNativeAdListener) this.target).onError(error);
    }

    @Override // com.yufeng.listener.YFNativeAdListener
    public void onExposure() {
        ((YFNativeAdListener) this.target).onExposure();
    }

    @Override // com.yufeng.listener.YFNativeAdListener
    public void onLoaded() {
        ((YFNativeAdListener) this.target).onLoaded();
    }

    /**
     * Used in mode 0, where the allocator picked in the constructor builds an instance of the
     * class in target. Any exception is wrapped in a RuntimeException that names the Type held in
     * aux.
     */
    @Override
    public Object get() {
        try {
            return ((RuntimeSupport) this.source).createInstance((Class) this.target);
        } catch (Exception e) {
            throw new RuntimeException("Unable to invoke no-args constructor for " + ((Type) this.aux) + ". Registering an InstanceCreator with Gson for this type may fix this problem.", e);
        }
    }

    /**
     * Uses the same per-mode sources as decodeBitmap and hands them, with the parser list, to
     * HeaderUtil. Mode 6 and the default branch also pass the ArrayPool.
     */
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (this.mode) {
            case 5:
                return HeaderUtil.getType((List) this.target, ByteBufferUtil.rewind((ByteBuffer) this.source));
            case 6:
                List list = (List) this.aux;
                MatrixHolder rewinder = (MatrixHolder) this.source;
                RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) rewinder.payload;
                // The reset makes header parsing start at the stream's marked position even after
                // an earlier read.
                stream.reset();
                return HeaderUtil.getType(list, stream, (ArrayPool) this.target);
            default:
                return HeaderUtil.getType((List) this.target, (ParcelFileDescriptorRewinder) this.aux, (ArrayPool) this.source);
        }
    }

    /**
     * In mode 8 this prints the label, then the primary value of each node after the head. For
     * example, label Req with nodes holding 1 and int[]{2,3} gives Req{1, [2, 3]}.
     */
    @Override
    public String toString() {
        switch (this.mode) {
            case 8:
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) this.source);
                builder.append('{');
                MixedEventHandler holder = (MixedEventHandler) ((MixedEventHandler) this.target).secondary;
                String separator = "";
                while (holder != null) {
                    Object value = holder.primary;
                    builder.append(separator);
                    if (value != null && value.getClass().isArray()) {
                        // Wrapping the value in a one-element array lets deepToString format
                        // primitive and nested arrays; taking characters 1 to length-1 then drops
                        // the outer brackets, so "[[2, 3]]" becomes "[2, 3]".
                        String arrays = Arrays.deepToString(new Object[]{value});
                        builder.append((CharSequence) arrays, 1, arrays.length() - 1);
                    } else {
                        builder.append(value);
                    }
                    holder = (MixedEventHandler) holder.secondary;
                    separator = ", ";
                }
                builder.append('}');
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Stores the slots exactly as given, so the caller must place them in the layout the chosen
     * mode expects.
     */
    public BitmapSourceHolder(int i, Object obj, Object obj2, Object obj3) {
        this.mode = i;
        this.source = obj;
        this.target = obj2;
        this.aux = obj3;
    }

    /**
     * The listener is also put in source, but the callbacks read only target.
     */
    public BitmapSourceHolder(YFNativeAdListener yFNativeAdListener, ViewGroup viewGroup) {
        this.mode = 9;
        this.target = yFNativeAdListener;
        this.aux = viewGroup;
        this.source = yFNativeAdListener;
    }

    /**
     * Target and aux share one head node; toString starts at the node after it, so the head's own
     * value is never printed.
     */
    public BitmapSourceHolder(String str) {
        this.mode = 8;
        MixedEventHandler head = new MixedEventHandler(8);
        this.target = head;
        this.aux = head;
        this.source = str;
    }

    /**
     * Both null checks run before any slot is set. The stream and pool are wrapped in a
     * MatrixHolder, whose payload the read methods later cast to RecyclableBufferedInputStream and
     * reset.
     */
    public BitmapSourceHolder(LimitedInputStream limitedInputStream, ArrayList arrayList, ArrayPool pool) {
        this.mode = 6;
        RuntimeSupport.checkNotNull(pool, "Argument must not be null");
        this.target = pool;
        RuntimeSupport.checkNotNull(arrayList, "Argument must not be null");
        this.aux = arrayList;
        this.source = new MatrixHolder(limitedInputStream, pool);
    }

    /**
     * Mode 0: tries allocation strategies in a fixed order, and any exception moves on to the next
     * one.
     */
    public BitmapSourceHolder(Class rawType, Type type) {
        this.mode = 0;
        this.target = rawType;
        this.aux = type;
        // use the first instantiation strategy this runtime supports
        RuntimeSupport allocator;
        try {
            // First choice: the sun.misc.Unsafe singleton read reflectively, together with its
            // allocateInstance method.
            Class<?> cls = Class.forName("sun.misc.Unsafe");
            Field declaredField = cls.getDeclaredField("theUnsafe");
            declaredField.setAccessible(true);
            allocator = new ReflectMethodAdapter(declaredField.get(null), cls.getMethod("allocateInstance", Class.class));
        } catch (Exception e) {
            try {
                // Second choice: the hidden getConstructorId and newInstance pair on
                // ObjectStreamClass.
                Method declaredMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                declaredMethod.setAccessible(true);
                // The constructor id is taken for Object, not for the target class.
                int constructorId = ((Integer) declaredMethod.invoke(null, Object.class)).intValue();
                Method declaredMethod2 = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, Integer.TYPE);
                declaredMethod2.setAccessible(true);
                allocator = new StaticMethodInvoker(constructorId, declaredMethod2);
            } catch (Exception e2) {
                try {
                    // Third choice: the private two-class newInstance method on ObjectInputStream.
                    Method declaredMethod3 = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    declaredMethod3.setAccessible(true);
                    allocator = new ReflectiveLookup(declaredMethod3);
                } catch (Exception e3) {
                    // Used only when all three reflective lookups above have thrown.
                    allocator = new UnsafeInstantiator();
                }
            }
        }
        this.source = allocator;
    }

    /**
     * Mode 7: the descriptor is wrapped in a rewinder so each decode or header read starts from
     * the beginning of the file.
     */
    public BitmapSourceHolder(ParcelFileDescriptor parcelFileDescriptor, ArrayList arrayList, ArrayPool pool) {
        this.mode = 7;
        RuntimeSupport.checkNotNull(pool, "Argument must not be null");
        this.source = pool;
        RuntimeSupport.checkNotNull(arrayList, "Argument must not be null");
        this.target = arrayList;
        this.aux = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }
}
