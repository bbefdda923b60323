package app;

import com.pspdfkit.annotations.Annotation;

import forms.FormFieldInfo;
import o.FormElement;

/** An element (widget) of a button form field: a check box or a push button. */
public abstract class ButtonElementRef extends FormElement {
    ButtonElementRef(FormFieldInfo form, Annotation widget) {
        super(form, widget);
    }
}
