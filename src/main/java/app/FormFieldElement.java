package app;

import com.pspdfkit.annotations.Annotation;

import forms.FormFieldInfo;
import o.FormElement;

/** An element (widget) of a signature form field. */
public abstract class FormFieldElement extends FormElement {
    FormFieldElement(FormFieldInfo form, Annotation widget) {
        super(form, widget);
    }
}
