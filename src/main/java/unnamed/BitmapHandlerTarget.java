/*
 * Receives a Glide-loaded Bitmap at its source size and keeps it in resource. It then posts a
 * message carrying this target to the given Handler at targetTime, so the handler can read the
 * bitmap. The request is only stored and returned, lifecycle, start and failure callbacks do
 * nothing, and a cleared load drops the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class BitmapHandlerTarget implements ImageTarget {
    public final Handler handler;

    public Request2 request;

    public Bitmap resource;
    public final long targetTime;
    public final int what;
    public final int width;
    public final int height;

    public BitmapHandlerTarget(Handler handler, int i, long j) {
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, which isValidDimensions accepts, so
        // this check passes.
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
        }
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
        this.handler = handler;
        this.what = i;
        this.targetTime = j;
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        cb.onSizeReady(this.width, this.height);
    }

    @Override
    public final void setRequest(Request2 request) {
        this.request = request;
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    public final Request2 getRequest() {
        return this.request;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        this.resource = null;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onResourceReady(Object obj) {
        this.resource = (Bitmap) obj;
        Handler handler = this.handler;
        // The message uses code 1 with this as its obj; sendMessageAtTime takes targetTime as an
        // absolute time on the uptime clock.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), this.targetTime);
    }
}
