// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeItemZPosition (the SDK is served by no registry): engine z-positions, in the order of PageZOrder.
package com.pspdfkit.internal.jni;

public enum NativeItemZPosition {
    BACKGROUND, FOREGROUND
}
