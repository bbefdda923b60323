// Stand-in for the PDF SDK's com.pspdfkit.forms.FormType (the SDK is served by no registry): form field kinds.
package com.pspdfkit.forms;

public enum FormType {
    CHECKBOX, PUSHBUTTON, TEXT, UNDEFINED
}
