package o;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A drawable laid out in page coordinates and drawn in view coordinates: applyMatrix is given the
 * page-to-view matrix whenever it changes.
 */
abstract class MatrixAwareDrawable extends Drawable {
    final Matrix pageToView = new Matrix();

    public void applyMatrix(Matrix matrix) {
        pageToView.set(matrix);
    }
}
