/*
 * Drawable base that owns one Matrix. setMatrix copies the given values into it, so the object
 * returned by getMatrix stays the same instance and reflects later updates.
 */
package o;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.ik;

public abstract class TransformDrawable extends Drawable
{
    private final Matrix matrix;
    
    public final Matrix getMatrix() {
        return this.matrix;
    }
    
    public TransformDrawable() {
        this.matrix = new Matrix();
    }
    
    public void setMatrix(final Matrix matrix) {
        ik.a(matrix, "matrix");
        this.matrix.set(matrix);
    }
}
