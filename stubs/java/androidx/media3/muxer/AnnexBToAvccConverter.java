// Stand-in for media3-muxer's AnnexBToAvccConverter (not served here).
package androidx.media3.muxer;

import java.nio.ByteBuffer;

public interface AnnexBToAvccConverter {
    ByteBuffer process(ByteBuffer input);
}
