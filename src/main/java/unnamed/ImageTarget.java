package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Callbacks for one image request: measuring size, holding the request, and the started, ready,
 * failed and cleared states.
 */
public interface ImageTarget extends LifecycleCallbacks {

    void getSize(SingleRequest callback);

    void setRequest(Request2 request);

    void removeCallback(SingleRequest callback);

    Request2 getRequest();

    void onLoadCleared(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void onResourceReady(Object resource);
}
