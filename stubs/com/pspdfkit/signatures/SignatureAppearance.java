// Stand-in for the PDF SDK's com.pspdfkit.signatures.SignatureAppearance (the SDK is served by no registry): carried by the code, no member read.
package com.pspdfkit.signatures;

public class SignatureAppearance {
}
