/*
 * Adds a processing step that merges content from another source onto a chosen page. The content
 * comes from a MergeContentSource: its data descriptor, its source page, its z-position and its
 * transformation. A Java BlendMode sets how the merged content is blended.
 */
package o;

import com.pspdfkit.annotations.BlendMode;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeBlendMode;
import com.pspdfkit.internal.jni.NativeItemZPosition;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

public final class MergePageContentStep implements PdfProcessorTask.ProcessingStep {

    private PdfProcessorTask task;
    private int pageIndex;
    private MergeContentSource serialization;
    private BlendMode blendMode;

    @Override // com.pspdfkit.document.processor.PdfProcessorTask$ProcessingStep
    public final NativeProcessorConfiguration apply(NativeProcessorConfiguration processorConfiguration) {
        int i = this.pageIndex;
        MergeContentSource source = this.serialization;
        BlendMode blendMode = this.blendMode;
        // The target page is checked against the configuration before anything is merged into it.
        PdfProcessorTask.checkPageIndex(processorConfiguration, i);
        // The z-position and blend mode are turned into native enums by ordinal. The Java and
        // native enums must therefore list their constants in the same order, or a different mode
        // is chosen.
        processorConfiguration.mergeAutoRotatedContentFromDataDescriptor(i, source.getDataDescriptor(), source.sourcePage, NativeItemZPosition.values()[source.zPosition.ordinal()], source.transformation, NativeBlendMode.values()[blendMode.ordinal()]);
        return processorConfiguration;
    }

    public MergePageContentStep(PdfProcessorTask task, int pageIndex, MergeContentSource serialization, BlendMode blendMode) {
        this.task = task;
        this.pageIndex = pageIndex;
        this.serialization = serialization;
        this.blendMode = blendMode;
    }
}
