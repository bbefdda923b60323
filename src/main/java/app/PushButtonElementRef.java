package app;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.forms.FormType;

import forms.FormFieldInfo;

/** The widget of a push button form field. */
public final class PushButtonElementRef extends ButtonElementRef {
    PushButtonElementRef(FormFieldInfo form, Annotation widget) {
        super(form, widget);
    }

    @Override
    public FormType getFormType() {
        return FormType.PUSHBUTTON;
    }
}
