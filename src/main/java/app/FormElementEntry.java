package app;

import com.pspdfkit.annotations.Annotation;

import forms.FormFieldInfo;
import o.FormElement;

/** An element (widget) of the form field kind that FormFieldWithElements holds. */
public abstract class FormElementEntry extends FormElement {
    FormElementEntry(FormFieldInfo form, Annotation widget) {
        super(form, widget);
    }
}
