package unnamed;

import android.content.res.Resources;

/**
 * Wraps a bitmap resource; the drawable for it is made with resources only when asked for.
 */
public final class LazyDrawableResource implements ImageResource {
    public final Resources resources;
    public final ImageResource bitmapResource;

    public LazyDrawableResource(Resources resources, ImageResource bitmapResource) {
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }
}
