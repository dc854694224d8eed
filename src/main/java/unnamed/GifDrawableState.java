/*
 * Holds the GifFrameLoader shared by GIF drawables so Android can create new drawables from a
 * constant state. Both newDrawable overloads build a GifDrawable around this same state and ignore
 * the Resources argument, so every copy shares one frame source.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class GifDrawableState extends Drawable.ConstantState {
    public final GifFrameLoader gifSource;

    public GifDrawableState(GifFrameLoader gifFrameLoader) {
        this.gifSource = gifFrameLoader;
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return new GifDrawable(this);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new GifDrawable(this);
    }
}
