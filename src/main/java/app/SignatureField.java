/*
 * Form field that, besides the FormFieldInfo data built from page index and native field, holds a
 * DigitalSignatureInfo made from the document, page index and that native field.
 */
package app;

import forms.FormFieldInfo;
import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.ld;
import com.pspdfkit.signatures.DigitalSignatureInfo;

import java.util.List;

public class SignatureField extends FormFieldInfo {
    public DigitalSignatureInfo signatureInfo;

    SignatureField(ld document, int pageIndex, NativeFormField nativeFormField) {
        super(pageIndex, nativeFormField);
        this.signatureInfo = new DigitalSignatureInfo(document, pageIndex, nativeFormField);
    }

    @Override
    public final List<? extends FormFieldElement> pagesOrEmpty() {
        return (List) super.pagesOrEmpty();
    }
}
