// Stand-in for the YF ad SDK's splash ad listener (com.yufeng.listener.YFSplashAdListener).
package com.yufeng.listener;

public interface YFSplashAdListener {
    void onError(AdError error);

    void onExposure();

    void onLoaded();

    void onClick();

    void onClose();
}
