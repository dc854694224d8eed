/*
 * Maps a Poolable to a transformed one for a target width and height.
 */
package unnamed;

import android.content.Context;

public interface ResourceTransformer extends CacheKey2 {
    Poolable transform(Context context, Poolable poolable, int width, int height);
}
