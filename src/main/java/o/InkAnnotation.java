/*
 * Ink annotation whose shape is the list the properties return for key 100: lines, each a list of
 * points, with the line width under key 101. isValid and resize both treat a missing list as
 * empty. resize maps every point from one rectangle into another and scales the line width by the
 * width ratio. It mirrors the unclamped width into the native annotation's additional data, so
 * later resizes start from that value.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.wp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InkAnnotation extends Annotation implements Resizable {
    @Override // o.BaseAnnotation
    public final AnnotationType getType() {
        return AnnotationType.INK;
    }

    @Override // o.BaseAnnotation
    protected final Annotation copy() {
        // The copy gets a new property container built from this one, and its native annotation is
        // prepared for copying before it is returned.
        InkAnnotation inkAnnotation = new InkAnnotation(new q1(this.properties), true);
        inkAnnotation.nativeAnnotation.prepareForCopy();
        return inkAnnotation;
    }

    @Override // o.BaseAnnotation
    public final boolean isValid() {
        List list = this.properties.a(100, List.class);
        if (list == null) {
            list = new ArrayList();
        }
        // Valid only with two or more lines, or with one line of at least two points; an empty
        // list or a single one-point line is invalid.
        return list != null && list.size() > 0 && (list.size() > 1 || ((List) list.get(0)).size() > 1);
    }

    @Override // o.Resizable
    public final void resize(RectF rectF, RectF rectF2) {
        float f;
        List list = this.properties.a(100, List.class);
        if (list == null) {
            list = new ArrayList();
        }
        if (!list.isEmpty()) {
            ArrayList arrayList = new ArrayList(list.size());
            // Horizontal scale factor; for example, a 200-wide target from a 100-wide source gives
            // 2. When wp.a rejects the ratio, 1 is used.
            float width = rectF.width() / rectF2.width();
            if (!wp.a(width)) {
                width = 1.0f;
            }
            // Prefers the stored actual width, which can be below the 1.0 floor applied to the
            // property. Missing or unparsable text falls back to key 101, which defaults to 0.
            if (!hasNativeAnnotation() || this.nativeAnnotation.getAdditionalData("InkAnnotation.ActualLineWidth") == null) {
                f = this.properties.a(101, Float.valueOf(0.0f)).floatValue();
            } else {
                try {
                    f = Float.parseFloat(this.nativeAnnotation.getAdditionalData("InkAnnotation.ActualLineWidth"));
                } catch (NumberFormatException e) {
                    // Unparsable stored width: use the line width property instead.
                    f = this.properties.a(101, Float.valueOf(0.0f)).floatValue();
                }
            }
            float f2 = f / 2.0f;
            float f3 = f2 * width;
            // A single line with exactly one point skips the stroke insets.
            boolean z = list.size() > 1 || ((List) list.get(0)).size() != 1;
            if (z) {
                // Both rectangles are inset by half the stroke (scaled for the target) before wp.a
                // builds the matrix. The insets are then reversed so the caller's rectangles,
                // which inset changes in place, end up unchanged.
                rectF.inset(f3, -f3);
                rectF2.inset(f2, -f2);
            }
            Matrix matrix = wp.a(rectF, rectF2);
            if (z) {
                rectF.inset(-f3, f3);
                rectF2.inset(-f2, f2);
            }
            for (List list2 : (List<List>) list) {
                ArrayList arrayList2 = new ArrayList(list2.size());
                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    PointF pointF = (PointF) it.next();
                    // Points are copied before they are transformed, so the stored lines are
                    // replaced rather than modified.
                    PointF pointF2 = new PointF(pointF.x, pointF.y);
                    wp.a(pointF2, matrix);
                    arrayList2.add(pointF2);
                }
                arrayList.add(arrayList2);
            }
            ik.a((Object) arrayList, "lines");
            this.properties.a(100, (Object) arrayList);
            // The new width is the old width times the ratio: a width of 4 with ratio 2 gives f2 =
            // 2, f3 = 4 and a new width of 8.
            float f4 = f3 * 2.0f;
            // The property is floored at 1, but the next line stores the unclamped width and
            // overwrites the clamped text setLineWidth just wrote. For example, 0.5 is kept as
            // text while the property reads 1.
            setLineWidth(Math.max(f4, 1.0f));
            if (hasNativeAnnotation()) {
                this.nativeAnnotation.setAdditionalData("InkAnnotation.ActualLineWidth", String.valueOf(f4), false);
            }
        }
    }

    public InkAnnotation(int i) {
        super(i);
    }

    public final void setLineWidth(float f) {
        if (hasNativeAnnotation()) {
            this.nativeAnnotation.setAdditionalData("InkAnnotation.ActualLineWidth", String.valueOf(f), false);
        }
        this.properties.a(101, (Object) Float.valueOf(f));
    }

    public InkAnnotation(q1 source, boolean z) {
        super(source, z);
    }
}
