/*
 * Indexes CA certificates by subject name and, given a certificate, finds the CA certificate that
 * signed it. The constructor groups the given certificates under their subject principal.
 * transform looks up the group whose subject matches the certificate's issuer and returns the
 * first member whose public key verifies the signature, or null. Equality and hash depend only on
 * that index.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CaCertificateIndex implements CertificateTransformer {
   /**
    * Insertion-ordered, so certificates sharing a subject are tried in the order they were passed
    * to the constructor.
    */
   public final LinkedHashMap<X500Principal, Set<X509Certificate>> issuerIndex;

   public CaCertificateIndex(X509Certificate... caCerts) {
      LinkedHashMap<X500Principal, Set<X509Certificate>> map = new LinkedHashMap<>();

      for (X509Certificate certificate : caCerts) {
         X500Principal subject = certificate.getSubjectX500Principal();
         // Certificates with the same subject share one set, and an equal certificate passed twice
         // is stored once.
         Set<X509Certificate> certificates = map.get(subject);
         if (certificates == null) {
            certificates = new LinkedHashSet<>();
            map.put(subject, certificates);
         }

         certificates.add(certificate);
      }

      this.issuerIndex = map;
   }

   @Override
   public final X509Certificate transform(X509Certificate certificate) {
      X500Principal issuer = certificate.getIssuerX500Principal();
      Set<X509Certificate> candidates = this.issuerIndex.get(issuer);
      // No CA with a matching subject name means no issuer, without trying any signature.
      if (candidates == null) {
         return null;
      }

      for (X509Certificate candidate : candidates) {
         try {
            certificate.verify(candidate.getPublicKey());
            return candidate;
         } catch (Exception e) {
            // not signed by this candidate, try the next one
         }
      }

      // Reached when every name-matched candidate failed to verify.
      return null;
   }

   @Override
   public final boolean equals(Object o) {
      return o == this || o instanceof CaCertificateIndex && ((CaCertificateIndex) o).issuerIndex.equals(this.issuerIndex);
   }

   @Override
   public final int hashCode() {
      return this.issuerIndex.hashCode();
   }
}
