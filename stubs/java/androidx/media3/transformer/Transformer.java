// Stand-in for media3-transformer's Transformer (not served here): start copies the input unchanged to the output file.
package androidx.media3.transformer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.MediaItem;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Transformer {
    public interface Listener {
        void onCompleted(Composition composition, ExportResult exportResult);

        void onError(Composition composition, ExportResult exportResult, ExportException exportException);
    }

    /** The mime types and encoder settings are accepted; the copy re-encodes nothing, so they don't change the output. */
    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        // The listener set's iteration-finished events, which do nothing.
        public static void c2c(Listener listener, androidx.media3.common.FlagSet flags) {
        }

        public static void Ipw(Listener listener, androidx.media3.common.FlagSet flags) {
        }

        public static void tim(Listener listener, androidx.media3.common.FlagSet flags) {
        }

        public Builder setVideoMimeType(String mimeType) {
            return this;
        }

        public Builder setAudioMimeType(String mimeType) {
            return this;
        }

        public Builder setEncoderFactory(DefaultEncoderFactory encoderFactory) {
            return this;
        }

        public Transformer build() {
            return new Transformer(context);
        }
    }

    private final Context context;
    // Listeners are called on the looper of the thread that built the transformer, as media3 does.
    private final Handler handler;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean cancelled;

    Transformer(Context context) {
        this.context = context;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Exports on a background thread; after cancel no listener is called. */
    public void start(EditedMediaItem editedMediaItem, String path) {
        Composition composition = new Composition(editedMediaItem);
        MediaItem.LocalConfiguration local = editedMediaItem.mediaItem.localConfiguration;
        new Thread(() -> {
            ExportException error = null;
            try (InputStream in = context.getContentResolver().openInputStream(local.uri);
                 OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | RuntimeException e) {
                error = new ExportException("Export failed: " + e.getMessage(), e);
            }
            ExportException failure = error;
            handler.post(() -> {
                if (cancelled) return;
                for (Listener listener : listeners) {
                    if (failure == null) listener.onCompleted(composition, new ExportResult());
                    else listener.onError(composition, new ExportResult(), failure);
                }
            });
        }, "Transformer").start();
    }

    public void cancel() {
        cancelled = true;
    }
}
