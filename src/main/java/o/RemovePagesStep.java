/*
 * Queues removal of a set of page indexes on a native processor configuration. Every index is
 * validated first, so a single bad entry throws before any page is removed.
 */
package o;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;
import com.pspdfkit.internal.jq;

import java.util.Set;

public final class RemovePagesStep implements PdfProcessorTask.ProcessingStep {

    private PdfProcessorTask task;
    private Set pageIndexes;

    @Override // com.pspdfkit.document.processor.PdfProcessorTask$IconCompatParcelizer
    public final NativeProcessorConfiguration apply(NativeProcessorConfiguration processorConfiguration) {
        Set pages = this.pageIndexes;

        for(Object entry : pages) {
            // Any set entry that is not an Integer makes this cast throw ClassCastException.
            Integer pageIndex = (Integer)entry;
            // Null, negative and too-large indexes are all rejected. For example, with 5 pages,
            // valid indexes are 0 to 4, and 5 throws.
            if(pageIndex == null || 0 > pageIndex || pageIndex >= processorConfiguration.getPageCount()) {
                StringBuilder message = new StringBuilder("Page index ");
                message.append(pageIndex);
                message.append(" isn't within existing page ranges!");
                throw new IllegalArgumentException(message.toString());
            }
        }
        // The set is converted by jq.a into the form removePages accepts.
        processorConfiguration.removePages(jq.a(pages));
        return processorConfiguration;
    }

    public RemovePagesStep(PdfProcessorTask task, Set pageIndexes) {
        this.task = task;
        this.pageIndexes = pageIndexes;
    }
}
