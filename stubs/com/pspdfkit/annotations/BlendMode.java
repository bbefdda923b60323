// Stand-in for the PDF SDK's com.pspdfkit.annotations.BlendMode (the SDK is served by no registry): PDF blend modes, in the order of NativeBlendMode (mapped by ordinal).
package com.pspdfkit.annotations;

public enum BlendMode {
    NORMAL, MULTIPLY, SCREEN, OVERLAY, DARKEN, LIGHTEN, COLOR_DODGE, COLOR_BURN, HARD_LIGHT, SOFT_LIGHT, DIFFERENCE, EXCLUSION, HUE, SATURATION, COLOR, LUMINOSITY
}
