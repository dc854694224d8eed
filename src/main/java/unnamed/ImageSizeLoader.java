/*
 * A Glide request listener that records a loaded image's width-to-height ratio in the activity's
 * imageAspectRatio map under the given key. Load failures record nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import com.example.veyra.PostDetailActivity;

public final class ImageSizeLoader implements ResultListener {
    public final PostDetailActivity activity;
    public final String key;

    public ImageSizeLoader(PostDetailActivity postDetailActivity, String str) {
        this.activity = postDetailActivity;
        this.key = str;
    }

    @Override
    public final void onProgress(Object obj, Object obj2, Target imageTarget, int i) {
        // The resource must be a Drawable; any other type fails with ClassCastException.
        Drawable drawable = (Drawable) obj;
        KotlinSupport.checkParameter(obj2, "model");
        KotlinSupport.checkParameter(imageTarget, "target");
        KotlinSupport.checkParameter(i, "dataSource");
        // Non-positive sizes, such as -1 for drawables without an intrinsic size, are skipped,
        // which also avoids dividing by zero. The float cast prevents integer division: 1200 by
        // 800 stores 1.5.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            this.activity.imageAspectRatio.put(this.key, Float.valueOf((float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight()));
        }
    }

    @Override
    public final void onResult(GlideException loadFailure, Target imageTarget) {
        // Only the target is validated, so a ratio stored earlier for this key stays in place.
        KotlinSupport.checkParameter(imageTarget, "target");
    }
}
