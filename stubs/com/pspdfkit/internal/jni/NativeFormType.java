// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeFormType (the SDK's engine is not rebuilt): kinds of form field.
package com.pspdfkit.internal.jni;

public enum NativeFormType {
    UNKNOWN, PUSHBUTTON, CHECKBOX, TEXT
}
