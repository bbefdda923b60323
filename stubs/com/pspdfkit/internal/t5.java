// Stand-in for the PDF SDK's internal annotation paste manager com.pspdfkit.internal.t5 (the SDK is served by no registry),
// written from its caller, the text selection toolbar: pastes the annotation last copied onto a page point. The stand-in's
// editing copies no annotations, so there is never one to paste.
package com.pspdfkit.internal;

import android.graphics.PointF;

import com.pspdfkit.annotations.Annotation;

import io.reactivex.Maybe;

public final class t5 {
    /** Whether an annotation is there to paste. */
    public boolean a() {
        return false;
    }

    public Maybe<Annotation> a(int pageIndex, PointF point) {
        return Maybe.empty();
    }
}
