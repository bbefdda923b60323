// Stand-in for the PDF SDK's com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable (the SDK is served by no registry):
// draws a hint icon aligned inside its bounds, the bounds being the annotation's place on screen.
package com.pspdfkit.ui.note;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.Annotation;

/**
 * Draws the hint at its intrinsic size, or at the bounds' size where that is missing, at the
 * chosen edge or centre of the bounds. The theme configuration argument is ignored in this stub.
 */
public abstract class AlignedAnnotationHinterDrawable extends Drawable {
    public enum HorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum VerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    private final Drawable hint;
    private final Annotation annotation;
    private final HorizontalAlignment horizontalAlignment;
    private final VerticalAlignment verticalAlignment;

    public AlignedAnnotationHinterDrawable(Drawable hint, Annotation annotation,
            AnnotationNoteHinterThemeConfiguration themeConfiguration,
            HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment) {
        this.hint = hint;
        this.annotation = annotation;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }

    public Annotation getAnnotation() {
        return annotation;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int w = hint.getIntrinsicWidth() > 0 ? hint.getIntrinsicWidth() : bounds.width();
        int h = hint.getIntrinsicHeight() > 0 ? hint.getIntrinsicHeight() : bounds.height();
        int left = horizontalAlignment == HorizontalAlignment.LEFT ? bounds.left
                : horizontalAlignment == HorizontalAlignment.RIGHT ? bounds.right - w : bounds.centerX() - w / 2;
        int top = verticalAlignment == VerticalAlignment.TOP ? bounds.top
                : verticalAlignment == VerticalAlignment.BOTTOM ? bounds.bottom - h : bounds.centerY() - h / 2;
        hint.setBounds(left, top, left + w, top + h);
        hint.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        hint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        hint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
