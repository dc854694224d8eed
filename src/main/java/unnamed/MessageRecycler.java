/*
 * Recycles Poolable resources. It does so inline when called off the main thread and no recycle is
 * already running; otherwise it posts message 1 carrying the resource to a main-looper handler
 * that has a RecycleMessageCallback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MessageRecycler {
    public boolean recycling;
    public final Handler handler;

    public MessageRecycler() {
        this.handler = new Handler(Looper.getMainLooper(), new RecycleMessageCallback());
    }

    public final synchronized void release(Poolable resource, boolean isMainThread) {
        // The synchronized lock is reentrant, so a recycle that calls release again sees recycling
        // set and is deferred rather than nested.
        if (!this.recycling && !isMainThread) {
            this.recycling = true;
            resource.recycle();
            this.recycling = false;
            return;
        }
        this.handler.obtainMessage(1, resource).sendToTarget();
    }
}
