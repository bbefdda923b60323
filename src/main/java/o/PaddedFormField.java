package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class PaddedFormField extends FormFieldBase {
    PaddedFormField(int i, NativeFormField nativeFormField) {
        super(i, nativeFormField);
    }

    @Override
    public final List<? extends FormElementBase> getElements() {
        return (List<? extends FormElementBase>) super.getElements();
    }
}
