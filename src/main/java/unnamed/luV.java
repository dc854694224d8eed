package unnamed;

import android.graphics.Bitmap;

/**
 * Pool of reusable bitmaps: b2i returns one to the pool, c2c and hxn hand one out (hxn without
 * clearing its pixels).
 */
public interface luV {
    void b2i(Bitmap bitmap);

    Bitmap c2c(int width, int height, Bitmap.Config config);

    Bitmap hxn(int width, int height, Bitmap.Config config);

    void clearMemory();

    void Ieu(int level);
}
