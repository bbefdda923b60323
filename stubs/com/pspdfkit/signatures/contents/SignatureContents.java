// Stand-in for the PDF SDK's com.pspdfkit.signatures.contents.SignatureContents (the SDK is served by no registry):
// what is signed into a signature field; the code only passes it on.
package com.pspdfkit.signatures.contents;

public interface SignatureContents {
}
