/*
 * Annotation base class whose geometry is held in its properties as a list of rk quadrilaterals.
 * setRects converts each RectF into one rk with eight coordinates. getRects builds one RectF per
 * stored rk, taking the four even-lettered and four odd-lettered fields through lf helpers. Both
 * methods keep list order, one entry for one entry. Resizing is reported as unsupported.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.lf;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.rk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class QuadPolygonAnnotation extends Annotation {
   QuadPolygonAnnotation(int typeId) {
      super(typeId);
   }

   public final void setRects(List<RectF> rects) {
      ik.a(rects, "rects", "Annotation rectangles may not be null.");
      // All elements are checked in this first pass, before the second pass builds any quads.
      Iterator<RectF> checkIterator = rects.iterator();

      while(checkIterator.hasNext()) {
         RectF rect = checkIterator.next();
         ik.a(rect, "rects", "Annotation rectangles may not contain a null element");
      }

      q1 properties = this.properties;
      ik.a((Object) rects, "rects");
      ArrayList<rk> quads = new ArrayList<>(rects.size());
      Iterator<RectF> iterator = rects.iterator();

      // Each rectangle becomes a quadrilateral: top-left, top-right, bottom-left, bottom-right
      while(iterator.hasNext()) {
         RectF rect = iterator.next();
         ik.a(rect, "rect");
         float left = rect.left;
         float top = rect.top;
         float right = rect.right;
         float bottom = rect.bottom;
         // For example, left 10, top 20, right 30, bottom 40 gives rk(10, 20, 30, 20, 10, 40, 30,
         // 40).
         quads.add(new rk(left, top, right, top, left, bottom, right, bottom));
      }

      // This replaces the stored list as a whole; an empty input stores an empty list.
      properties.setQuadrilaterals(quads);
   }

   public final List<RectF> getRects() {
      List<rk> quads = this.properties.getQuadrilaterals();
      // With no stored quadrilaterals, a fresh empty list is returned rather than null.
      if (quads == null) {
         return new ArrayList<>();
      } else {
         ik.a((Object) quads, "quads");
         ArrayList<RectF> rects = new ArrayList<>(quads.size());
         Iterator<rk> iterator = quads.iterator();

         while(iterator.hasNext()) {
            rk quad = iterator.next();
            ik.a(quad, "quad");
            rects.add(new RectF(lf.b(quad.a, quad.c, quad.e, quad.g), lf.a(new float[]{quad.b, quad.d, quad.f, quad.h}), lf.a(new float[]{quad.a, quad.c, quad.e, quad.g}), lf.b(new float[]{quad.b, quad.d, quad.f, quad.h})));
         }

         return rects;
      }
   }

   QuadPolygonAnnotation(q1 source, boolean attached) {
      super(source, attached);
   }

   @Override
   public final boolean isResizable() {
      // Because the method is final, every subclass reports itself as not resizable.
      return false;
   }
}
