package o;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.forms.FormType;

import forms.FormFieldInfo;

/** The widget of a form field of no known kind. */
public final class UndefinedFormElement extends FormElement {
    UndefinedFormElement(FormFieldInfo form, Annotation widget) {
        super(form, widget);
    }

    @Override
    public FormType getFormType() {
        return FormType.UNDEFINED;
    }
}
