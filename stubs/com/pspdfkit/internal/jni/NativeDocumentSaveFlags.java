// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeDocumentSaveFlags (the SDK is served by no registry): engine save flags.
package com.pspdfkit.internal.jni;

public enum NativeDocumentSaveFlags {
    INCREMENTAL
}
