/*
 * Proxy handler that forwards every call's proxy, method and arguments to GDTAdConfig.Ipw and
 * returns its result.
 */
package unnamed;

import com.meishu.sdk.platform.gdt.GDTAdConfig;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class GdtProxyHandler implements InvocationHandler {

    @Override
    public final Object invoke(Object obj, Method method, Object[] args) {
        return GDTAdConfig.Ipw(obj, method, args);
    }
}
