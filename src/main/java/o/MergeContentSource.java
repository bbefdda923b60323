package o;

import android.graphics.Matrix;

import com.pspdfkit.document.processor.PageZOrder;
import com.pspdfkit.internal.jni.NativeDataDescriptor;

/** A page of another document to merge onto a page: where it comes from, which page, above or below, and how placed. */
public final class MergeContentSource {
    private final NativeDataDescriptor dataDescriptor;
    public final int sourcePage;
    public final PageZOrder zPosition;
    public final Matrix transformation;

    public MergeContentSource(NativeDataDescriptor dataDescriptor, int sourcePage, PageZOrder zPosition, Matrix transformation) {
        this.dataDescriptor = dataDescriptor;
        this.sourcePage = sourcePage;
        this.zPosition = zPosition;
        this.transformation = transformation;
    }

    public NativeDataDescriptor getDataDescriptor() {
        return dataDescriptor;
    }
}
