// Stand-in for the PDF SDK's com.pspdfkit.document.DocumentSaveOptions (the SDK is served by no registry):
// how a document is to be saved: the password it is protected with (none when null).
package com.pspdfkit.document;

public class DocumentSaveOptions {
    private final String password;

    public DocumentSaveOptions(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
