/*
 * Gives a callback data in one of two ways, chosen by kind. Kind 0 treats the source as a File and
 * memory-maps it into a ByteBuffer. Any other kind passes the source object through unchanged.
 * getDataSource reports 1 for every kind.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Maps a file into a {@link ByteBuffer} (kind 0) or hands back the wrapped object as is. */
public final class ByteBufferLoader implements DataFetcher {

    public final int kind;

    public final Object source;

    public ByteBufferLoader(Object data, int kind) {
        this.kind = kind;
        this.source = data;
    }

  @Override
  public Class getDataClass() {
      switch (kind) {
          case 0:
              return ByteBuffer.class;
          default:
              // For pass-through kinds the reported class is the source's runtime class, matching
              // the object loadData hands to onSuccess.
              return ((Class) source.getClass());
      }
  }

  @Override
  public void cleanup() {
      int n = this.kind;
      return;
  }

    @Override
    public void cancel() {
        int n = this.kind;
    }

    @Override
    public int getDataSource() {
        switch (kind) {
            case 0:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public void loadData(Priority priority, ResultCallback2 callback) {
        switch (kind) {
            case 0:
                try {
                    // Kind 0 needs a File source for this cast. An IOException from mapping is
                    // routed to onError2 rather than onSuccess.
                    callback.onSuccess(ByteBufferUtil.mapFile((File) source));
                } catch (IOException e) {
                    Log.isLoggable("ByteBufferFileLoader", 3);
                    callback.onError2(e);
                }
                return;
            default:
                callback.onSuccess(source);
                return;
        }
    }
}
