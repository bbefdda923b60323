package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

/**
 A note annotation.
*/
public class NoteAnnotation extends Annotation {

    /**
     Creates a new note annotation.

     @param pageIndex The index of the page this annotation will be added to.
     @param annotationRect A rectangle representing the bounds of this annotation icon.

     */
    public NoteAnnotation(int pageIndex, RectF annotationRect, String contents, String iconName) {
        super(pageIndex);
        // iconName is stored without the check given to the rectangle and contents.
        ik.a(annotationRect, "annotationRect");
        ik.a((Object) contents, "contents");
        properties.a(9, annotationRect);
        properties.a(3, contents);
        properties.a(4000, iconName);
        properties.a(4001, Boolean.FALSE);
    }

    @Override
    public final void adjustBounds(RectF dirtyRect, RectF newAnnotRect) {
    }

    @Override
    public final boolean isResizable() {
        return false;
    }

    @Override
    protected final Annotation copy() {
        // Builds from a new q1 over the current properties, with the copy flag set. It then
        // prepares that copy's core.
        final Annotation copy = new NoteAnnotation(new q1(nativeAnnotation.getProperties()), true);
        copy.nativeAnnotation.prepareForCopy();
        return copy;
    }
    @Override
    public final AnnotationType getType() {
        return AnnotationType.NOTE;
    }

    /**
     * Used by copy to build an instance from existing properties.
     */
    public NoteAnnotation(q1 annotationProperties, boolean copy) {
        super(annotationProperties, copy);
    }
}
