package app;

public abstract class BaseFormField extends FormFieldCore {
    BaseFormField(FormElementRef jsonObject, FormFieldHandle backingDocument) {
        super(jsonObject, backingDocument);
    }

    BaseFormField(ButtonElementRef jsonObject, FormFieldHandle backingDocument) {
        this((FormElementRef) jsonObject, backingDocument);
    }

    public final boolean deselect() {
        return this.fieldHandle.nativeFormField.getNativeFormControl().deselectButton(this.formElement.properties.a(0, Integer.MIN_VALUE).intValue());
    }

    public final boolean isSelected() {
        return this.fieldHandle.nativeFormField.getNativeFormControl().isButtonSelected(this.formElement.properties.a(0, Integer.MIN_VALUE).intValue());
    }

    public final boolean select() {
        return this.fieldHandle.nativeFormField.getNativeFormControl().selectButton(this.formElement.properties.a(0, Integer.MIN_VALUE).intValue());
    }
}
