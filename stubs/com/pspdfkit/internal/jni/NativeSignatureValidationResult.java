// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeSignatureValidationResult (the SDK's engine is not rebuilt):
// a signature check's verdict and the reason when it fails.
package com.pspdfkit.internal.jni;

public class NativeSignatureValidationResult {
    private final boolean valid;
    private final String error;

    public NativeSignatureValidationResult(boolean valid, String error) {
        this.valid = valid;
        this.error = error;
    }

    public boolean isValid() {
        return valid;
    }

    public String getError() {
        return error;
    }
}
