/*
 * Shows a camera preview in a SurfaceView inside a parent FrameLayout and hands that view's
 * Surface to a CameraX SurfaceRequest. onSurfaceRequested records the resolution and release
 * listener, rebuilds the SurfaceView, adds a cancel listener on the main executor and posts a task
 * that holds the request. SurfaceCallbackImpl keeps the pending request and the two sizes. It
 * provides the surface once the reported surface size equals the target size. When the surface is
 * destroyed it signals or fails the request, then clears all of its state.
 */
package o;

import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class SurfaceViewPreview extends PreviewImplementation {
    public PreviewImplementation.SurfaceReleaseListener callback;
    public final SurfaceCallbackImpl surfaceCallback = new SurfaceCallbackImpl();
    public SurfaceView surfaceView;

    public SurfaceViewPreview(FrameLayout frameLayout, PreviewTransform transform) {
        super(frameLayout, transform);
    }

    @Override
    final void initializePreview() {
        // Both must already be set, and onSurfaceRequested sets resolution just before calling
        // this.
        Objects.requireNonNull(this.parent);
        Objects.requireNonNull(this.resolution);
        this.surfaceView = new SurfaceView(this.parent.getContext());
        // The view is sized to the requested resolution in pixels, which is the size that
        // surfaceChanged must later report for isSizeMatching to pass.
        this.surfaceView.setLayoutParams(new FrameLayout.LayoutParams(this.resolution.getWidth(), this.resolution.getHeight()));
        // Any earlier preview view is removed, so the parent only ever holds the current
        // SurfaceView.
        this.parent.removeAllViews();
        this.parent.addView(this.surfaceView);
        this.surfaceView.getHolder().addCallback(this.surfaceCallback);
    }

    @Override
    final AsyncResult<Void> awaitPreviewReady() {
        return FutureUtils.immediateResult(null);
    }

    @Override
    final void onAttached() {
    }

    @Override
    final void onDetached() {
    }

    @Override
    final View getPreview() {
        return this.surfaceView;
    }

    @Override
    final void onSurfaceRequested(SurfaceRequest surfaceRequest, PreviewImplementation.SurfaceReleaseListener listener) {
        this.resolution = surfaceRequest.RemoteActionCompatParcelizer;
        this.callback = listener;
        this.initializePreview();
        Executor executor = ExecutorUtils.getMainExecutor(this.surfaceView.getContext());
        RequestCancelListener cancelListener = new RequestCancelListener(this);
        AsyncResult future = surfaceRequest.read.IconCompatParcelizer;
        if (future != null) {
            future.addListener(cancelListener, executor);
        }
        // Runs on the main thread after the SurfaceView just added above, through the view's
        // message queue.
        this.surfaceView.post(new SetSurfaceRequestTask(this, surfaceRequest));
    }

    public final class SurfaceCallbackImpl
    implements SurfaceHolder.Callback {
        public SurfaceRequest pendingRequest;
        public boolean requestComplete = false;
        private Size surfaceSize;
        public Size targetSize;

        SurfaceCallbackImpl() {
        }

        /**
         * True only when no surface has been provided yet, a request is pending, a target size is
         * known and it equals the last reported surface size; the XOR with true negates bl.
         */
        private boolean isSizeMatching() {
            boolean bl = this.requestComplete || this.pendingRequest == null || this.targetSize == null || !this.targetSize.equals(this.surfaceSize);
            return bl ^ true;
        }

        @Override
        public final void surfaceChanged(SurfaceHolder surfaceHolder, int n, int n2, int n3) {
            // Per SurfaceHolder.Callback, n2 and n3 are the new width and height in pixels.
            this.surfaceSize = new Size(n2, n3);
            this.tryComplete();
        }

        @Override
        public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // If the surface was already handed over, the request is notified through its
            // AudioAttributesCompatParcelizer member; otherwise it is failed with
            // SurfaceUnavailableException.
            if (this.requestComplete) {
                SurfaceRequest request = this.pendingRequest;
                if (request != null) {
                    request.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer();
                }
            } else {
                SurfaceRequest request = this.pendingRequest;
                if (request != null) {
                    request.AudioAttributesImplApi21Parcelizer.write(new DeferrableSurface.SurfaceUnavailableException("Surface request will not complete."));
                }
            }
            // Clearing everything makes isSizeMatching false until a new request and target size
            // arrive.
            this.requestComplete = false;
            this.pendingRequest = null;
            this.surfaceSize = null;
            this.targetSize = null;
        }

        /**
         * Returns true only when it hands over the surface. It then sets requestComplete, so later
         * surfaceChanged calls do not provide the same surface twice.
         */
        public final boolean tryComplete() {
            Surface surface = SurfaceViewPreview.this.surfaceView.getHolder().getSurface();
            if (this.isSizeMatching()) {
                this.pendingRequest.read(surface, ExecutorUtils.getMainExecutor(SurfaceViewPreview.this.surfaceView.getContext()), new SurfaceResultListener(this));
                this.requestComplete = true;
                PreviewImplementation preview = SurfaceViewPreview.this;
                preview.surfaceProvided = true;
                preview.onSurfaceProvided();
                return true;
            }
            return false;
        }
    }

}
