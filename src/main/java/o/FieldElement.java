package o;

import com.pspdfkit.annotations.Annotation;

import forms.FormFieldInfo;

/** An element (widget) of the form field kind that ElementFormField holds. */
public abstract class FieldElement extends FormElement {
    FieldElement(FormFieldInfo form, Annotation widget) {
        super(form, widget);
    }
}
