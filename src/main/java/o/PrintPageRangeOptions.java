/*
 * Page-range options whose annotation handling depends on a flag. Printing keeps annotations in
 * print mode, while other uses delete them.
 */
package o;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.document.processor.PdfProcessorTask;

import java.util.List;

public class PrintPageRangeOptions extends PageRangeOptions {

    public PrintPageRangeOptions(boolean forPrinting, List<Range> ranges) {
        // With true, annotations are processed in PRINT mode; with false, they are removed with
        // DELETE.
        super(forPrinting ? PdfProcessorTask.AnnotationProcessingMode.PRINT : PdfProcessorTask.AnnotationProcessingMode.DELETE, ranges);
    }

    public PrintPageRangeOptions(PageRangeOptions other) {
        super(other);
    }
}
