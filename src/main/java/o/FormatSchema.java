package o;

import com.pspdfkit.annotations.Annotation;

import forms.FormFieldInfo;

/** An element (widget) of the form field kind that getMask holds. */
public abstract class FormatSchema extends FormElement {
    FormatSchema(FormFieldInfo form, Annotation widget) {
        super(form, widget);
    }
}
