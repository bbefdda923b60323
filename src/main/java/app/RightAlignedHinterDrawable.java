/*
 * Note hinter drawable that fixes alignment to the right horizontally and the centre vertically,
 * passing the drawable, annotation and theme straight to the aligned base class.
 */
package app;

import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;
import com.pspdfkit.ui.note.AnnotationNoteHinterThemeConfiguration;

public final class RightAlignedHinterDrawable extends AlignedAnnotationHinterDrawable {
   public RightAlignedHinterDrawable(Drawable drawable, Annotation annotation, AnnotationNoteHinterThemeConfiguration style) {
      super(drawable, annotation, style, HorizontalAlignment.RIGHT, VerticalAlignment.CENTER);
   }
}
