package o;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.fd;

import forms.FormFieldInfo;

/** The widget of a text form field; its form control is the engine's field behind it. */
public final class TextFormElement extends FormElement {
    public final fd formControl;

    TextFormElement(FormFieldInfo form, Annotation widget) {
        super(form, widget);
        this.formControl = form.wrapper;
    }

    @Override
    public FormType getFormType() {
        return FormType.TEXT;
    }
}
