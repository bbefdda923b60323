// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeDocumentSignatureValidator (the SDK's engine is not rebuilt):
// no signature engine is here, so no signature is found valid.
package com.pspdfkit.internal.jni;

import java.util.List;

public class NativeDocumentSignatureValidator {
    private NativeDocumentSignatureValidator() {
    }

    public static NativeDocumentSignatureValidator create(NativeFormField signatureField) {
        return new NativeDocumentSignatureValidator();
    }

    public NativeSignatureValidationResult verifyDocument(List<?> trustedCertificates) {
        return new NativeSignatureValidationResult(false, "Signature validation is not available in this build");
    }
}
