/*
 * Form-field subclass that narrows pagesOrEmpty to a list of FormElementEntry; the cast is
 * unchecked, so the parent's list must hold such entries.
 */
package app;

import forms.FormFieldInfo;
import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class FormFieldWithElements extends FormFieldInfo {
    FormFieldWithElements(int index, NativeFormField nativeFormField) {
        super(index, nativeFormField);
    }

    @Override
    public final List<? extends FormElementEntry> pagesOrEmpty() {
        return (List<? extends FormElementEntry>) super.pagesOrEmpty();
    }
}
