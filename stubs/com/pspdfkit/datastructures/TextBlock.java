// Stand-in for the PDF SDK's com.pspdfkit.datastructures.TextBlock (the SDK is served by no registry): a run of text on a
// page with the page rectangles it covers.
package com.pspdfkit.datastructures;

import android.graphics.RectF;

import java.util.List;

public class TextBlock {
    public final int pageIndex;
    public final String text;
    public final List<RectF> pageRects;

    public TextBlock(int pageIndex, String text, List<RectF> pageRects) {
        this.pageIndex = pageIndex;
        this.text = text;
        this.pageRects = pageRects;
    }
}
