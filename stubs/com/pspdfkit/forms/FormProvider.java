// Stand-in for the PDF SDK's com.pspdfkit.forms.FormProvider (the SDK is served by no registry):
// a document's form fields; no form engine is here, so the code only passes it on.
package com.pspdfkit.forms;

public interface FormProvider {
}
