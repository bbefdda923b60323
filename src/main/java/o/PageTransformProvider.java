/*
 * Returns a page-to-view Matrix given an int and a Matrix.
 */
package o;

import android.graphics.Matrix;

public interface PageTransformProvider {
    Matrix getPageToViewTransformation(int i, Matrix matrix);
}
