/*
 * Drives GIF playback one frame at a time. Each frame is decoded by a Glide bitmap request into a
 * BitmapHandlerTarget that carries a due time, and onFrameReady makes it the current frame,
 * invalidates the registered drawables and starts the next load. The loading flag keeps at most
 * one request in flight. The ready flag decides whether a frame is shown or parked in
 * pendingFrame, and cleared sends arriving frames straight to the main-thread handler as message
 * 2.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.ArrayList;

public final class GifFrameLoader {

    public int width;

    public boolean ready;

    public int height;

    public int byteSize;

    public Bitmap firstFrame;

    public BitmapHandlerTarget pendingFrame;

    public BitmapHandlerTarget currentFrame;

    public boolean loading;

    public boolean cleared;

    public BitmapHandlerTarget nextFrame;

    public final ArrayList callbacks;

    public final RequestManager requestManager;

    public final BitmapPool bitmapPool;

    public final Handler handler;

    public ImageRequest requestBuilder;

    public final GifFrameDecoder gifState;

    public GifFrameLoader(Glide glide, GifFrameDecoder gifFrameDecoder, int i, int i2, Bitmap bitmap) {
        BitmapPool bitmapPool2 = glide.bitmapPool;
        RequestManager manager = Glide.with(glide.getContext());
        // Base request for every frame: it skips the memory cache, uses the animation pool, takes
        // the given disk-cache strategy and is sized to i by i2 pixels.
        ImageRequest request = Glide.with(glide.getContext()).asBitmap()
                .apply(((RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().diskCacheStrategy(EventTypeFilter.DISABLED)).useAnimationPool()).skipMemoryCache(true)).override(i, i2));
        this.callbacks = new ArrayList<>();
        this.requestManager = manager;
        // The handler runs on the main looper and receives the message-2 posts made below.
        Handler handler2 = new Handler(Looper.getMainLooper(), new FrameLoaderCallback(this));
        this.bitmapPool = bitmapPool2;
        this.handler = handler2;
        this.requestBuilder = request;
        this.gifState = gifFrameDecoder;
        // Must come after requestBuilder is assigned, because setFrameTransformation extends that
        // request.
        setFrameTransformation(NoTransformation.INSTANCE, bitmap);
    }

    public final void loadNextFrame() {
        // Does nothing until ready and while a load is in flight.
        if (this.ready && !this.loading) {
            // A frame parked while not ready is shown first, instead of loading a new one.
            BitmapHandlerTarget bitmapHandlerTarget = this.pendingFrame;
            if (bitmapHandlerTarget != null) {
                this.pendingFrame = null;
                onFrameReady(bitmapHandlerTarget);
                return;
            }
            this.loading = true;
            GifFrameDecoder gifFrameDecoder = this.gifState;
            LayoutCursor layoutCursor = gifFrameDecoder.header;
            int frameCount = layoutCursor.spanEnd;
            int index;
            int delay;
            // The delay read is that of the frame at the current pointer. It is 0 when the header
            // has no frames or the pointer is negative, that child's totalCount when the pointer
            // is in range, and -1 past the end; pointer 2 of 5 frames reads child 2.
            if (frameCount > 0 && (index = gifFrameDecoder.framePointer) >= 0) {
                delay = index >= 0 && index < frameCount ? ((ViewState) layoutCursor.children.get(index)).totalCount : -1;
            } else {
                delay = 0;
            }
            // The due time is measured on the uptime clock, so time spent in deep sleep is not
            // counted.
            long targetTime = SystemClock.uptimeMillis() + delay;
            // Requires spanEnd above 0. The pointer wraps around, so with 5 frames, 4 becomes 0.
            int nextIndex = gifFrameDecoder.framePointer = (gifFrameDecoder.framePointer + 1) % gifFrameDecoder.header.spanEnd;
            this.nextFrame = new BitmapHandlerTarget(this.handler, nextIndex, targetTime);
            ImageRequest request = this.requestBuilder;
            // A random signature gives each frame request its own cache key, so Glide does not
            // reuse an earlier frame's result.
            ObjectSignature signature = new ObjectSignature(Math.random());
            ImageRequest frameRequest = request.apply((RequestOptions) new RequestOptions().signature(signature)).load(gifFrameDecoder);
            // Callbacks run on the direct executor, that is, on whichever thread completes the
            // load.
            frameRequest.into(this.nextFrame, null, frameRequest, TaskExecutors.DIRECT);
        }
    }

    /**
     * Makes bitmap the first frame, records its byte size and dimensions, and adds transformation
     * to the base request; null for either argument fails the checks.
     */
    public final void setFrameTransformation(ImageTransformation transformation, Bitmap bitmap) {
        RuntimeSupport.checkNotNull(transformation, "Argument must not be null");
        RuntimeSupport.checkNotNull(bitmap, "Argument must not be null");
        this.firstFrame = bitmap;
        this.requestBuilder = this.requestBuilder.apply(new RequestOptions().transform(transformation, true));
        this.byteSize = CharArrayHolder.byteSizeOf(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    public final void onFrameReady(BitmapHandlerTarget bitmapHandlerTarget) {
        // Cleared first, so the loadNextFrame call at the end can start the next request.
        this.loading = false;
        // After clearing, frames are never shown and go straight to the handler as message 2.
        if (this.cleared) {
            this.handler.obtainMessage(2, bitmapHandlerTarget).sendToTarget();
            return;
        }
        if (!this.ready) {
            // A later parked frame replaces an earlier one that was never picked up.
            this.pendingFrame = bitmapHandlerTarget;
            return;
        }
        // A target with no resource is not displayed, but the next load still starts.
        if (bitmapHandlerTarget.resource != null) {
            if (this.firstFrame != null) {
                // The first-frame bitmap returns to the pool once a decoded frame replaces it.
                this.bitmapPool.put(this.firstFrame);
                this.firstFrame = null;
            }
            BitmapHandlerTarget bitmapHandlerTarget2 = this.currentFrame;
            this.currentFrame = bitmapHandlerTarget;
            // Iterates from the end, so removing the current entry during the loop leaves the
            // unvisited ones in place. Each entry must be a GifDrawable or the cast throws.
            for (int size = this.callbacks.size() - 1; size >= 0; size--) {
                GifDrawable drawable = (GifDrawable) (FrameCallback) this.callbacks.get(size);
                Drawable.Callback callback;
                // Walk up to the outermost callback of the drawable chain.
                for (callback = drawable.getCallback(); callback instanceof Drawable; callback = ((Drawable) callback)
                        .getCallback()) {}
                // With no outer callback the drawable has no host to draw into, so it is stopped.
                if (callback == null) {
                    drawable.stop();
                    drawable.invalidateSelf();
                } else {
                    drawable.invalidateSelf();
                    GifFrameLoader frameLoader = drawable.state.frameLoader;
                    BitmapHandlerTarget bitmapHandlerTarget3 = frameLoader.currentFrame;
                    // Showing the last frame, index spanEnd - 1, completes one loop; with 10
                    // frames, frame 9 increments loopCount.
                    if ((bitmapHandlerTarget3 != null ? bitmapHandlerTarget3.what : -1) == frameLoader.gifState.header.spanEnd - 1) {
                        drawable.loopCount++;
                    }
                    int maxLoopCount = drawable.maxLoopCount;
                    // -1 means loop forever. Otherwise, reaching the limit notifies each animation
                    // callback and stops the drawable; with a limit of 2 it stops at the second
                    // pass through the last frame.
                    if (maxLoopCount != -1 && drawable.loopCount >= maxLoopCount) {
                        ArrayList arrayList = drawable.animationCallbacks;
                        if (arrayList != null) {
                            int count = arrayList.size();
                            for (int i = 0; i < count; i++) {
                                ((Animatable2Compat.AnimationCallback) drawable.animationCallbacks.get(i)).onAnimationEnd(drawable);
                            }
                        }
                        drawable.stop();
                    }
                }
            }
            if (bitmapHandlerTarget2 != null) {
                // The replaced frame goes to the handler only after every drawable has moved to
                // the new one.
                this.handler.obtainMessage(2, bitmapHandlerTarget2).sendToTarget();
            }
        }
        // Also reached when the frame had no resource.
        loadNextFrame();
    }
}
