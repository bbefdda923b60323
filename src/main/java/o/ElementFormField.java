/*
 * Wraps a native form field with its index, and narrows the inherited page list to FieldElement
 * items by casting it.
 */
package o;

import forms.FormFieldInfo;
import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class ElementFormField extends FormFieldInfo {
    ElementFormField(int index, NativeFormField nativeFormField) {
        super(index, nativeFormField);
    }

    @Override
    public final List<? extends FieldElement> pagesOrEmpty() {
        return (List<? extends FieldElement>) super.pagesOrEmpty();
    }
}
