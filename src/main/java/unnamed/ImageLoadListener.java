/*
 * Receives the outcome of an image load: a failure, or a bitmap with its BitmapPool.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageLoadListener {

    void onLoadFailed();

    void onBitmapLoaded(BitmapPool deferredLoader, Bitmap bitmap);

}
