// Stand-in for the PDF SDK's com.pspdfkit.datastructures.TextSelection (the SDK is served by no registry): selected text on one page.
package com.pspdfkit.datastructures;

import android.graphics.RectF;

import java.util.List;

public final class TextSelection {
    public final String text;
    public final List<RectF> textBlocks;
    public final int pageIndex;

    public TextSelection(String text, List<RectF> textBlocks, int pageIndex) {
        this.text = text;
        this.textBlocks = textBlocks;
        this.pageIndex = pageIndex;
    }
}
