/*
 * Queues a page-colour adjustment on a native processor configuration, covering the page range
 * given at construction. Only stroking colours are adjusted.
 */
package o;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativePageColorOptions;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

import java.util.EnumSet;

public final class AdjustPageColorsStep implements PdfProcessorTask.ProcessingStep {

    private PdfProcessorTask task;
    private int firstPage;
    private int secondPage;

    @Override // com.pspdfkit.document.processor.PdfProcessorTask$IconCompatParcelizer
    public final NativeProcessorConfiguration apply(NativeProcessorConfiguration processorConfiguration) {
        int i = this.firstPage;
        int i1 = this.secondPage;
        // Only the first index of the range is checked here, before the native call.
        PdfProcessorTask.checkPageIndex(processorConfiguration, i);
        // With STROKING as the only option, fill colours stay untouched.
        EnumSet colorOptions = EnumSet.of(NativePageColorOptions.STROKING);
        processorConfiguration.adjustPageColors(i, i1, colorOptions);
        return processorConfiguration;
    }

    public AdjustPageColorsStep(PdfProcessorTask task, int pageFrom, int pageTo) {
        this.task = task;
        this.firstPage = pageFrom;
        this.secondPage = pageTo;
    }
}
