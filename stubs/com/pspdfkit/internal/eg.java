// Stand-in for the PDF SDK's internal type converter com.pspdfkit.internal.eg (the SDK is served by no registry):
// the engine's form field kind as the public FormType.
package com.pspdfkit.internal;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jni.NativeFormType;

public final class eg {
    private eg() {
    }

    public static FormType a(NativeFormType type) {
        if (type == null) {
            return FormType.UNDEFINED;
        }
        switch (type) {
            case PUSHBUTTON:
                return FormType.PUSHBUTTON;
            case CHECKBOX:
                return FormType.CHECKBOX;
            case TEXT:
                return FormType.TEXT;
            default:
                return FormType.UNDEFINED;
        }
    }
}
