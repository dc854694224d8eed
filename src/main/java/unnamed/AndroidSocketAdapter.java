/*
 * Android TLS adapter for API 29 and later that negotiates ALPN through the platform SSLSocket
 * APIs. setProtocols writes the filtered protocol list into the socket's SSLParameters before the
 * handshake, and getSelectedProtocol reads the result back afterwards. It reports no
 * socket-factory support and no trust manager, so it only works on sockets that already exist.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.Platform;

public final class AndroidSocketAdapter implements SslPlatform {
    @Override // unnamed.SslPlatform
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        String applicationProtocol = sslSocket.getApplicationProtocol();
        // A null or empty protocol both become null, which callers can treat as "nothing
        // negotiated".
        return (applicationProtocol == null || applicationProtocol.equals("")) ? null : applicationProtocol;
    }

    @Override // unnamed.SslPlatform
    public final void setProtocols(SSLSocket sslSocket, String str, List list) throws IOException {
        // A null protocol list fails here, before the socket is changed.
        NullChecks.checkNotNull(list, "protocols");
        try {
            // Session tickets are enabled first; the parameters are then read, changed and written
            // back in that order so the ticket setting is not overwritten.
            CompatUtils.enableSessionTickets(sslSocket);
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            Platform.Companion platform = Platform.Companion;
            // Only the list returned by ProtocolHelper.filterProtocols is offered to the peer, not
            // the caller's raw list.
            sslParameters.setApplicationProtocols((String[]) ProtocolHelper.filterProtocols(list).toArray(new String[0]));
            sslSocket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException e) {
            // The platform rejects bad parameters with IllegalArgumentException; wrapping it lets
            // callers treat it as an ordinary I/O failure on the connection.
            throw new IOException("Android internal error", e);
        }
    }

    @Override // unnamed.SslPlatform
    public final boolean isTlsCapable(SSLSocketFactory sslSocketFactory) {
        // Returning false means this adapter never claims a socket factory.
        return false;
    }

    @Override // unnamed.SslPlatform
    public final X509TrustManager findTrustManager(SSLSocketFactory sslSocketFactory) {
        return null;
    }

    @Override // unnamed.SslPlatform
    public final boolean isSupported() {
        Platform.Companion platform = Platform.Companion;
        // Both checks must pass: the code must run on Dalvik/ART and the device must be at API
        // level 29 or higher, where SSLSockets exists.
        return ProtocolHelper.isDalvik() && Build.VERSION.SDK_INT >= 29;
    }

    @Override // unnamed.SslPlatform
    public final boolean supportsAlpn(SSLSocket sslSocket) {
        return SSLSockets.isSupportedSocket(sslSocket);
    }
}
