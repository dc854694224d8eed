// Stand-in for an obfuscated Meishu ad SDK class (com.meishu.sdk.core.utils.m0): only its listener type is used.
package com.meishu.sdk.core.utils;

public final class m0 {
    private m0() {
    }

    public interface a_2 {
        void a(boolean z);
    }
}
