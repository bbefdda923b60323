// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeFormChoiceFlags (the SDK is served by no registry): choice field flags.
package com.pspdfkit.internal.jni;

public enum NativeFormChoiceFlags {
    COMBO, EDIT, MULTI_SELECT
}
