/*
 * Connects Conscrypt's TLS extensions to the SslPlatform interface. supportsAlpn checks whether a
 * socket is a Conscrypt socket, and both protocol methods depend on that check. On other sockets,
 * getSelectedProtocol returns null and setProtocols changes nothing. isTlsCapable always answers
 * false and findTrustManager always answers null, whatever factory is passed.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.Platform;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatform implements SslPlatform {
    public static final ConscryptSocketFactory instance = new ConscryptSocketFactory();

    @Override 
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        // Only Conscrypt sockets can report the protocol that ALPN chose, so every other socket
        // yields null.
        if (supportsAlpn(sSLSocket)) {
            return Conscrypt.getApplicationProtocol(sSLSocket);
        }
        return null;
    }

    @Override 
    public final boolean isTlsCapable(SSLSocketFactory sSLSocketFactory) {
        return false;
    }

    @Override 
    public final boolean isSupported() {
        boolean z;
        z = okhttp3.internal.platform.ConscryptPlatform.Companion.isSupported();
        return okhttp3.internal.platform.ConscryptPlatform.Companion.isSupported();
    }

    @Override 
    public final void setProtocols(SSLSocket sSLSocket, String str, List list) {
        // The protocols list is checked for null before the socket check, so a null list throws
        // even on sockets that are not Conscrypt sockets.
        RuntimeHelpers.checkNotNullParameter(list, "protocols");
        if (supportsAlpn(sSLSocket)) {
            // Session tickets are turned on only together with ALPN, on the same Conscrypt
            // sockets.
            Conscrypt.setUseSessionTickets(sSLSocket, true);
            // The list is filtered by ProtocolHelper before it is turned into the String array
            // that Conscrypt expects.
            List filterProtocols = ProtocolHelper.filterProtocols(list);
            Conscrypt.setApplicationProtocols(sSLSocket, (String[]) filterProtocols.toArray(new String[0]));
        }
    }

    @Override 
    public final boolean supportsAlpn(SSLSocket sSLSocket) {
        return Conscrypt.isConscrypt(sSLSocket);
    }

    @Override
    public final X509TrustManager findTrustManager(SSLSocketFactory sSLSocketFactory) {
        return null;
    }
}
