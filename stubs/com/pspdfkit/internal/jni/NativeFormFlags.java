// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeFormFlags (the SDK is served by no registry): form field flags.
package com.pspdfkit.internal.jni;

public enum NativeFormFlags {
    READ_ONLY, REQUIRED, NO_EXPORT
}
