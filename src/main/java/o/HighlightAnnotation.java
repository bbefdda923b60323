/*
 * Highlight annotation built on quad-polygon geometry: it always reports HIGHLIGHT as its type and
 * is created either from an int and a list of rectangles or from a source object and a flag.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.q1;

import java.util.List;

public class HighlightAnnotation extends QuadPolygonAnnotation {
    @Override
    public final com.pspdfkit.annotations.AnnotationType getType() {
        return com.pspdfkit.annotations.AnnotationType.HIGHLIGHT;
    }

    public HighlightAnnotation(int i, List<RectF> rects) {
        super(i);
        // The rectangles are set only after the superclass constructor has run.
        setRects(rects);
    }

    public HighlightAnnotation(q1 source, boolean flag) {
        super(source, flag);
    }
}
