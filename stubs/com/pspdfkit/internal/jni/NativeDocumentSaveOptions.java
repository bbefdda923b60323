// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeDocumentSaveOptions (the SDK's engine is not rebuilt): how a document is saved.
package com.pspdfkit.internal.jni;

import java.util.EnumSet;

public class NativeDocumentSaveOptions {
    private final NativeDocumentSecurityOptions securityOptions;
    private final EnumSet<NativeDocumentSaveFlags> flags;

    public NativeDocumentSaveOptions(NativeDocumentSecurityOptions securityOptions, EnumSet<NativeDocumentSaveFlags> flags) {
        this.securityOptions = securityOptions;
        this.flags = flags;
    }

    public NativeDocumentSecurityOptions getSecurityOptions() {
        return securityOptions;
    }

    public EnumSet<NativeDocumentSaveFlags> getFlags() {
        return flags;
    }
}
