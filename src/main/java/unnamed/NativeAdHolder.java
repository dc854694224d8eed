/*
 * Listener for one native ad load in PostTiebaAdapter. It shares a BooleanBox, a
 * ViewAttachRunnable and the ad's FrameLayout with the adapter. An error sets the box's flag,
 * clears the adapter's adLoading and empties the layout. An exposure posts the runnable to the
 * adapter's main handler. The click, close and loaded callbacks do nothing.
 */
package unnamed;

import android.widget.FrameLayout;

import com.example.veyra.PostTiebaAdapter;
import com.yufeng.listener.AdError;
import com.yufeng.listener.YFNativeAdListener;

/** Native ad listener of the feed's off-screen ad preloader. */
public final class NativeAdHolder implements YFNativeAdListener {

  /**
   * The ad listener keeps the layout, adapter, runnable and flag box in these fields.
   */
  public Object arrayList;
  public final Object executor;
  public final Object cache;
  public final Object referenceQueue;

  /**
   * On error the flag box is set and adLoading is cleared so another ad can be requested, and the
   * partly filled container is emptied.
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

  public NativeAdHolder(PostTiebaAdapter adapter,ViewAttachRunnable runnable,BooleanBox flag,FrameLayout layout) {
      this.arrayList = layout;
      this.executor = adapter;
      this.cache = runnable;
      this.referenceQueue = flag;
  }
}
