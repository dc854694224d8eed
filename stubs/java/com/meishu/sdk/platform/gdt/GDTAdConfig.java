// Stand-in for the Meishu ad SDK's GDT proxy target (com.meishu.sdk.platform.gdt.GDTAdConfig): no GDT SDK is loaded, so proxied calls return null.
package com.meishu.sdk.platform.gdt;

import java.lang.reflect.Method;

public final class GDTAdConfig {
    private GDTAdConfig() {
    }

    public static Object Ipw(Object proxy, Method method, Object[] args) {
        return null;
    }
}
