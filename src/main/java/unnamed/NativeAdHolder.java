package unnamed;

import android.content.ContentResolver;
import android.widget.FrameLayout;

import com.example.veyra.PostTiebaAdapter;
import com.yufeng.listener.AdError;
import com.yufeng.listener.YFNativeAdListener;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Native ad listener that also tracks weak references to resources by key. */
public final class NativeAdHolder implements YFNativeAdListener {

  /**
   * Field types depend on the constructor. The ad listener uses layout, adapter, runnable and flag
   * box; the tracking constructor uses a map and a reference queue.
   */
  public Object arrayList;
  public final Object executor;
  public final Object cache;
  public final Object referenceQueue;

  /**
   * Marks the flag box, clears adLoading on the adapter and empties the ad container.
   */
  @Override
  public void onError(AdError adError) {
    ((BooleanBox) referenceQueue).flag = true;
    ((PostTiebaAdapter) executor).adLoading = false;
    ((FrameLayout) arrayList).removeAllViews();
    
    if (adError != null) {
        adError.toString();
    }
  }

  @Override
  public void onExposure() {
    ((PostTiebaAdapter) executor).mainHandler.post(((ViewAttachRunnable) cache));
  }

  @Override
  public void onClick() {

  }

  @Override
  public void onClose() {

  }

  @Override
  public void onLoaded() {

  }

  /**
   * Starts a single background thread at construction running TaskRunner mode 1.
   */
  public NativeAdHolder() {
    final Executor executor =
        Executors.newSingleThreadExecutor(
            new GlideThreadFactory(0));
    cache = new HashMap<CacheKey2, WeakTargetRef>();
    referenceQueue = new ReferenceQueue<>();
    this.executor = executor;

    executor.execute(new TaskRunner(this, 1));
  }

  public NativeAdHolder(ArrayList arrayList,ContentQuery executor, Marker5 cache, ContentResolver referenceQueue) {
      this.arrayList = arrayList;
      this.executor = executor;
      this.cache = cache;
      this.referenceQueue = referenceQueue;
  }

  public NativeAdHolder(PostTiebaAdapter adapter,ViewAttachRunnable runnable,BooleanBox flag,FrameLayout layout) {
      this.arrayList = layout;
      this.executor = adapter;
      this.cache = runnable;
      this.referenceQueue = flag;
  }

  /**
   * Replacing an entry clears the old reference and its holder, so release of the old one does
   * nothing.
   */
  public synchronized void track(CacheKey2 key, Uwp uwp) {
    WeakTargetRef old =
        (WeakTargetRef) ((HashMap)cache).put(
            key, new WeakTargetRef(key, uwp, (ReferenceQueue)referenceQueue));

    if (old != null) {
      old.holder = null;
      old.clear();
    }
  }

  /**
   * The map entry is removed under the lock. onResourceReleased is called outside it, and only
   * when the flag is set and the holder is non-null.
   */
  public void release(WeakTargetRef current) {
    nOq resource;
    synchronized (this) {
      ((HashMap)cache).remove(current.key);

      if (!current.flag || current.holder == null) {
        return;
      }
      resource = current.holder;
    }

    Uwp uwp =
        new Uwp(resource, true, false, current.key, (ResourceEngine)arrayList);
    ((ResourceEngine)arrayList).onResourceReleased(current.key, uwp);
  }

}
