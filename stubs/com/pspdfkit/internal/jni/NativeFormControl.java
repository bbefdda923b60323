// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeFormControl (the SDK's engine is not rebuilt):
// the control of a form field; the stand-in reads no options from a file, so the list starts empty, and it keeps which of
// the field's button widgets are selected in memory.
package com.pspdfkit.internal.jni;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class NativeFormControl {
    private final NativeFormField formField;
    private final ArrayList<NativeFormOption> options = new ArrayList<>();
    private final Set<Integer> selectedButtons = new HashSet<>();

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

    /** Selects the button widget; true when its state changed. */
    public boolean selectButton(int widgetId) {
        return selectedButtons.add(widgetId);
    }

    public boolean deselectButton(int widgetId) {
        return selectedButtons.remove(widgetId);
    }

    public boolean isButtonSelected(int widgetId) {
        return selectedButtons.contains(widgetId);
    }
}
