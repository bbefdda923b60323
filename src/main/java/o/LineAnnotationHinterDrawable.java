/*
 * Anchors a note hint drawable to the first point of an ink, polyline or polygon annotation. The
 * constructor registers this drawable for property changes and computes the anchor, and a change
 * to property 100 or 103 recomputes it. applyTransformation maps the PDF point to screen
 * coordinates and lays out the bounds around it. release unregisters the listener, so it must be
 * called to stop the updates.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.wp;

import java.util.ArrayList;
import java.util.List;

public final class LineAnnotationHinterDrawable extends AnchoredHinterDrawable implements rh {
    public LineAnnotationHinterDrawable(Drawable hintDrawable, AnnotationModel annotation, HintLayout hintLayout) {
        super(hintDrawable, annotation, hintLayout);
        // Registered here, before updateAnchor runs; release removes it again.
        annotation.propertyManager.addOnAnnotationPropertyChangeListener(this);
        updateAnchor();
    }

    @Override
    protected final void updateAnchor() {
        List<PointF> points;
        // For ink, the anchor is the first point of the first line read from property 100. A
        // missing or empty line list, or an empty first line, leaves pdfPoint unchanged.
        if (this.annotation.getType() == AnnotationType.INK) {
            List lines = ((InkAnnotationModel) this.annotation).properties.a(100, List.class);
            if (lines == null) {
                lines = new ArrayList<>();
            }
            if (lines.size() > 0) {
                points = (List<PointF>) lines.get(0);
            } else {
                points = new ArrayList<>();
            }
            if (!points.isEmpty()) {
                this.pdfPoint = points.get(0);
            }
        } else if (this.annotation.getType() == AnnotationType.POLYLINE) {
            List<PointF> polylinePoints = ((PolylineAnnotationModel) this.annotation).getPoints();
            if (!polylinePoints.isEmpty()) {
                this.pdfPoint = polylinePoints.get(0);
            }
        } else if (this.annotation.getType() == AnnotationType.POLYGON) {
            List<PointF> polygonPoints = ((PolygonAnnotationModel) this.annotation).getPoints();
            if (!polygonPoints.isEmpty()) {
                this.pdfPoint = polygonPoints.get(0);
            }
        } else {
            // Any other annotation type fails here, including when the constructor calls this
            // method.
            throw new AssertionError("NoteMultilineAnnotationHinterDrawable class supports only ink, polyline and polygon annotations.");
        }
        super.updateAnchor();
    }

    @Override
    public final void onAnnotationPropertyChange(AnnotationModel nativeAnnotation, int objectType, Object oldValue, Object newValue) {
        if (objectType == 100 || objectType == 103) {
            updateAnchor();
        }
    }

    @Override
    public final void applyTransformation(Matrix matrix) {
        super.applyTransformation(matrix);
        wp.a(this.pdfPoint, this.screenPoint, getTransformMatrix());
        Rect rect = this.bounds;
        PointF pointF = this.screenPoint;
        // Bounds start horizontalOffset to the left of the screen point and verticalOffset below
        // it. For example, point (100, 50) with offsets 10 and 4 and a 24x24 size gives left 90,
        // top 54, right 114, bottom 78.
        int i = (int) (pointF.x - this.horizontalOffset);
        rect.left = i;
        int i2 = (int) (pointF.y + this.verticalOffset);
        rect.top = i2;
        rect.right = i + this.width;
        rect.bottom = i2 + this.height;
    }

    @Override
    public final void release() {
        super.release();
        this.annotation.propertyManager.removeOnAnnotationPropertyChangeListener(this);
    }
}
