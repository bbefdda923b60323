/*
 * Push-button form field: it inherits the native selection calls from BaseFormField and reports
 * its type as FormType.PUSHBUTTON.
 */
package app;

import forms.FormFieldInfo;
import com.pspdfkit.forms.FormType;

public class PushButtonFormField extends BaseFormField {
    PushButtonFormField(PushButtonElementRef jsonObject, FormFieldInfo backingDocument) {
        super(jsonObject, backingDocument);
    }

    @Override
    public final FormType getType() {
        return FormType.PUSHBUTTON;
    }
}
