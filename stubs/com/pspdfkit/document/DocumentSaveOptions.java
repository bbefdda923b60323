// Stand-in for the PDF SDK's com.pspdfkit.document.DocumentSaveOptions (the SDK is served by no registry):
// how a document is to be saved; the listeners here only pass it on.
package com.pspdfkit.document;

public class DocumentSaveOptions {
}
