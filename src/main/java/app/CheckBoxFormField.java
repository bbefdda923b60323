/*
 * Checkbox form field: it inherits selection handling from BaseFormField and reports its type as
 * FormType.CHECKBOX.
 */
package app;

import forms.FormFieldInfo;
import com.pspdfkit.forms.FormType;

public class CheckBoxFormField extends BaseFormField {
    CheckBoxFormField(CheckBoxElementRef jsonObject, FormFieldInfo backingDocument) {
        super(jsonObject, backingDocument);
    }

    @Override
    public final FormType getType() {
        return FormType.CHECKBOX;
    }
}
