// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeDocumentSecurityOptions (the SDK's engine is not rebuilt):
// passwords for a document that the engine writes.
package com.pspdfkit.internal.jni;

public class NativeDocumentSecurityOptions {
    private final String userPassword;
    private final String ownerPassword;

    public NativeDocumentSecurityOptions(String userPassword, String ownerPassword) {
        this.userPassword = userPassword;
        this.ownerPassword = ownerPassword;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getOwnerPassword() {
        return ownerPassword;
    }
}
