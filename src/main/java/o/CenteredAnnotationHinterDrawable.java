package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;

/**
 * Hint drawable placed at the horizontal and vertical center of the annotation.
 */
public final class CenteredAnnotationHinterDrawable extends AlignedAnnotationHinterDrawable {
    public CenteredAnnotationHinterDrawable(Drawable hintDrawable, AnnotationModel annotation, HintLayout hintLayout) {
        super(hintDrawable, annotation, hintLayout, AlignedAnnotationHinterDrawable.HorizontalAlignment.CENTER, AlignedAnnotationHinterDrawable.VerticalAlignment.CENTER);
    }
}
