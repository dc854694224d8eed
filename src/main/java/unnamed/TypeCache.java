/*
 * Holds an ArrayMap cache, an AtomicReference that starts out null, and a shared Glide LoadPath
 * that uses Object for every type.
 */
package unnamed;

import androidx.collection.ArrayMap;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeCache {
    /**
     * Its single DecodePath has no decoders and uses a UnitTranscoder, which passes resources
     * through unchanged.
     */
    public static final LoadPath ANY_TYPE = new LoadPath(Object.class, Object.class, Object.class,
            Collections.singletonList(
                    new DecodePath(Object.class, Object.class, Object.class,
                            Collections.EMPTY_LIST, new UnitTranscoder(), null)),
            null);
    public final ArrayMap cache = new ArrayMap<>();

    public final AtomicReference lastValue = new AtomicReference<>();
}
