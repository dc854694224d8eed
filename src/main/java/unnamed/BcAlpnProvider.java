/*
 * Adapts TLS sockets from the BouncyCastle JSSE provider. isSupported asks BouncyCastlePlatform
 * whether that provider can be used. setProtocols writes an ALPN list into a BCSSLSocket's
 * parameters, and getSelectedProtocol reads the negotiated protocol back. setProtocols acts only
 * when supportsAlpn accepts the socket. isTlsCapable and supportsAlpn answer false, and
 * findTrustManager answers null.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.platform.BouncyCastlePlatform;
import okhttp3.internal.platform.Platform;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BcAlpnProvider implements SslPlatform {
    /**
     * Holds one TlsSocketAdapterFactory, created when the class is initialized.
     */
    public static final TlsSocketAdapterFactory INSTANCE = new TlsSocketAdapterFactory();

    @Override
    public final boolean isTlsCapable(SSLSocketFactory sSLSocketFactory) {
        return false;
    }

    @Override
    public final boolean supportsAlpn(SSLSocket sSLSocket) {
        return false;
    }

    @Override
    public final X509TrustManager findTrustManager(SSLSocketFactory sSLSocketFactory) {
        return null;
    }

    @Override
    public final boolean isSupported() {
        boolean supported = BouncyCastlePlatform.Companion.isSupported();
        return BouncyCastlePlatform.Companion.isSupported();
    }

    @Override
    public final void setProtocols(SSLSocket sSLSocket, String str, List protocols) {
        // A null protocols list fails here with an exception before the socket is touched.
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        if (supportsAlpn(sSLSocket)) {
            BCSSLSocket bCSSLSocket = (BCSSLSocket) sSLSocket;
            BCSSLParameters parameters = bCSSLSocket.getParameters();
            Platform.Companion platform = Platform.Companion;
            // Passes the list through ProtocolHelper.filterProtocols and converts the result to
            // the String array that setApplicationProtocols takes.
            parameters.setApplicationProtocols((String[]) ProtocolHelper.filterProtocols(protocols).toArray(new String[0]));
            // The edited parameters reach the socket only through this setParameters call.
            bCSSLSocket.setParameters(parameters);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        // A socket that is not a BCSSLSocket fails this cast with ClassCastException.
        String applicationProtocol = ((BCSSLSocket) sSLSocket).getApplicationProtocol();
        // Both null and empty mean no protocol was negotiated and are mapped to null, while a
        // value such as "h2" is returned unchanged.
        return (applicationProtocol == null ? true : applicationProtocol.equals("")) ? null : applicationProtocol;
    }
}
