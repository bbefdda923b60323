package o;

import android.graphics.PointF;

import androidx.core.util.Pair;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BaseLineAnnotation;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PdfLineAnnotation
        extends BaseLineAnnotation
{
    /**
     * Creates a line annotation that spans from the first point to the second.
     *
     * @param pageIndex The page index.
     * @param point1 The first point.
     * @param point2 The second point.
     */
    public PdfLineAnnotation(int pageIndex, PointF point1, PointF point2) {
        super(pageIndex);
        ik.a(point1, "point1");
        ik.a(point2, "point2");
        properties.a(100, pointsList(point1, point2));
    }

    static List<List<PointF>> pointsList(PointF point1, PointF point2) {
        List<List<PointF>> pointsList = new ArrayList(1);
        List<PointF> points = new ArrayList(2);
        points.add(point1);
        points.add(point2);
        pointsList.add(points);
        return pointsList;
    }

    /**
     * @return The type of this annotation, which is always {@link AnnotationType#LINE}.
     */
    @Override
    public final AnnotationType getType()
    {
        return AnnotationType.LINE;
    }

    /**
     * @return The start and end line ending types of this annotation.
     */
    @Override
    public final Pair<LineEndType, LineEndType> getLineEnds()
    {
        return super.getLineEnds();
    }

    /**
     * @return A list with two entries.
     */
    @Override
    protected final List<PointF> getPointList()
    {
        Pair<PointF, PointF> points = getPoints();
        return Arrays.asList(points.first, points.second);
    }

    /**
     * Returns the start and end points of this line annotation.
     *
     * @return The line start and end point, both (0, 0) if no points are set.
     */
    public final Pair<PointF, PointF> getPoints()
    {
        List<List<PointF>> pointsList = properties.a(100, ArrayList.class);

        if ((pointsList == null) || (pointsList.size() == 0)) {
            return new Pair(new PointF(0.0F, 0.0F), new PointF(0.0F, 0.0F));
        }

        List<PointF> points = (List) pointsList.get(0);

        if (points.size() < 2) {
            return new Pair(new PointF(0.0F, 0.0F), new PointF(0.0F, 0.0F));
        }

        PointF point1 = points.get(0);

        PointF point2 = points.get(1);

        return new Pair(new PointF(point1.x, point1.y), new PointF(point2.x, point2.y));
    }

    /**
     * Sets the start and end line ending types of this annotation.
     *
     * @param newStart The new start line ending type.
     * @param newEnd   The new end line ending type.
     */
    @Override
    public final void setLineEnds(LineEndType newStart, LineEndType newEnd)
    {
        super.setLineEnds(newStart, newEnd);
    }

    /**
     * Sets the line start and end points of this annotation.
     *
     * @param point1 The first point.
     * @param point2 The second point.
     */
    public final void setPoints(PointF point1, PointF point2)
    {
        ik.a(point1, "point1", "Points may not be null.");
        ik.a(point2, "point2", "Points may not be null.");

        properties.a(100, pointsList(point1, point2));

        nativeAnnotation.synchronizeToNativeObjectIfAttached(true, true);
    }

    public PdfLineAnnotation(q1 builder, boolean isNewAnnotation)
    {
        super(builder, isNewAnnotation);
    }

    @Override
    protected final Annotation copy()
    {
        Annotation copy = new PdfLineAnnotation(new q1(nativeAnnotation.getProperties()), true);

        copy.nativeAnnotation.prepareForCopy();
        return copy;
    }
}
