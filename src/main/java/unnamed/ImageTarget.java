/*
 * Contract for an image load target: it reports its size through SizeReadyCallback, keeps the
 * request that owns it, and receives the start, failure, clear and result callbacks.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SizeReadyCallback;

public interface ImageTarget extends LifecycleCallbacks {

    void getSize(SizeReadyCallback callback);

    void setRequest(Request2 request);

    void removeCallback(SizeReadyCallback callback);

    Request2 getRequest();

    void onLoadCleared(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void onResourceReady(Object resource);
}
