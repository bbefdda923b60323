/*
 * Places a drawable at the vertical middle of an annotation's right edge, then shifts it sideways
 * by the style's horizontal offset. The constructor registers this object as a property change
 * listener and computes the first anchor in page coordinates. A change to property key 9
 * recomputes that anchor. updateTransformation maps it into view coordinates, where the offset is
 * added and the draw rectangle is centred on it. release must be called to unregister the
 * listener, or changes keep reaching this object.
 */
package app;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.wp;

public final class OffsetRightHinterDrawable extends HinterDrawableBase implements rh {
   private final int horizontalOffset;

   public OffsetRightHinterDrawable(Drawable drawable, AnnotationItem annotation, HinterStyle style) {
      super(drawable, annotation, style);
      // Read once at construction, so later changes to the style's offset are not picked up.
      this.horizontalOffset = style.horizontalOffset;
      annotation.propertyManager.addOnAnnotationPropertyChangeListener(this);
      // Computes the anchor now so it is valid before any property change arrives.
      this.updateAnchor();
   }

   @Override
   protected final void updateAnchor() {
      annotation.getBoundingBox(this.boundingBox);
      PointF anchor = this.pdfAnchor;
      RectF bounds = this.boundingBox;
      float right = bounds.right;
      float top = bounds.top;
      float bottom = bounds.bottom;
      // Midpoint of the right edge: with top 700 and bottom 600, y is 700 - 100 * 0.5 = 650, and x
      // is the box's right coordinate.
      anchor.set(right, top - (top - bottom) * 0.5F);
      super.updateAnchor();
   }

   @Override
   public final void onAnnotationPropertyChange(AnnotationItem annotation, int propertyKey, Object oldValue, Object newValue) {
      // Any key other than 9 is ignored and leaves the anchor as it was.
      if (propertyKey == 9) {
         this.updateAnchor();
      }

   }

   @Override
   public final void updateTransformation(Matrix matrix) {
      super.updateTransformation(matrix);
      wp.a(this.pdfAnchor, this.viewAnchor, matrix);
      PointF anchor = this.viewAnchor;
      // Added after the matrix is applied, so the offset is in view units and does not scale with
      // zoom.
      anchor.x += (float)this.horizontalOffset;
      RectF rect = this.drawRect;
      float y = anchor.y;
      float halfHeight = this.halfHeight;
      // The rectangle spans halfHeight above and below the shifted anchor and halfWidth on each
      // side, so the drawable is centred on it.
      rect.top = y - halfHeight;
      rect.bottom = y + halfHeight;
      float halfWidth = this.halfWidth;
      float x = anchor.x;
      rect.left = x - halfWidth;
      rect.right = x + halfWidth;
      // Rounds the float rectangle into the integer bounds used for drawing.
      rect.round(this.drawBounds);
   }

   @Override
   public final void release() {
      super.release();
      // Runs after the base release and detaches this object from the same manager it joined in
      // the constructor.
      this.annotation.propertyManager.removeOnAnnotationPropertyChangeListener(this);
   }
}
