/*
 * Keeps a deque of cleared GifHeaderParser objects, and recycle is synchronized so several threads
 * can return parsers.
 */
package unnamed;

import java.util.ArrayDeque;
import com.bumptech.glide.gifdecoder.GifHeaderParser;

public final class ObjectPool2 {
    public final ArrayDeque pool;

    public ObjectPool2(int capacity) {
        // The argument only picks the initial deque size: 1 gives the default, and any other value
        // gives 0.
        switch (capacity) {
            case 1 -> {
                pool = new ArrayDeque();
            }
            default -> {
                char[] chars = CharArrayHolder.chars;
                pool = new ArrayDeque(0);
            }
        }
    }

    public synchronized void recycle(GifHeaderParser gifParser) {
        gifParser.clear();
        pool.offer(gifParser);
    }
}
