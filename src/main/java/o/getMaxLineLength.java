/*
 * Abstract FormFieldInfo subtype that adds nothing beyond passing an index and a native form field
 * to its parent.
 */
package o;

import forms.FormFieldInfo;
import com.pspdfkit.internal.jni.NativeFormField;

public abstract class getMaxLineLength extends FormFieldInfo {
    getMaxLineLength(int i, NativeFormField nativeFormField) {
        super(i, nativeFormField);
    }
}
