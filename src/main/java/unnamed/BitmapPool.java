/*
 * Contract for a Bitmap pool: put bitmaps in, take them by size and config, trim or clear.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool
{
    void trimMemory(final int p0);
    
    void put(final Bitmap p0);
    
    Bitmap getDirty(final int p0, final int p1, final Bitmap.Config p2);

    void clearMemory();
    
    Bitmap getCleared(final int p0, final int p1, final Bitmap.Config p2);
}
