// Stand-in for Pangle mediation's draw-ad token loader (com.bytedance.sdk.openadsdk.mediation.IMediationDrawTokenInfo).
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.TTAdNative;

public interface IMediationDrawTokenInfo {
    void loadDrawAdByAdm(String adm, TTAdNative.DrawFeedAdListener listener);
}
