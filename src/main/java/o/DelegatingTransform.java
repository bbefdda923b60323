package o;

import android.graphics.Matrix;

import androidx.camera.core.impl.utils.ExifData;

// Forwards queries to the wrapped instance; the matrix is always the identity.
public final class DelegatingTransform implements withMaxInputLookahead {

    public final createParserWithMatch delegate;

    public DelegatingTransform(createParserWithMatch gpuImageTransform) {
        this.delegate = gpuImageTransform;
    }

    @Override
    public final shouldCollapse read() {
        return delegate.MediaBrowserCompat$ItemReceiver();
    }

    @Override
    public final long RemoteActionCompatParcelizer() {
        return delegate.AudioAttributesImplBaseParcelizer();
    }

    /**
     * Returns a fresh identity matrix on every call, so a caller that modifies it never affects
     * later results.
     */
    @Override
    public final Matrix AudioAttributesCompatParcelizer() {
        return new Matrix();
    }

    @Override
    public final void IconCompatParcelizer(ExifData.write value) {
        delegate.AudioAttributesCompatParcelizer(value);
    }

    /**
     * Constant zero, whatever the wrapped instance holds.
     */
    @Override
    public final int IconCompatParcelizer() {
        return 0;
    }
}
