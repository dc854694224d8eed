/*
 * Subclass of MediaImageHelper whose bitmap callback ignores the delivered bitmap entirely.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapTarget extends MediaImageHelper {
    public BitmapTarget(int i) {
        super(i);
    }

    @Override // unnamed.MediaImageHelper
    public final void onBitmapReady(Bitmap bitmap) {
    }
}
