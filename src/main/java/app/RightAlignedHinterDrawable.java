package app;

import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;

public final class RightAlignedHinterDrawable extends AlignedAnnotationHinterDrawable {
   public RightAlignedHinterDrawable(Drawable drawable, AnnotationItem annotation, HinterStyle style) {
      super(drawable, annotation, style, HorizontalAlignment.RIGHT, VerticalAlignment.CENTER);
   }
}
