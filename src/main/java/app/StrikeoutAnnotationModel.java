/*
 * Text markup annotation whose type is always reported as STRIKEOUT. One constructor takes an int
 * and sets the given rectangles after the superclass is built. The other passes its q1 argument
 * and flag straight to the superclass.
 */
package app;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.TextMarkupAnnotation;
import com.pspdfkit.internal.q1;

import java.util.List;

public final class StrikeoutAnnotationModel extends TextMarkupAnnotation {
    @Override
    public final AnnotationType getType() {
        return AnnotationType.STRIKEOUT;
    }

    public StrikeoutAnnotationModel(int i, List<RectF> list) {
        super(i);
        setRects(list);
    }

    public StrikeoutAnnotationModel(q1 properties, boolean z) {
        super(properties, z);
    }
}
