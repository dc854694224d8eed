// Stand-in for the YF ad SDK's splash ad (com.yufeng.ads.splash.YFSplashAd): every request answers "no ad".
package com.yufeng.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.yufeng.ads.YFAdBuilder;
import com.yufeng.listener.AdError;
import com.yufeng.listener.YFSplashAdListener;

public final class YFSplashAd {
    /** Requests the ad; no ad is ever served here, so the listener gets onError on the main looper. */
    public YFSplashAd(YFAdBuilder config, Activity activity, ViewGroup container, YFSplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(-1, "no ad for " + config.adId)));
    }
}
