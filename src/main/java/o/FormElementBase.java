package o;

import com.pspdfkit.annotations.Annotation;

import forms.FormFieldInfo;

/** An element (widget) of the form field kind that PaddedFormField holds. */
public abstract class FormElementBase extends FormElement {
    FormElementBase(FormFieldInfo form, Annotation widget) {
        super(form, widget);
    }
}
