// Stand-in for an obfuscated Meishu ad SDK web view handler (com.meishu.sdk.core.webview.d): no ad web view exists, so events change nothing.
package com.meishu.sdk.core.webview;

import com.meishu.sdk.core.utils.j0;

public class d {
    public static void Ipw(d owner, boolean[] flags, j0 info, boolean z) {
    }
}
