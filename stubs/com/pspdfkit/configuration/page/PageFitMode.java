// Stand-in for the PDF SDK's com.pspdfkit.configuration.page.PageFitMode (the SDK is served by no registry): how a page fits the view.
package com.pspdfkit.configuration.page;

public enum PageFitMode {
    FIT_TO_SCREEN, FIT_TO_WIDTH
}
