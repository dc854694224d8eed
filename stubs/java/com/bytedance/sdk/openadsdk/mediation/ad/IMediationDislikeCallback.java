// Stand-in for Pangle mediation's dislike callback (com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback).
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationDislikeCallback {
    void onSelected(int index, String reason);

    void onCancel();

    void onShow();
}
