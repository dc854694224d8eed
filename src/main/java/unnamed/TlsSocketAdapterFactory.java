/*
 * Hands out a new BcAlpnProvider as the SslPlatform adapter on every createAdapter call.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.BouncyCastlePlatform;

public final class TlsSocketAdapterFactory implements TlsSocketProvider {
    @Override
    public final SslPlatform createAdapter(SSLSocket socket) {
        return new BcAlpnProvider();
    }

    @Override
    public final boolean matches(SSLSocket socket) {
        boolean alpnEnabled = BouncyCastlePlatform.Companion.isSupported();
        return false;
    }
}
