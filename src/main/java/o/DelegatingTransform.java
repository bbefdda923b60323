/*
 * Wraps an ImageInfo so the tag bundle, timestamp and EXIF data come from the wrapped object,
 * while rotation and transform are reported as none.
 */
package o;

import android.graphics.Matrix;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

// Forwards queries to the wrapped instance; the matrix is always the identity.
public final class DelegatingTransform implements ImageInfo {

    public final ImageInfo delegate;

    public DelegatingTransform(ImageInfo gpuImageTransform) {
        this.delegate = gpuImageTransform;
    }

    @Override
    public final TagBundle getTagBundle() {
        return delegate.getTagBundle();
    }

    @Override
    public final long getTimestamp() {
        return delegate.getTimestamp();
    }

    @Override
    public final Matrix getSensorToBufferTransformMatrix() {
        // Built fresh on each call, so a caller changing it cannot affect later results.
        return new Matrix();
    }

    @Override
    public final void populateExifData(ExifData.Builder value) {
        delegate.populateExifData(value);
    }

    @Override
    public final int getRotationDegrees() {
        // Always reports zero, whatever the wrapped object's rotation, to match the identity
        // matrix.
        return 0;
    }
}
