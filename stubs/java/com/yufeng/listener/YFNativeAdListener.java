// Stand-in for the YF ad SDK's native ad listener (com.yufeng.listener.YFNativeAdListener).
package com.yufeng.listener;

public interface YFNativeAdListener {
    void onError(AdError error);

    void onExposure();

    void onLoaded();

    void onClick();

    void onClose();
}
