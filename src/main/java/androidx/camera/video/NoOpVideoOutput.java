/*
 * A do-nothing VideoOutput reached only through the shared INSTANCE, since the constructor is
 * private. It ignores source state changes and declines every surface request. Its media spec
 * observable always holds null, and its stream info is the observable named always active.
 */
package androidx.camera.video;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.video.StreamInfo;
import androidx.camera.video.VideoOutput;

public final class NoOpVideoOutput implements VideoOutput {
    public static final NoOpVideoOutput INSTANCE = new NoOpVideoOutput();

    private NoOpVideoOutput() {
    }

    @Override // androidx.camera.video.VideoOutput
    public final void onSourceStateChanged(VideoOutput.SourceState sourceState) {
    }

    @Override // androidx.camera.video.VideoOutput
    public final void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        // Declining tells the requester that no surface will come from this output.
        surfaceRequest.willNotProvideSurface();
    }

    @Override // androidx.camera.video.VideoOutput
    public final Observable getMediaSpec() {
        return ConstantObservable.withValue(null);
    }

    @Override // androidx.camera.video.VideoOutput
    public final Observable getStreamInfo() {
        return StreamInfo.ALWAYS_ACTIVE_OBSERVABLE;
    }
}
