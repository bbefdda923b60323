/*
 * Form field built from an undefined form element that adds nothing to its base class except
 * reporting its type as undefined.
 */
package o;

import app.FormFieldCore;
import forms.FormFieldInfo;
import com.pspdfkit.forms.FormType;

public final class UndefinedFormField extends FormFieldCore {
    UndefinedFormField(UndefinedFormElement element, FormFieldInfo context) {
        super(element, context);
    }

    @Override // app.FormFieldCore
    public final FormType getType() {
        return FormType.UNDEFINED;
    }
}
