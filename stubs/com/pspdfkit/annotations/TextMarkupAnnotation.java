// Stand-in for the PDF SDK's com.pspdfkit.annotations.TextMarkupAnnotation (the SDK is served by no registry):
// an annotation that marks text on its page with one rectangle per marked line; subclasses name the kind.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.internal.q1;

import java.util.ArrayList;
import java.util.List;

public abstract class TextMarkupAnnotation extends Annotation {
    private final List<RectF> rects = new ArrayList<>();

    protected TextMarkupAnnotation(int pageIndex) {
        super(pageIndex);
    }

    protected TextMarkupAnnotation(q1 properties, boolean attached) {
        super(properties, attached);
    }

    public void setRects(List<RectF> newRects) {
        if (newRects == null) {
            throw new IllegalArgumentException("Annotation rectangles may not be null.");
        }
        rects.clear();
        for (RectF rect : newRects) {
            rects.add(new RectF(rect));
        }
    }

    public List<RectF> getRects() {
        List<RectF> copy = new ArrayList<>();
        for (RectF rect : rects) {
            copy.add(new RectF(rect));
        }
        return copy;
    }
}
