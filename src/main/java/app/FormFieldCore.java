package app;

import com.pspdfkit.forms.FormType;

import forms.FormFieldInfo;
import o.FormElement;

/** A form field as the document shows it: one of its elements (widgets) and the engine's field behind it. */
public abstract class FormFieldCore {
    protected final FormElement formElement;
    protected final FormFieldInfo fieldHandle;

    protected FormFieldCore(FormElement formElement, FormFieldInfo fieldHandle) {
        this.formElement = formElement;
        this.fieldHandle = fieldHandle;
    }

    public FormElement getFormElement() {
        return formElement;
    }

    public abstract FormType getType();
}
