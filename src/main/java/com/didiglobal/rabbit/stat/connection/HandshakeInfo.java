/*
 * Copies the TLS version, cipher suite name, certificates and principals out of an OkHttp
 * Handshake. It also totals the encoded size of the peer's certificate chain.
 */
package com.didiglobal.rabbit.stat.connection;

import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.List;

import okhttp3.Handshake;
import okhttp3.TlsVersion;

public class HandshakeInfo {
    public final TlsVersion tlsVersion;
    public final String cipherSuite;
    public final List<Certificate> peerCertificates;
    public final List<Certificate> localCertificates;

    public final Principal peerPrincipal;
    /**
     * Unlike its neighbours, this field is package-visible and not final.
     */
    Principal localPrincipal;
    public final long peerCertificateBytes;

    public HandshakeInfo(Handshake h) {
        this.tlsVersion = h.tlsVersion();
        this.cipherSuite = h.cipherSuite().javaName();
        this.peerCertificates = h.peerCertificates();
        this.localCertificates = h.localCertificates();
        this.peerPrincipal = h.peerPrincipal();
        this.localPrincipal = h.localPrincipal();

        // Sums the encoded length of each peer certificate, so certificates of 1200 and 900 bytes
        // give 2100. Null certificates and ones that fail to encode add nothing instead of
        // aborting the constructor.
        long total = 0L;
        if (!this.peerCertificates.isEmpty()) {
            for (Certificate cert : peerCertificates) {
                if (cert == null) {
                    continue;
                }
                try {
                    byte[] encoded = cert.getEncoded();
                    if (encoded != null) {
                        total += encoded.length;
                    }
                } catch (CertificateEncodingException ignored) {
                }
            }
        }
        this.peerCertificateBytes = total;
    }
}
