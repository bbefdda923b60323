// Stand-in for the PDF SDK's com.pspdfkit.document.files.EmbeddedFilesProvider (the SDK is served by no registry):
// a document's embedded files; no PDF engine is here to read them, so the code only passes it on.
package com.pspdfkit.document.files;

public interface EmbeddedFilesProvider {
}
