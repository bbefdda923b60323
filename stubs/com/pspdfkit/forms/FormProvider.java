// Stand-in for the PDF SDK's com.pspdfkit.forms.FormProvider (the SDK is served by no registry):
// a document's form elements; no form engine is here, so a document opened by the stand-in has none.
package com.pspdfkit.forms;

import java.util.List;

import o.FormElement;

public interface FormProvider {
    List<FormElement> getFormElements();
}
