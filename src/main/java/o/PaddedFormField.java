/*
 * Form-field wrapper over a NativeFormField that narrows pagesOrEmpty to a list of FormElementBase
 * by casting the superclass result. The package-private constructor limits creation to package o.
 */
package o;

import forms.FormFieldInfo;
import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class PaddedFormField extends FormFieldInfo {
    PaddedFormField(int i, NativeFormField nativeFormField) {
        super(i, nativeFormField);
    }

    @Override
    public final List<? extends FormElementBase> pagesOrEmpty() {
        return (List<? extends FormElementBase>) super.pagesOrEmpty();
    }
}
