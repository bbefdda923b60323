package o;

import android.graphics.RectF;

import app.DocumentModel;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.lf;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class PdfTextBlock implements Comparable {
    public final Range range;

    public final int pageIndex;

    public final List<RectF> pageRects;
    private String text;
    private Overrides overrides;

    /**
     * Creates a {@link PdfTextBlock} for a text block within a document using the specified parameters.
     *
     * @param document  The document this text block is from.
     * @param pageIndex The index of the page this text block is from.
     * @param range     The range of text this text block represents.
     */
    public static PdfTextBlock create(DocumentModel document, int pageIndex, Range range) {
        ik.a(document, "document");
        ik.a(range, "range");

        if (pageIndex >= document.getPageCount()) {
            throw new IllegalArgumentException(String.format(Locale.getDefault(), "pageIndex %d exceeds document page count of %d.", pageIndex, document.getPageCount()));
        }

        final List<RectF> pageRects = document.getPageTextRects(pageIndex, range.getStartPosition(), range.getLength(), true);
        final String text = document.getPageText(pageIndex, range.getStartPosition(), range.getLength());
        return new PdfTextBlock(text, pageIndex, range, pageRects, null);
    }

    /**
     * Creates a {@link PdfTextBlock} for a text block within a document using the specified parameters.
     *
     * @param text      The text of this text block.
     * @param pageIndex The index of the page this text block is from.
     * @param range     The range of text this text block represents.
     * @param pageRects A non-modifiable list representing where on the page the text block is located.
     */
    public PdfTextBlock(String text, final int pageIndex, final Range range, final List<RectF> pageRects,
                                Overrides overrides) {
        if (pageRects.size() == 0) {
            throw new IllegalArgumentException(
                    "Provided pageRects list is empty. Cant't create a TextBlock without at least one rect.");
        }

        this.text = text;
        this.pageIndex = pageIndex;
        this.range = range;
        this.pageRects = Collections.unmodifiableList(pageRects);
        this.overrides = overrides;
    }

    /**
     * Compares two text blocks.
     * <p>
     * 1. Sort by page index
     * 2. If either of the TextBlocks contains custom overrides, sort by position
     * 3. If there are no custom overrides, sort by range start position.
     *
     * @param other The object to be compared.
     * @return 0 if the text block is equal, <0 if the text block is less than the other, >0 if other is less than the current text block.
     */
    @Override
    public final int compareTo(Object other) {
        return compareBlocks((PdfTextBlock) other);
    }

    @Override
    public final String toString() {
        return "TextBlock{" +
                "text='" + this.text + '\'' +
                ", pageIndex=" + this.pageIndex +
                ", range=" + this.range +
                ", pageRects=" + this.pageRects +
                '}';
    }

    public final int compareBlocks(PdfTextBlock other) {
        if (other.pageIndex == this.pageIndex) {
            if (this.overrides == null && other.overrides == null) {
                return this.range.getStartPosition() - other.range.getStartPosition();
            }

            final RectF rect = lf.a(this.pageRects);
            final RectF otherRect = lf.a(other.pageRects);

            if ((otherRect.bottom > rect.top) || (rect.bottom > otherRect.top)) {
                return (int) (otherRect.top - rect.top);
            } else {
                return (int) (rect.left - otherRect.left);
            }
        } else {
            return this.pageIndex - other.pageIndex;
        }
    }
}
