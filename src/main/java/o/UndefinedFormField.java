package o;

import com.pspdfkit.forms.FormType;

/**
 * Form field that reports FormType.UNDEFINED and adds no accessors beyond the base field.
 */
public final class UndefinedFormField extends BaseFormField {
    UndefinedFormField(UndefinedFormElement element, FormFieldContext context) {
        super(element, context);
    }

    @Override // o.BaseFormField
    public final FormType getType() {
        return FormType.UNDEFINED;
    }
}
