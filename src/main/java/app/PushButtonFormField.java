package app;

import com.pspdfkit.forms.FormType;

public class PushButtonFormField extends BaseFormField {
    PushButtonFormField(PushButtonElementRef jsonObject, FormFieldHandle backingDocument) {
        super(jsonObject, backingDocument);
    }

    @Override
    public final FormType getType() {
        return FormType.PUSHBUTTON;
    }
}
