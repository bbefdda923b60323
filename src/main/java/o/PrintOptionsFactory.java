/*
 * Builds print page-range options for a document and a copy count.
 */
package o;

import com.pspdfkit.document.PdfDocument;

public interface PrintOptionsFactory {

    PrintPageRangeOptions createPrintOptions(PdfDocument request, int numberOfCopies);
}
