/*
 * Static helpers move bytes between files, streams and NIO buffers: mapFile maps a whole file
 * read-only, writeToFile writes a buffer's full content, and readToBuffer drains a stream into a
 * direct buffer. writeToFile rewinds its buffer before writing, and readToBuffer returns its
 * buffer rewound. readToBuffer shares one scratch array across calls through BUFFER_POOL. Channels
 * and files opened here are closed before returning, with close errors ignored.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ByteBufferUtil {
    /**
     * Holds at most one idle read array; a caller takes it by swapping in null, so two threads
     * never use the same array at once.
     */
    public static final AtomicReference<byte[]> BUFFER_POOL = new AtomicReference<>();

    public static MappedByteBuffer mapFile(File file) throws IOException {
        RandomAccessFile raf = null;
        FileChannel fileChannel = null;
        try {
            long fileLength = file.length();
            // The limit is Integer.MAX_VALUE because a MappedByteBuffer is indexed by int.
            if (fileLength > 2147483647L) {
                throw new IOException("File too large to map into memory");
            }
            // An empty file is refused with its own message rather than mapped.
            if (fileLength == 0) {
                throw new IOException("File unsuitable for memory mapping");
            }
            raf = new RandomAccessFile(file, "r");
            fileChannel = raf.getChannel();
            MappedByteBuffer byteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, fileLength).load();
            // The mapping stays valid after its channel and file close, so both are closed at
            // once.
            try {
                fileChannel.close();
            } catch (IOException iOException) {
            }
            try {
                raf.close();
                return byteBuffer;
            } catch (IOException iOException2) {
                return byteBuffer;
            }
        } catch (Throwable th) {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException iOException3) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException iOException4) {
                }
            }
            throw th;
        }
    }

    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        FileChannel fileChannel = null;
        RandomAccessFile raf = null;
        // Rewinding first writes everything from index 0 up to the limit, whatever position the
        // caller left.
        rewind(buffer);
        try {
            raf = new RandomAccessFile(file, "rw");
            fileChannel = raf.getChannel();
            fileChannel.write(buffer);
            // force(false) pushes file content to the device without requiring metadata updates.
            fileChannel.force(false);
            fileChannel.close();
            raf.close();
        } finally {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException iOException) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException iOException2) {
                }
            }
        }
    }

    /**
     * Sets only the position to 0 and keeps the limit; calling through Buffer links to the method
     * every Java runtime has, not the covariant ByteBuffer override.
     */
    public static ByteBuffer rewind(ByteBuffer buffer) {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    public static ByteBuffer readToBuffer(InputStream is) throws IOException {
        int n;
        ByteArrayOutputStream os = new ByteArrayOutputStream(16384);
        AtomicReference<byte[]> atomicReference = BUFFER_POOL;
        byte[] buffer = atomicReference.getAndSet(null);
        if (buffer == null) {
            buffer = new byte[16384];
        }
        while (true) {
            n = is.read(buffer);
            if (n < 0) {
                break;
            }
            os.write(buffer, 0, n);
        }
        // The array goes back only after a full read; if read throws, it is dropped and a later
        // call allocates a new one.
        atomicReference.set(buffer);
        byte[] bytes = os.toByteArray();
        // The direct buffer is sized exactly to the data, e.g. 40000 bytes give capacity 40000,
        // and is rewound after put.
        return rewind(ByteBuffer.allocateDirect(bytes.length).put(bytes));
    }
}
