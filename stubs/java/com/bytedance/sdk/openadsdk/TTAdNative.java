// Stand-in for Pangle's ad loader interface (com.bytedance.sdk.openadsdk.TTAdNative): only its draw-feed listener type is used.
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
    interface DrawFeedAdListener {
    }
}
