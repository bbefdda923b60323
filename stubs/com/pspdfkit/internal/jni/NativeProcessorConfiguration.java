// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeProcessorConfiguration (the SDK's engine is not rebuilt):
// the steps of a processing job as the engine would run them; the stand-in keeps the page count and the pages removed.
package com.pspdfkit.internal.jni;

import android.graphics.Matrix;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.TreeSet;

public class NativeProcessorConfiguration {
    private final int sourcePageCount;
    private final TreeSet<Integer> removedPages = new TreeSet<>();

    public NativeProcessorConfiguration(int sourcePageCount) {
        this.sourcePageCount = sourcePageCount;
    }

    public int getPageCount() {
        return sourcePageCount - removedPages.size();
    }

    public void removePages(HashSet<Integer> pageIndexes) {
        removedPages.addAll(pageIndexes);
    }

    public void adjustPageColors(int pageIndex, int color, EnumSet<NativePageColorOptions> options) {
    }

    public void mergeAutoRotatedContentFromDataDescriptor(int pageIndex, NativeDataDescriptor source, int sourcePageIndex,
            NativeItemZPosition zPosition, Matrix transformation, NativeBlendMode blendMode) {
    }
}
