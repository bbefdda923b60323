/*
 * Polyline annotation model built on BasePolygonAnnotation. The page-index constructor passes the
 * point list to ik.a with its name, then stores it in the property set under key 103. getType
 * always returns POLYLINE. The line-end getter and setter only delegate to the base class and mark
 * those methods final.
 */
package o;

import android.graphics.PointF;

import androidx.core.util.Pair;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BasePolygonAnnotation;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

import java.util.List;

public class PolylineModel extends BasePolygonAnnotation {
   public PolylineModel(int pageIndex, List<PointF> points) {
      super(pageIndex);
      ik.a((Object)points, "points");
      this.properties.a(103, points);
   }

   @Override
   public final AnnotationType getType() {
      return AnnotationType.POLYLINE;
   }

   @Override
   public final Pair<LineEndType, LineEndType> getLineEnds() {
      return super.getLineEnds();
   }

   @Override
   protected final Annotation copy() {
      // The copy is built from a new q1 that wraps the native annotation's properties, and then
      // prepareForCopy is called on the copy's native annotation.
      Annotation copy = new PolylineModel(new q1(this.nativeAnnotation.getProperties()), true);
      copy.nativeAnnotation.prepareForCopy();
      return copy;
   }

   @Override
   public final void setLineEnds(LineEndType lineStart, LineEndType lineEnd) {
      super.setLineEnds(lineStart, lineEnd);
   }

   public PolylineModel(q1 properties, boolean copied) {
      super(properties, copied);
   }
}
