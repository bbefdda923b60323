/*
 * Places an annotation note hint drawable at the center of its annotation. It passes CENTER for
 * both horizontal and vertical alignment to the aligned hinter base class.
 */
package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;
import com.pspdfkit.ui.note.AnnotationNoteHinterThemeConfiguration;

public final class CenteredAnnotationHinterDrawable extends AlignedAnnotationHinterDrawable {
    public CenteredAnnotationHinterDrawable(Drawable hintDrawable, Annotation annotation, AnnotationNoteHinterThemeConfiguration hintLayout) {
        // Both alignments are fixed here, so callers cannot choose others through this
        // constructor.
        super(hintDrawable, annotation, hintLayout, AlignedAnnotationHinterDrawable.HorizontalAlignment.CENTER, AlignedAnnotationHinterDrawable.VerticalAlignment.CENTER);
    }
}
