/*
 * FormFieldInfo subtype that only narrows pagesOrEmpty to a list of FormatSchema, returning the
 * parent's list unchanged.
 */
package o;

import forms.FormFieldInfo;
import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class getMask extends FormFieldInfo {
    getMask(int i, NativeFormField nativeFormField) {
        super(i, nativeFormField);
    }

    @Override
    public final List<? extends FormatSchema> pagesOrEmpty() {
        return (List<? extends FormatSchema>) super.pagesOrEmpty();
    }
}
