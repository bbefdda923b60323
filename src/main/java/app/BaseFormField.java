/*
 * Base for button-type form fields whose selection state lives in the native form control. select,
 * deselect and isSelected each read the widget's index from property key 0, defaulting to
 * Integer.MIN_VALUE, and return the control's boolean result.
 */
package app;

import forms.FormFieldInfo;
import o.FormElement;

public abstract class BaseFormField extends FormFieldCore {
    BaseFormField(FormElement jsonObject, FormFieldInfo backingDocument) {
        super(jsonObject, backingDocument);
    }

    /**
     * Casts the button reference to FormElement, so it must be one.
     */
    BaseFormField(ButtonElementRef jsonObject, FormFieldInfo backingDocument) {
        this((FormElement) jsonObject, backingDocument);
    }

    public final boolean deselect() {
        return this.fieldHandle.wrapper.getNativeFormControl().deselectButton(this.formElement.widgetData.getProperties().a(0, Integer.MIN_VALUE).intValue());
    }

    public final boolean isSelected() {
        return this.fieldHandle.wrapper.getNativeFormControl().isButtonSelected(this.formElement.widgetData.getProperties().a(0, Integer.MIN_VALUE).intValue());
    }

    public final boolean select() {
        return this.fieldHandle.wrapper.getNativeFormControl().selectButton(this.formElement.widgetData.getProperties().a(0, Integer.MIN_VALUE).intValue());
    }
}
