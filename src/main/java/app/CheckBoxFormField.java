package app;

import com.pspdfkit.forms.FormType;

public class CheckBoxFormField extends BaseFormField {
    CheckBoxFormField(CheckBoxElementRef jsonObject, FormFieldHandle backingDocument) {
        super(jsonObject, backingDocument);
    }

    @Override
    public final FormType getType() {
        return FormType.CHECKBOX;
    }
}
