package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketFactory implements TlsSocketProvider {
    @Override
    public final SslPlatform createAdapter(SSLSocket s) {
        return new ConscryptPlatform();
    }

    @Override
    public final boolean matches(SSLSocket sslSocket) {
        // Matches only when Conscrypt support was detected and the socket is a Conscrypt socket.
        // createAdapter never looks at the socket.
        return okhttp3.internal.platform.ConscryptPlatform.Companion.isSupported() && Conscrypt.isConscrypt(sslSocket);
    }
}
