// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeBlendMode (the SDK is served by no registry): engine blend modes, in the order of BlendMode.
package com.pspdfkit.internal.jni;

public enum NativeBlendMode {
    NORMAL, MULTIPLY, SCREEN, OVERLAY, DARKEN, LIGHTEN, COLOR_DODGE, COLOR_BURN, HARD_LIGHT, SOFT_LIGHT, DIFFERENCE, EXCLUSION, HUE, SATURATION, COLOR, LUMINOSITY
}
