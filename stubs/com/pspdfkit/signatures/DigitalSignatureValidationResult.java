// Stand-in for the PDF SDK's com.pspdfkit.signatures.DigitalSignatureValidationResult (the SDK is served by no registry):
// the engine's verdict on a signature and whether the document changed after signing.
package com.pspdfkit.signatures;

import com.pspdfkit.internal.jni.NativeSignatureValidationResult;

public class DigitalSignatureValidationResult {
    private final NativeSignatureValidationResult result;
    private final boolean documentModified;

    public DigitalSignatureValidationResult(NativeSignatureValidationResult result, boolean documentModified) {
        this.result = result;
        this.documentModified = documentModified;
    }

    public boolean isValid() {
        return result.isValid() && !documentModified;
    }

    public boolean isDocumentModified() {
        return documentModified;
    }
}
