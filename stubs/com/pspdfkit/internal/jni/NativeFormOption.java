// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeFormOption (the SDK's engine is not rebuilt): a choice field option.
package com.pspdfkit.internal.jni;

public class NativeFormOption {
    private final String label;
    private final String value;

    public NativeFormOption(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
