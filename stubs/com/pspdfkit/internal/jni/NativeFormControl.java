// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeFormControl (the SDK's engine is not rebuilt):
// the control of a form field; the stand-in reads no options from a file, so the list starts empty.
package com.pspdfkit.internal.jni;

import java.util.ArrayList;

public class NativeFormControl {
    private final NativeFormField formField;
    private final ArrayList<NativeFormOption> options = new ArrayList<>();

    private NativeFormControl(NativeFormField formField) {
        this.formField = formField;
    }

    public static NativeFormControl create(NativeFormField formField) {
        return new NativeFormControl(formField);
    }

    public NativeFormField getNativeFormField() {
        return formField;
    }

    public ArrayList<NativeFormOption> getOptions() {
        return options;
    }
}
