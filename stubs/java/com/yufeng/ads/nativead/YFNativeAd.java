// Stand-in for the YF ad SDK's native (feed) ad (com.yufeng.ads.nativead.YFNativeAd): every request answers "no ad".
package com.yufeng.ads.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.yufeng.ads.YFAdBuilder;
import com.yufeng.listener.AdError;
import com.yufeng.listener.YFNativeAdListener;

public final class YFNativeAd {
    /** Requests an ad for the container; no ad is ever served here, so the listener gets onError on the main looper. */
    public YFNativeAd(YFAdBuilder config, Activity activity, ViewGroup container, YFNativeAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(-1, "no ad for " + config.adId)));
    }
}
