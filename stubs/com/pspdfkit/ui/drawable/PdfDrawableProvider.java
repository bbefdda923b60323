// Stand-in for the PDF SDK's com.pspdfkit.ui.drawable.PdfDrawableProvider (the SDK is served by no registry; nothing is
// drawn): what a PdfFragment takes to draw over its pages.
package com.pspdfkit.ui.drawable;

public abstract class PdfDrawableProvider {
}
