/*
 * Tracks image requests and their targets for one lifecycle owner, pausing, resuming or tearing
 * them down as the lifecycle reports stop, start and destroy. The constructor adds the manager to
 * the Glide-wide list, hooks itself and a connectivity monitor into the lifecycle, and takes
 * default options from the GlideContext. Builders such as asBitmap and loadUri return ImageRequest
 * objects bound to this manager. clearRequest detaches a target here or in another registered
 * manager.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RequestManager implements ComponentCallbacks2, LifecycleCallbacks {
    /**
     * Built once when the class loads and applied by asBitmap to every bitmap request.
     */
    public static final RequestOptions BITMAP_OPTIONS = (RequestOptions) ((RequestOptions) new RequestOptions().Onr(Bitmap.class)).hxn();
    public RequestOptions requestOptions;
    /**
     * Targets bound to this manager; lifecycle callbacks are forwarded to it, and untrackRequest
     * and onDestroy remove its entries.
     */
    public final LifecycleDispatcher targetTracker = new LifecycleDispatcher();
    public final TaskRunner updateRunnable;
    public final Glide glide;
    public final Lifecycle lifecycle;
    public final ProtocolHelper treeNode;
    /**
     * Holds the tracked requests, the paused flag and the requests that pauseRequests stopped.
     */
    public final ListenerSet2 requestTracker;
    public final Context context;
    public final ConnectivityMonitor connectivityListenerManager;
    public final CopyOnWriteArrayList eventListeners;

    static {
        RequestOptions gifOptions = (RequestOptions) ((RequestOptions) new RequestOptions().Onr(GifDrawable.class)).hxn();
        RequestOptions cacheOptions = (RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().tcd(CacheStrategy.DEFAULT)).soh()).oht(true);
    }

    public RequestManager(Glide glide, Lifecycle lifecycle, ProtocolHelper protocolHelper, Context context) {
        ListenerSet2 listenerSet2 = new ListenerSet2();
        TargetInternal targetInternal = glide.tcd;
        // Posted to the main handler when the constructor runs off the main thread, and removed
        // again in onDestroy.
        this.updateRunnable = new TaskRunner(this, 6);
        this.glide = glide;
        this.lifecycle = lifecycle;
        this.treeNode = protocolHelper;
        this.requestTracker = listenerSet2;
        this.context = context;
        Context applicationContext = context.getApplicationContext();
        RequestRestarter requestRestarter = new RequestRestarter(this, this.requestTracker);
        targetInternal.getClass();
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when ACCESS_NETWORK_STATE is held.
        // Only then does a real monitor restart requests through RequestRestarter; otherwise a
        // no-op monitor is installed.
        boolean z = ContextCompat.checkSelfPermission(applicationContext, "android.permission.ACCESS_NETWORK_STATE") == 0;
        Log.isLoggable("ConnectivityMonitor", 3);
        connectivityListenerManager = z ? new ConnectivityMonitorImpl(applicationContext, requestRestarter) : new NoopConnectivityMonitor();
        // The Glide-wide list is guarded by its own lock, which clearRequest and onDestroy also
        // take; a manager already in the list makes construction throw.
        synchronized (glide.Ieu) {
            if (glide.Ieu.contains(this)) {
                throw new IllegalStateException("Cannot register already registered manager");
            }
            glide.Ieu.add(this);
        }
        char[] chars = CharArrayHolder.CHARS;
        // Lifecycle registration has to happen on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // When posted, the manager may not yet get lifecycle events as the constructor
            // returns; the connectivity monitor below is registered on the calling thread either
            // way.
            CharArrayHolder.mainHandler().post(updateRunnable);
        } else {
            lifecycle.Wec(this);
        }
        lifecycle.Wec(connectivityListenerManager);
        // A copy of the context's listeners, so later changes to that list do not reach this
        // manager.
        this.eventListeners = new CopyOnWriteArrayList(glide.b2i.Wec);
        GlideContext glideContext = glide.b2i;
        RequestOptions requestOptions2;
        // Default options are made lazily, once per GlideContext, under its lock with Wpz set;
        // every later manager gets the same object.
        synchronized (glideContext) {
            if (glideContext.thp == null) {
                glideContext.b2i.getClass();
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.Wpz = true;
                glideContext.thp = requestOptions;
            }
            requestOptions2 = glideContext.thp;
        }
        setRequestOptions(requestOptions2);
    }

    /**
     * Returns true when the target has no request, or when the tracker removed it; in that case
     * the target also leaves targetTracker and is detached. False leaves the target untouched,
     * since this manager does not track the request.
     */
    public final synchronized boolean untrackRequest(ImageTarget imageTarget) {
        Request2 request = imageTarget.getRequest();
        if (request == null) {
            return true;
        }
        if (!this.requestTracker.clearAndRemove(request)) {
            return false;
        }
        this.targetTracker.listeners.remove(imageTarget);
        imageTarget.setRequest(null);
        return true;
    }

    public ImageRequest asFile() {
        ImageRequest buildFor = buildFor(File.class);
        // Built on the first call and cached in a static field for later calls.
        if (RequestOptions.soh == null) {
            RequestOptions.soh = (RequestOptions) ((RequestOptions) new RequestOptions().oht(true)).tim();
        }
        return buildFor.apply(RequestOptions.soh);
    }

    public ImageRequest asBitmap() {
        return buildFor(Bitmap.class).apply(BITMAP_OPTIONS);
    }

    public ImageRequest buildFor(Class cls) {
        return new ImageRequest(this.glide, this, cls, this.context);
    }

    public synchronized void setRequestOptions(RequestOptions requestOptions) {
        this.requestOptions = (RequestOptions) ((RequestOptions) requestOptions.Wec_2()).tim();
    }

    /**
     * Sets paused and pauses only running requests, recording them as pending; looping over a
     * snapshot keeps the loop independent of changes to the live set.
     */
    public final synchronized void pauseRequests() {
        ListenerSet2 listenerSet2 = this.requestTracker;
        listenerSet2.paused = true;
        ArrayList list = CharArrayHolder.snapshot((Set) listenerSet2.requests);
        int size = list.size();
        int i = 0;
        while (i < size) {
            Object obj = list.get(i);
            i++;
            Request2 request2 = (Request2) obj;
            if (request2.isRunning()) {
                request2.pause();
                listenerSet2.pendingRequests.add(request2);
            }
        }
    }

    /**
     * Clears paused and begins each request that is neither complete nor running, so paused and
     * never-started requests both restart; pending is then emptied.
     */
    public final synchronized void resumeRequests() {
        ListenerSet2 listenerSet2 = this.requestTracker;
        listenerSet2.paused = false;
        ArrayList list = CharArrayHolder.snapshot((Set) listenerSet2.requests);
        int size = list.size();
        int i = 0;
        while (i < size) {
            Object obj = list.get(i);
            i++;
            Request2 request2 = (Request2) obj;
            if (!request2.isComplete() && !request2.isRunning()) {
                request2.begin();
            }
        }
        listenerSet2.pendingRequests.clear();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onDestroy() {
        // Order: targets get onDestroy, their requests are cleared, remaining tracked requests are
        // cleared, then the manager leaves the lifecycle, the main handler and the Glide list. A
        // second call throws at that last step.
        synchronized (this) {
            this.targetTracker.onDestroy();
            int i = 0;
            synchronized (this) {
                ArrayList list = CharArrayHolder.snapshot(this.targetTracker.listeners);
                int size = list.size();
                int i2 = 0;
                while (i2 < size) {
                    Object obj = list.get(i2);
                    i2++;
                    clearRequest((ImageTarget) obj);
                }
                this.targetTracker.listeners.clear();
            }
            ListenerSet2 listenerSet2 = this.requestTracker;
            ArrayList list2 = CharArrayHolder.snapshot((Set) listenerSet2.requests);
            int size2 = list2.size();
            while (i < size2) {
                Object obj2 = list2.get(i);
                i++;
                listenerSet2.clearAndRemove((Request2) obj2);
            }
            listenerSet2.pendingRequests.clear();
            this.lifecycle.thp(this);
            this.lifecycle.thp(this.connectivityListenerManager);
            // Drops a registration still queued from the constructor, so it cannot attach this
            // destroyed manager to the lifecycle later.
            CharArrayHolder.mainHandler().removeCallbacks(this.updateRunnable);
            Glide glide = this.glide;
            synchronized (glide.Ieu) {
                if (!glide.Ieu.contains(this)) {
                    throw new IllegalStateException("Cannot unregister not yet registered manager");
                }
                glide.Ieu.remove(this);
            }
        }
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final synchronized void onStart() {
        // Requests resume before targets are told to start; onStop does the reverse, notifying
        // targets before pausing.
        resumeRequests();
        this.targetTracker.onStart();
    }

    @Override
    public final synchronized void onStop() {
        this.targetTracker.onStop();
        pauseRequests();
    }

    @Override
    public final void onTrimMemory(int i) {
    }

    /**
     * A null target is ignored. If this manager does not own the request, each registered manager
     * is tried in turn. When none owns it, the request read after the first attempt is detached
     * and cleared directly.
     */
    public final void clearRequest(ImageTarget imageTarget) {
        if (imageTarget != null) {
            boolean untrackRequest = untrackRequest(imageTarget);
            Request2 request = imageTarget.getRequest();
            if (untrackRequest) {
                return;
            }
            Glide glide = this.glide;
            synchronized (glide.Ieu) {
                ArrayList list = glide.Ieu;
                int size = list.size();
                int i = 0;
                while (i < size) {
                    Object obj = list.get(i);
                    i++;
                    if (((RequestManager) obj).untrackRequest(imageTarget)) {
                        return;
                    }
                }
            }
            if (request != null) {
                imageTarget.setRequest(null);
                request.clear();
            }
        }
    }

    /**
     * Unlike asBitmap and asFile, adds no extra options; loadUri and loadString build on it.
     */
    public ImageRequest asDrawable() {
        return buildFor(Drawable.class);
    }

    public ImageRequest loadUri(Uri uri) {
        return asDrawable().loadUri(uri);
    }

    @Override
    public final synchronized String toString() {
        StringBuilder sb;
        sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("{tracker=");
        sb.append(this.requestTracker);
        sb.append(", treeNode=");
        sb.append(this.treeNode);
        sb.append("}");
        return sb.toString();
    }

    public ImageRequest loadString(String str) {
        return asDrawable().loadString(str);
    }

}
