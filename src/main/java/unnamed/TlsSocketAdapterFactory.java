package unnamed;

import javax.net.ssl.SSLSocket;

public final class TlsSocketAdapterFactory implements TlsSocketProvider {
    @Override
    public final SslPlatform createAdapter(SSLSocket socket) {
        return new BcAlpnProvider();
    }

    @Override
    public final boolean isSupported(SSLSocket socket) {
        boolean alpnEnabled = FeatureFlags.alpnEnabled;
        return false;
    }
}
