/*
 * Animatable property for an ImageView's image matrix. get copies the current matrix into one
 * Matrix owned by the property, so the next get on the same instance overwrites the returned
 * object.
 */
package app;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property<ImageView, Matrix> {

    private final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public final Matrix get(ImageView object) {
        matrix.set(object.getImageMatrix());
        return matrix;
    }

    @Override
    public final void set(ImageView object, Matrix value) {
        object.setImageMatrix(value);
    }
}
