// Stand-in for the PDF SDK's com.pspdfkit.ui.signatures.SignatureUiData (the SDK is served by no registry):
// what the signature UI collected beside the signature itself; nothing reads it here.
package com.pspdfkit.ui.signatures;

public class SignatureUiData {
}
