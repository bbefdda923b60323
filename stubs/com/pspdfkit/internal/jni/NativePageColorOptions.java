// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativePageColorOptions (the SDK is served by no registry): page colour adjustment targets.
package com.pspdfkit.internal.jni;

public enum NativePageColorOptions {
    FILLING, STROKING
}
