// Stand-in for the PDF SDK's internal form field handle com.pspdfkit.internal.fd (the SDK is served by no registry):
// the engine's form field, its control, and its flags as the code reads and changes them.
package com.pspdfkit.internal;

import com.pspdfkit.internal.jni.NativeFormChoiceFlags;
import com.pspdfkit.internal.jni.NativeFormControl;
import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.jni.NativeFormFlags;
import com.pspdfkit.internal.jni.NativeFormTextFlags;

import java.util.EnumSet;

public interface fd {
    EnumSet<NativeFormChoiceFlags> getChoiceFlags();

    EnumSet<NativeFormFlags> getFlags();

    NativeFormControl getNativeFormControl();

    NativeFormField getNativeFormField();

    EnumSet<NativeFormTextFlags> getTextFlags();

    void setChoiceFlags(EnumSet<NativeFormChoiceFlags> flags);

    void setFlags(EnumSet<NativeFormFlags> flags);

    void setTextFlags(EnumSet<NativeFormTextFlags> flags);
}
