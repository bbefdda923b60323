/*
 * Note hinter drawable with right horizontal and centre vertical alignment, the same pair
 * RightAlignedHinterDrawable passes to the shared aligned base class.
 */
package app;

import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;
import com.pspdfkit.ui.note.AnnotationNoteHinterThemeConfiguration;

public final class RightCenteredHinterDrawable extends AlignedAnnotationHinterDrawable {
   public RightCenteredHinterDrawable(Drawable drawable, Annotation annotation, AnnotationNoteHinterThemeConfiguration style) {
      super(drawable, annotation, style, HorizontalAlignment.RIGHT, VerticalAlignment.CENTER);
   }
}
