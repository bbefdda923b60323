/*
 * Maps each incoming value, cast to String, through the held view's read method together with its
 * AudioAttributesCompatParcelizer field.
 */
package o;

import com.pspdfkit.ui.PdfReaderView;

public final class PageTextFunction implements Mapper
{
    private PdfReaderView pdfView;

    public PageTextFunction(PdfReaderView pdfView)
    {
        this.pdfView = pdfView;
    }

    @Override
    public final Object apply(Object pageText) {
        return pdfView.read(pdfView.AudioAttributesCompatParcelizer, (String) pageText);
    }
}
