// Stand-in for the PDF SDK's internal signature module (what com.pspdfkit.internal.uf.s() hands out; the SDK is served by
// no registry), written from its caller, the signature validation: the certificates that signatures are checked against.
package com.pspdfkit.internal;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public final class SignatureManager {
    private final List<X509Certificate> trustedCertificates = new ArrayList<>();

    /** The trusted certificates (none are added here). */
    public List<X509Certificate> e() {
        return trustedCertificates;
    }
}
