// Stand-in for an obfuscated Meishu ad SDK class (com.meishu.sdk.core.webview.f): only its listener type is used.
package com.meishu.sdk.core.webview;

public final class f {
    private f() {
    }

    public interface a_2 {
        void a(boolean z);
    }
}
