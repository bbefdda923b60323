// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeFormTextFlags (the SDK is served by no registry): text field flags.
package com.pspdfkit.internal.jni;

public enum NativeFormTextFlags {
    MULTI_LINE, PASSWORD, DO_NOT_SPELL_CHECK, DO_NOT_SCROLL
}
