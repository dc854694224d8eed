package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yufeng.ads.YFAdBuilder;
import com.yufeng.ads.nativead.YFNativeAd;
import com.yufeng.listener.AdError;
import com.yufeng.listener.YFNativeAdListener;

/** Native ad requests of the feed and of the post detail screen, and what a failed ad leaves behind. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /**
     * Requests one native ad into container; the listener hears whether it loads and is shown.
     * False when no request is made because the activity is going away.
     */
    public static boolean requestPermission(Activity activity, FrameLayout container, YFNativeAdListener listener) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        new YFNativeAd(new YFAdBuilder.Builder().setAdId("YOUR_AD_SLOT_ID").build(), activity, container, listener);
        return true;
    }

    /** Run on the container of an ad that failed, before the listener hears of it: the views of the attempt go. */
    public static void onAdError(AdError error, ViewGroup container) {
        container.removeAllViews();
    }
}
