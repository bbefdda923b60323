// Stand-in for the PDF SDK's internal geometry helper com.pspdfkit.internal.wp (the SDK is served by no registry):
// maps points and sizes through a page-to-view matrix, and builds the matrix that maps one rectangle onto another.
package com.pspdfkit.internal;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public final class wp {
    private wp() {
    }

    /** A scale ratio that can be applied: finite and not zero. */
    public static boolean a(float value) {
        return !Float.isNaN(value) && !Float.isInfinite(value) && value != 0f;
    }

    /** Matrix mapping rectangle {@code from} onto rectangle {@code to}. */
    public static Matrix a(RectF from, RectF to) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(from, to, Matrix.ScaleToFit.FILL);
        return matrix;
    }

    /** Maps the point through the matrix in place. */
    public static void a(PointF point, Matrix matrix) {
        float[] xy = {point.x, point.y};
        matrix.mapPoints(xy);
        point.set(xy[0], xy[1]);
    }

    /** Writes the point mapped through the matrix into {@code result}. */
    public static void a(PointF point, PointF result, Matrix matrix) {
        float[] xy = {point.x, point.y};
        matrix.mapPoints(xy);
        result.set(xy[0], xy[1]);
    }

    /** A length in page units scaled to the view by the matrix. */
    public static float a(float size, Matrix matrix) {
        return matrix.mapRadius(size);
    }
}
