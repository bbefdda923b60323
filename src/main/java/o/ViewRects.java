/*
 * Maps a descendant view's bounds into an ancestor's coordinates. It builds a matrix from the
 * view's offsets, its own transforms and its parents' scroll offsets. Thread-local Matrix and
 * RectF objects are reused, so repeated calls do not allocate.
 */
package o;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ViewRects {

    /**
     * Each thread gets its own scratch Matrix and RectF, so concurrent calls never share them.
     */
    private static final ThreadLocal<Matrix> MATRIX_LOCAL = new ThreadLocal<>();
    private static final ThreadLocal<RectF> RECT_F_LOCAL = new ThreadLocal<>();

    /**
     * Computes the position rectangle of {@code descendantView} within {@code parent} and returns
     * it in {@code outRect}.
     */
    public static void getDescendantRect(ViewGroup parent, View descendantView, Rect outRect) {

        // Starts from the descendant's own bounds at the origin, sized by its width and height.
        outRect.set(0, 0, descendantView.getWidth(), descendantView.getHeight());

        ThreadLocal<Matrix> matrixLocal = MATRIX_LOCAL;
        Matrix matrix = matrixLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixLocal.set(matrix);
        } else {
            // A reused matrix still holds the previous call's transform, so it is reset before
            // being rebuilt.
            matrix.reset();
        }
        transformMatrixToAncestor(parent, descendantView, matrix);
        ThreadLocal<RectF> rectFLocal = RECT_F_LOCAL;
        RectF rectF = rectFLocal.get();
        if (rectF == null) {
            rectF = new RectF();
            rectFLocal.set(rectF);
        }
        rectF.set(outRect);
        matrix.mapRect(rectF);
        // Adding 0.5 before truncating rounds each non-negative edge to the nearest pixel. For
        // example, 10.4 becomes 10 and 10.6 becomes 11.
        outRect.set(
                (int) (rectF.left + 0.5f),
                (int) (rectF.top + 0.5f),
                (int) (rectF.right + 0.5f),
                (int) (rectF.bottom + 0.5f)
        );
    }

    private static void transformMatrixToAncestor(
            ViewParent ancestor, View view, Matrix matrix) {
        // Recursion runs up to the ancestor first, then pre-multiplies on the way back down.
        // Points are thus mapped by the view's own matrix, then its left and top, then each
        // parent's negative scroll and offsets. Example: a view at left 10 inside a parent at left
        // 20, scrolled by 5, maps x=0 to 25.
        ViewParent parent = view.getParent();
        // The walk stops at the ancestor, so the ancestor's own offset and scroll are never
        // applied. If the ancestor is not on the chain, the walk continues until a parent is not a
        // View.
        if (parent instanceof View && parent != ancestor) {
            View parentView = (View) parent;
            transformMatrixToAncestor(ancestor, parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        // The view's matrix is concatenated only when it is not the identity.
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
