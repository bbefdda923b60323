package app;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.forms.FormType;

import forms.FormFieldInfo;

/** The widget of a check box form field. */
public final class CheckBoxElementRef extends ButtonElementRef {
    CheckBoxElementRef(FormFieldInfo form, Annotation widget) {
        super(form, widget);
    }

    @Override
    public FormType getFormType() {
        return FormType.CHECKBOX;
    }
}
