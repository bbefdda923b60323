// Stand-in for the PDF SDK's com.pspdfkit.forms.SignatureFormField (the SDK is served by no registry):
// a document's signature form field; no form engine is here, so the code only passes it on.
package com.pspdfkit.forms;

public class SignatureFormField {
}
