package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Callback for an image load; every call names the Target it concerns. Glide's two listener
 * calls are passed on to onResult and onProgress, and neither consumes the event.
 */
public interface ResultListener extends RequestListener<Object> {
    void onResult(GlideException exception, Target imageTarget);

    void onProgress(Object obj, Object obj2, Target imageTarget, int i);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        onResult(e, target);
        return false;
    }

    // The data source is passed as its ordinal plus one, the numbering EventTypeFilter uses.
    @Override
    default boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        onProgress(resource, model, target, dataSource.ordinal() + 1);
        return false;
    }
}
