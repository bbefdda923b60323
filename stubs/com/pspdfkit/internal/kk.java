// Stand-in for the PDF SDK's internal annotation helper com.pspdfkit.internal.kk (the SDK is served by no registry):
// the inspector title of an annotation type. The stand-in ships none of the SDK's strings, so every type has the
// framework's "untitled" title.
package com.pspdfkit.internal;

import com.pspdfkit.annotations.AnnotationType;

import java.util.Collections;
import java.util.List;

public final class kk {
    /** The title resources of the creation tools (none shipped). */
    public static final List<Integer> a_3 = Collections.emptyList();

    private kk() {
    }

    public static int a(AnnotationType type) {
        return android.R.string.untitled;
    }
}
