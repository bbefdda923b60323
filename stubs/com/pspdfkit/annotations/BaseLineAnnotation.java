// Stand-in for the PDF SDK's com.pspdfkit.annotations.BaseLineAnnotation (the SDK is served by no registry):
// an annotation drawn as a line through points, with a line end style at each end (kept under property 104).
package com.pspdfkit.annotations;

import android.graphics.PointF;

import androidx.core.util.Pair;

import com.pspdfkit.internal.q1;

import java.util.List;

public abstract class BaseLineAnnotation extends Annotation {
    protected BaseLineAnnotation(int pageIndex) {
        super(pageIndex);
    }

    protected BaseLineAnnotation(q1 properties, boolean attached) {
        super(properties, attached);
    }

    /** The line's points, in drawing order. */
    protected abstract List<PointF> getPointList();

    @SuppressWarnings("unchecked")
    public Pair<LineEndType, LineEndType> getLineEnds() {
        Pair<LineEndType, LineEndType> ends = properties.a(104, Pair.class);
        return ends != null ? ends : new Pair<>(LineEndType.NONE, LineEndType.NONE);
    }

    public void setLineEnds(LineEndType lineStart, LineEndType lineEnd) {
        properties.a(104, new Pair<>(lineStart, lineEnd));
    }
}
