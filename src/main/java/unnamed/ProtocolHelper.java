/*
 * Bundles several small strategies behind one class whose kind field selects behavior in create()
 * and createRequestManager(); the other instance methods ignore it. Static helpers encode a
 * protocol list as length-prefixed names and binary-search a sorted, newline-separated byte table
 * for a dot-joined label sequence. The GIF methods copy a GIF drawable's source bytes into a bytes
 * resource or write them to a file, and the remaining callbacks are no-ops or return constants.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.pool.FactoryPools.Factory;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Protocol;
import okhttp3.internal.Util;

import okio.Buffer;

public final class ProtocolHelper implements SortableItem, ActivityCallback, ImageLoadListener, Combiner, Resettable, Factory, RequestManagerTreeNode {
    public final int kind;

    public ProtocolHelper(int i) {
        this.kind = i;
    }

    // Each protocol name is written with a one-byte length prefix.
    public static byte[] encodeProtocols(List protocols) {
        SharedUtils.checkNotNullParameter(protocols, "protocols");
        // Example: a name list holding only "h2" yields the three bytes 2, 'h', '2'. The prefix
        // comes from name.length(), the char count of the name.
        Buffer buffer = new Buffer();
        ArrayList names = filterProtocols(protocols);
        int size = names.size();
        for (int i = 0; i < size; i++) {
            String name = (String) names.get(i);
            buffer.writeByte(name.length());
            buffer.writeUtf8(name);
        }
        return buffer.readByteArray();
    }

    public static ArrayList filterProtocols(List protocols) {
        SharedUtils.checkNotNullParameter(protocols, "protocols");
        Iterable<Protocol> iterable = protocols;
        ArrayList supported = new ArrayList();
        // HTTP_1_0 is dropped and the other protocols keep their order.
        for (Protocol protocol : iterable) {
            if (protocol != Protocol.HTTP_1_0) {
                supported.add(protocol);
            }
        }
        Iterable<Protocol> supportedProtocols = supported;
        ArrayList names = new ArrayList(ListFactory.copyList(supportedProtocols));
        // Each remaining protocol is appended as its toString() name, the form that
        // encodeProtocols writes.
        for (Protocol protocol2 : supportedProtocols) {
            names.add(protocol2.toString());
        }
        return names;
    }

    // Binary search over newline-separated entries for the given labels.
    public static final String lookupSuffix(byte[] entries, byte[][] labels, int labelIndex) {
        int end;
        // Entries must be sorted by byte value and each must end with a newline (byte 10), the
        // last one included, because the forward scan reads until it finds one. low and high are
        // byte offsets, not entry indexes.
        int high = entries.length;
        int low = 0;
        while (low < high) {
            int mid = (low + high) / 2;
            // mid backs up to the preceding newline, or to -1 for the first entry, so start is the
            // first byte of an entry.
            while (mid > -1 && entries[mid] != 10) {
                mid--;
            }
            int start = mid + 1;
            int offset = 1;
            while (true) {
                end = start + offset;
                if (entries[end] != 10) {
                    offset++;
                } else {
                    break;
                }
            }
            int entryLength = end - start;
            int label = labelIndex;
            boolean expectDot = false;
            int byteIndex = 0;
            int compared = 0;
            int diff;
            // Compares the labels from labelIndex onward, joined by dots, with the entry byte by
            // byte as unsigned values. Example: labels {"co","uk"} against entry "co.uk": after
            // "co" the label ends, so label becomes 1, byteIndex becomes -1 and a '.' (46) is
            // compared next; then "uk" matches and compared reaches the entry length 5.
            while (true) {
                int byteValue;
                if (expectDot) {
                    byteValue = 46;
                    expectDot = false;
                } else {
                    byte labelByte = labels[label][byteIndex];
                    byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
                    byteValue = labelByte & 255;
                }
                byte entryByte = entries[start + compared];
                byte[] emptyBytes2 = Util.EMPTY_BYTE_ARRAY;
                diff = byteValue - (entryByte & 255);
                if (diff != 0) {
                    break;
                }
                compared++;
                byteIndex++;
                if (compared == entryLength) {
                    break;
                }
                if (labels[label].length != byteIndex) {
                    continue;
                } else if (label == labels.length - 1) {
                    break;
                } else {
                    label++;
                    // byteIndex is -1 because the dot step still increments it, so the next label
                    // starts at index 0.
                    byteIndex = -1;
                    expectDot = true;
                }
            }
            // A negative diff means the labels sort before this entry, so the search keeps the
            // half before it; a positive diff resumes past the entry's newline.
            if (diff >= 0) {
                if (diff > 0) {
                    low = end + 1;
                } else {
                    // With an equal common prefix the shorter side sorts first. In the "co.uk"
                    // example both remainders are 0, so the entry text is returned; null means no
                    // entry matched exactly.
                    int entryRemaining = entryLength - compared;
                    int labelsRemaining = labels[label].length - byteIndex;
                    int labelCount = labels.length;
                    for (int j = label + 1; j < labelCount; j++) {
                        labelsRemaining += labels[j].length;
                    }
                    if (labelsRemaining < entryRemaining) {
                        high = mid;
                    } else if (labelsRemaining > entryRemaining) {
                        low = end + 1;
                    } else {
                        Charset charset = StandardCharsets.UTF_8;
                        SharedUtils.checkNotNullExpressionValue(charset, "UTF_8");
                        return new String(entries, start, entryLength, charset);
                    }
                }
            } else {
                high = mid;
            }
        }
        return null;
    }

    public static boolean isDalvik() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    @Override
    public Object create() {
        // Kind 16 gets an ArrayPoolFactory; any other kind gets a new Hmac over a fresh SHA-256
        // digest, and a missing algorithm is rethrown unchecked.
        switch (this.kind) {
            case 16:
                return new ArrayPoolFactory();
            default:
                try {
                    return new Hmac(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public int sortOrder(DecodeOptions decodeOptions) {
        return 1;
    }

    @Override
    public void apply(FragmentActivity fragmentActivity) {
    }

    @Override
    public void onBitmapLoaded(BitmapPool bitmapPool, Bitmap bitmap) {
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void reset(Object obj) {
    }

    // As a request manager's tree node it has no descendants.
    @Override
    public Set<RequestManager> getDescendants() {
        return Collections.emptySet();
    }

    public RequestManager createRequestManager(Glide glide, Lifecycle lifecycle, ProtocolHelper protocolHelper, Context context) {
        // Kind 9 builds a HighPriorityRequestManager; every other kind builds a plain
        // RequestManager from the same arguments.
        switch (this.kind) {
            case 9:
                return new HighPriorityRequestManager(glide, lifecycle, protocolHelper, context);
            default:
                return new RequestManager(glide, lifecycle, protocolHelper, context);
        }
    }

    // Copies the GIF's source bytes, reusing the backing array when it spans the whole buffer.
    @Override
    public Poolable combine(Poolable cacheResource, DecodeOptions decodeOptions) {
        byte[] bytes;
        ByteBuffer buffer = ((GifDrawable) cacheResource.get()).getBuffer().asReadOnlyBuffer();
        TrieNode trieNode = null;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            byte[] array = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int limit = buffer.limit();
            // trieNode records the array, offset and limit. The array is reused below only when
            // the offset is 0 and the limit equals the array length, that is, when the buffer
            // covers the whole array.
            trieNode = new TrieNode(0);
            trieNode.children = array;
            trieNode.count = arrayOffset;
            trieNode.index = limit;
        }
        if (trieNode != null && trieNode.count == 0 && trieNode.index == ((byte[]) trieNode.children).length) {
            bytes = buffer.array();
        } else {
            // Copies limit() bytes from position 0 of a fresh view, so the result holds everything
            // up to the limit whatever the buffer's current position is.
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            byte[] data = new byte[copy.limit()];
            ((java.nio.Buffer) copy).position(0);
            copy.get(data);
            bytes = data;
        }
        return new BytesResource(bytes);
    }

    @Override
    public boolean encode(Object obj, File file, DecodeOptions decodeOptions) {
        // Writes the drawable's source bytes to the file; an IOException gives false instead of
        // propagating.
        GifDrawable gifDrawable = (GifDrawable) ((Poolable) obj).get();
        try {
            ByteBufferUtil.writeToFile(gifDrawable.getBuffer().asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            Log.isLoggable("GifEncoder", 5);
            return false;
        }
    }
}
