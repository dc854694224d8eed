package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.tls.CertificateChainCleaner;

/**
 * Runs the pinner's certificate chain cleaner over the handshake's peer certificates
 * for the address host.
 */
public final class CertificateChainInvoker extends Lambda implements Function0 {
    public final CertificatePinner pinner;
    public final Handshake handshake;
    public final Address address;

    public CertificateChainInvoker(CertificatePinner pinner, Handshake handshake, Address address) {
        super(0);
        this.pinner = pinner;
        this.handshake = handshake;
        this.address = address;
    }

    @Override
    public Object invoke() {
        CertificatePinner pinner = this.pinner;
        CertificatePinner certificatePinner = pinner;
        CertificateChainCleaner listMapper = certificatePinner.getCertificateChainCleaner$okhttp();
        // This throws when the pinner has no chain cleaner, so it must only run for a pinner that
        // has one.
        AppRuntime.checkNotNull(listMapper);
        List<Certificate> certificates = this.handshake.peerCertificates();
        // The chain is cleaned against the host from the address URL. The cleaner's result is the
        // return value. A failed clean is rethrown unchanged, without being declared.
        try {
            return listMapper.clean(certificates, this.address.url().host());
        } catch (SSLPeerUnverifiedException e) {
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
