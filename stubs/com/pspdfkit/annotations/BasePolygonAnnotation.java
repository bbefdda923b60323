// Stand-in for the PDF SDK's com.pspdfkit.annotations.BasePolygonAnnotation (the SDK is served by no registry):
// a line annotation through any number of points (kept under property 103).
package com.pspdfkit.annotations;

import android.graphics.PointF;

import com.pspdfkit.internal.q1;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePolygonAnnotation extends BaseLineAnnotation {
    protected BasePolygonAnnotation(int pageIndex) {
        super(pageIndex);
    }

    protected BasePolygonAnnotation(q1 properties, boolean attached) {
        super(properties, attached);
    }

    @SuppressWarnings("unchecked")
    public List<PointF> getPoints() {
        List<PointF> points = properties.a(103, List.class);
        return points != null ? new ArrayList<>(points) : new ArrayList<>();
    }

    @Override
    protected List<PointF> getPointList() {
        return getPoints();
    }
}
