/*
 * Holds an annotation mode and page ranges for a processing task, with its own copy of the range
 * list.
 */
package o;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.document.processor.PdfProcessorTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages to process and what happens to their annotations.
 */
public class PageRangeOptions {
    public final PdfProcessorTask.AnnotationProcessingMode annotationProcessingMode;
    public final List<Range> pageRanges;

    public PageRangeOptions(PdfProcessorTask.AnnotationProcessingMode mode, List<Range> ranges) {
        this.annotationProcessingMode = mode;
        // A null list stays null; any other is copied, so later changes to the caller's list don't
        // reach here.
        this.pageRanges = ranges == null ? null : new ArrayList<>(ranges);
    }

    public PageRangeOptions(PageRangeOptions other) {
        // Goes through the main constructor, so the ranges are copied again, not shared; other
        // must not be null.
        this(other.annotationProcessingMode, other.pageRanges);
    }
}
