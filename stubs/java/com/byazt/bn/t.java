// Stand-in for an obfuscated Pangle glue class (com.byazt.bn.t): wraps a draw-feed ad listener.
package com.byazt.bn;

import com.bytedance.sdk.openadsdk.TTAdNative;

public final class t {
    public final TTAdNative.DrawFeedAdListener listener;

    public t(TTAdNative.DrawFeedAdListener listener) {
        this.listener = listener;
    }
}
